package com.lantadex.huiyi.message.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.widget.BadgeView;
import com.lantadex.huiyi.message.entity.MessageType;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

/**
 * Lists message types, each with its latest message, time and unread badge. Call setMessages
 * before the list is laid out, because getItemCount reads the list with no null check.
 */
public class MessageTypeAdapter extends RecyclerView.Adapter {
    private List<MessageType> messages;

    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MsgTypeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMessages(List<MessageType> messages) {
        this.messages = messages;
    }

    public MsgTypeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messagetype, parent, false);
        return new MsgTypeHolder(view);
    }

    public void bindHolder(MsgTypeHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setMessages has not been called yet.
        return messages.size();
    }

    /**
     * Empties the caller's own list in place, since setMessages keeps that reference. RecyclerView
     * only redraws after a notify call.
     */
    public void clearMessages() {
        messages.clear();
    }

    public class MsgTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.messagetype_image)
        RemoteImageView remoteImageView;

        @BindView(R.id.type_name)
        TextView type_name;

        @BindView(R.id.recent_msg)
        TextView recent_msg;

        @BindView(R.id.time_recent)
        TextView recent_time;

        @BindView(R.id.linearLayout_message)
        View linearlayout;

        public MsgTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bind(final int position) {
            final MessageType messageType = messages.get(position);

            type_name.setText(messageType.getTypeName());

            recent_msg.setText(messageType.getRecent_message());

            // A timeline of 0 means there is no time, so the row shows an empty string instead of
            // a formatted date.
            recent_time.setText(messageType.getType_timeline() == 0 ? "" : DateUtils.formatDateTime(messageType.getType_timeline()));

            // Inquiry reminders use a bundled icon instead of a remote image
            if (messageType.getTypeId() == 10001) {
                remoteImageView.setImageResource(R.mipmap.icon_inquiry_remind);
            } else {
                remoteImageView.setImageUri(messageType.getImageUrl());
            }

            BadgeView badgeView = new BadgeView(itemView.getContext());
            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            badgeView.setTargetView(remoteImageView);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            // Counts above 99 are capped. For example, 150 shows "99+", 7 shows "7", and 0 or a
            // negative count hides the badge.
            if (messageType.getUnread_count() > 99) {
                badgeView.setBadgeCount("99+");
            } else if (messageType.getUnread_count() > 0) {
                badgeView.setBadgeCount(String.valueOf(messageType.getUnread_count()));
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The tracking id carries the position, so the fourth row is "android.message.list.3".
            // clickListener is read at tap time, so a listener set after binding still applies.
            SpmFactory
                    .createViewSpm()
                    .setSpm("android.message.list." + position)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                clickListener.onItemClick(messageType.getTypeId());
                            }
                        }
                    })
                    .bindTo(linearlayout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int typeId);
    }

}
