// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: the
// list of a chat's messages. Text shows in a bubble on the sender's side (the user's on the right),
// custom messages are drawn by the app's listener, and a message that was not sent says so.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a chat's messages in an in-memory list that the inner adapter reads by position;
 * addMessage appends one, notifies the insert and scrolls to the end. On each bind, the row is
 * stripped back to its bubble and its red send-failed line. It then sits on the right when the
 * message has no TIMMessage or is the user's own, and shows either the custom-draw listener's
 * output or the text of getExtra. A long press reports the adapter position plus one. The delete
 * menu removes a message only if that same object is still at its index.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener customMessageDrawListener;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Offers to delete the message at index. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(R.string.tuikit_delete);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (index >= 0 && index < messages.size() && messages.get(index) == messageInfo) {
                    messages.remove(index);
                    getAdapter().notifyItemRemoved(index);
                }
                return true;
            }
        });
        menu.show();
    }

    public void addMessage(MessageInfo messageInfo) {
        messages.add(messageInfo);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    public void clearMessages() {
        messages.clear();
        getAdapter().notifyDataSetChanged();
    }

    /** A message row: a line of its own, or a bubble on the sender's side. */
    private static class MessageRow extends LinearLayout implements ICustomMessageViewGroup {
        final FrameLayout bubble;
        final TextView status;

        MessageRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            bubble = new FrameLayout(context);
            addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            status = new TextView(context);
            status.setTextColor(Color.RED);
            status.setTextSize(12);
            status.setText(R.string.tuikit_send_failed);
            addView(status, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageItemView(View view) {
            bubble.setVisibility(GONE);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageContentView(View view) {
            bubble.removeAllViews();
            bubble.addView(view);
        }
    }

    /** A row's holder, with the message last bound to it. */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        MessageInfo info;

        MessageHolder(MessageRow row) {
            super(row);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final MessageHolder holder = new MessageHolder(new MessageRow(parent.getContext()));
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        // positions count the list's header row, as in TUIKit
                        onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, holder.info);
                    }
                    return true;
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            MessageRow row = (MessageRow) holder.itemView;
            // the row is made anew for each message
            while (row.getChildCount() > 2) {
                row.removeViewAt(0);
            }
            row.bubble.removeAllViews();
            row.bubble.setVisibility(VISIBLE);
            MessageInfo info = messages.get(position);
            boolean self = info.getTIMMessage() == null || info.getTIMMessage().isSelf();
            row.setGravity(self ? Gravity.END : Gravity.START);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                if (customMessageDrawListener != null) {
                    customMessageDrawListener.onDraw(row, info);
                }
            } else {
                TextView text = new TextView(row.getContext());
                text.setText(String.valueOf(info.getExtra()));
                row.addMessageContentView(text);
            }
            row.status.setVisibility(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? VISIBLE : GONE);
            holder.info = info;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
