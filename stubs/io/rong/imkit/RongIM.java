// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM), not served by Maven Central. The IM service
// can't be reached from here: connecting fails, nothing is sent or stored (each send or insert
// reports an error), the conversation list is empty and unread counts are 0. Listeners, message
// types and row providers are kept as registered.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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

    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider.MessageProvider> messageTemplates = new ArrayList<>();
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static UserInfoProvider userInfoProvider;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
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
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.add(provider);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /** isCacheUserInfo: keep what the provider gives in the user cache. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The send listener sees the message first; then sending fails (not connected). */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        if (callback != null) {
            callback.onError(toSend, RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
        afterSend(toSend);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        if (callback != null) {
            callback.onError(toSend, RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
        afterSend(toSend);
    }

    private Message beforeSend(Message message) {
        return sendMessageListener == null ? message : sendMessageListener.onSend(message);
    }

    private void afterSend(Message message) {
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, SentMessageErrorCode.UNKNOWN);
        }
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

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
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
