// Stand-in for the chat screen of RongCloud IMKit (io.rong.imkit; the app's build extends its
// ConversationFragment with a hint and a switch for the input row), not served by Maven Central.
// The IM service can't be reached, so the screen says so and shows no messages; a typed text is
// handed to RongIM.sendMessage, which reports it not sent.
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
import android.widget.TextView;
import android.widget.Toast;

import com.lantadex.huiyi.R;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class MyConversationFragment extends Fragment {

    private Uri uri;
    private CharSequence hint;
    private boolean inputVisible = true;
    private LinearLayout inputLayout;
    private EditText input;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView notice = new TextView(getContext());
        notice.setText(R.string.rong_not_connected);
        notice.setGravity(Gravity.CENTER);
        root.addView(notice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new LinearLayout(getContext());
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        input.setHint(hint);
        inputLayout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText(R.string.rong_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputLayout.addView(send);
        inputLayout.setVisibility(inputVisible ? View.VISIBLE : View.GONE);
        root.addView(inputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text) || uri == null) {
            return;
        }
        Message message = Message.obtain(uri.getQueryParameter("targetId"), Conversation.ConversationType.PRIVATE,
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
