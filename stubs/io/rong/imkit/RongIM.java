// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM), not served by Maven Central. The IM service
// can't be reached from here: connecting fails, nothing is sent or stored (each send or insert
// reports an error), the conversation list is empty and unread counts are 0. Of the listeners only
// the connection and send listeners are ever called; message types, row providers, the other
// listeners and user info have nothing to act on and are not kept.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private OnSendMessageListener sendMessageListener;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /** Connecting fails: the IM service can't be reached. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
    }

    /** No message ever comes in. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** The SDK's chat screens, whose taps these are, are not part of the stand-in. */
    public static void setConversationClickListener(ConversationClickListener listener) {
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    /** Nothing shows users, so the provider is never asked. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The send listener sees the message first; then sending fails (not connected). */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        failSend(message, callback == null ? null : callback::onError);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        failSend(message, callback == null ? null : callback::onError);
    }

    /** The send listener may change or drop the message; then sending fails and the listener hears so. */
    private void failSend(Message message, SendError onError) {
        Message toSend = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (toSend == null) {
            return;
        }
        if (onError != null) {
            onError.onError(toSend, RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
        if (sendMessageListener != null) {
            sendMessageListener.onSent(toSend, SentMessageErrorCode.UNKNOWN);
        }
    }

    /** The send callback's failure, of either callback type. */
    private interface SendError {
        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** Storing needs the connection: fails. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }

    /** No conversation is stored: an empty list. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        callback.onSuccess(Collections.<Conversation>emptyList());
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Integer> callback) {
        callback.onSuccess(0);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        callback.onSuccess(0);
    }

    /** Nothing shows users, so nothing is cached. */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** The SDK's conversation list screen is not part of the stand-in: nothing opens. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    public interface OnSendMessageListener {
        /** Returns the message to send (maybe changed), or null not to send it. */
        Message onSend(Message message);

        /** Returns whether the app has handled the result. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /** Taps in a chat; each returns whether the app has handled it. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Taps in the conversation list; each returns whether the app has handled it. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        /** The user's info, or null when it will come later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
