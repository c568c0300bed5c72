// Stand-in for the chat screen of RongCloud IMKit (io.rong.imkit; the app's build extends its
// ConversationFragment with a hint and a switch for the input row), not served by Maven Central.
// It shows the conversation's messages kept by the RongIM stand-in (the user's on the right, the
// other side's on the left, notices in the middle; a registered template draws the rows of its
// type) and hands a typed text to RongIM.sendMessage. While it is shown, its messages are read.
package io.rong.imkit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantadex.huiyi.R;

import java.util.List;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class MyConversationFragment extends Fragment {

    private Uri uri;
    private CharSequence hint;
    private boolean inputVisible = true;
    private LinearLayout inputLayout;
    private EditText input;
    private LinearLayout messageList;
    private final Runnable refresher = () -> {
        if (getView() != null) {
            getView().post(this::showMessages);
        }
    };

    /** The conversation to show, e.g. rong://<package>/conversation/private?targetId=<id>. */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setInputLayoutVisiable(boolean visible) {
        inputVisible = visible;
        if (inputLayout != null) {
            inputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private String targetId() {
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The input row here is only a text box and a send button, unlike IMKit's
        // ConversationFragment, whose input bar also offers voice, emoji and plugin entries.
        inputLayout = new LinearLayout(getContext());
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        input.setHint(hint);
        inputLayout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText(R.string.rong_send);
        send.setOnClickListener(v -> sendText());
        inputLayout.addView(send);
        inputLayout.setVisibility(inputVisible ? View.VISIBLE : View.GONE);
        root.addView(inputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        RongIM.WATCHERS.add(refresher);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    @Override
    public void onDestroyView() {
        RongIM.WATCHERS.remove(refresher);
        super.onDestroyView();
    }

    private void showMessages() {
        if (messageList == null) {
            return;
        }
        if (isResumed()) {
            RongIM.clearUnread(targetId());
        }
        messageList.removeAllViews();
        List<Message> messages = RongIM.getMessages(targetId());
        for (int i = 0; i < messages.size(); i++) {
            messageList.addView(row(i, messages.get(i)), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A row: the type's template, or the text of the stand-in's own types. */
    private View row(final int position, final Message message) {
        final IContainerItemProvider.MessageProvider template = RongIM.getTemplate(message.getContent());
        final View content;
        boolean notice = message.getContent() instanceof InformationNotificationMessage;
        if (template != null) {
            content = template.newView(getContext(), messageList);
            template.bindView(content, position, message.getContent(), new UIMessage(message));
            notice = template.getClass().getAnnotation(ProviderTag.class).centerInHorizontal();
        } else {
            // A message type with no registered template is drawn here as plain text, unlike
            // IMKit, which draws text, image and notice messages with its own built-in providers.
            TextView text = new TextView(getContext());
            if (message.getContent() instanceof TextMessage) {
                text.setText(((TextMessage) message.getContent()).getContent());
            } else if (message.getContent() instanceof InformationNotificationMessage) {
                text.setText(((InformationNotificationMessage) message.getContent()).getMessage());
            } else if (message.getContent() instanceof ImageMessage) {
                text.setText(R.string.rong_image);
            } else {
                text.setText(message.getObjectName());
            }
            content = text;
        }
        content.setOnClickListener(v -> {
            boolean handled = RongIM.conversationClickListener != null
                    && RongIM.conversationClickListener.onMessageClick(getContext(), v, message);
            if (!handled && template != null) {
                template.onItemClick(v, position, message.getContent(), new UIMessage(message));
            }
        });
        LinearLayout row = new LinearLayout(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(notice ? Gravity.CENTER_HORIZONTAL
                : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        row.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text) || uri == null) {
            return;
        }
        // This stub ignores the conversation type in the uri's path and always sends a private
        // message, unlike IMKit, which reads the type from the uri.
        Message message = Message.obtain(targetId(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText(null);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getContext(), R.string.rong_send_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
