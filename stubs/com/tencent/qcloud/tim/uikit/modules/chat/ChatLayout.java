// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: a chat
// screen (title bar, messages, input) over the IM SDK: it shows the chat's messages, sends through
// the SDK and shows the peer's messages as they come in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class ChatLayout extends LinearLayout implements TIMMessageListener {

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private TIMConversation conversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Texts typed in the input are sent into this chat (until the app sets its own handler). */
    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    /** Shows the chat's messages so far and listens for the peer's. */
    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        for (TIMMessage message : conversation.getMessages()) {
            messageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(message));
        }
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            if (conversation != null && conversation.getPeer().equals(message.getSender())) {
                messageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(message));
            }
        }
        return false;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Shows the message in the chat and sends it, on the main thread from any thread; it says so if it was not sent. */
    public void sendMessage(final MessageInfo msg, final boolean retry) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> sendMessage(msg, retry));
            return;
        }
        messageLayout.addMessage(msg);
        if (conversation == null) {
            onSendResult(msg, MessageInfo.MSG_STATUS_SEND_FAIL);
            return;
        }
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                onSendResult(msg, MessageInfo.MSG_STATUS_SEND_FAIL);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                onSendResult(msg, MessageInfo.MSG_STATUS_SEND_SUCCESS);
            }
        });
    }

    private void onSendResult(MessageInfo msg, int status) {
        msg.setStatus(status);
        messageLayout.getAdapter().notifyDataSetChanged();
    }

    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        messageLayout.clearMessages();
        TIMManager.getInstance().removeMessageListener(this);
    }
}
