// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM), not served by Maven Central: an IM service
// in memory. A non-empty token connects (the token stands for the user's id); messages sent or
// inserted are kept per conversation while the app runs; the other side's messages come in through
// receiveMessage (the stand-in's own member, which a run or test calls as the IM server would
// deliver them) and count as unread until their chat is shown. The conversation list and unread
// counts are read from what is kept. Message templates draw the chat rows of their types.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.model.ProviderTag;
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

    /** The messages of each conversation, by the other side's id, oldest first. */
    private static final Map<String, List<Message>> MESSAGES = new LinkedHashMap<>();
    private static final Map<String, Integer> UNREAD = new LinkedHashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> TEMPLATES = new LinkedHashMap<>();
    /** The chats on screen, told when their messages change. */
    static final List<Runnable> WATCHERS = new CopyOnWriteArrayList<>();

    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    static ConversationClickListener conversationClickListener;
    private static String userId;

    private OnSendMessageListener sendMessageListener;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /** A non-empty token connects as the user it stands for; an empty one is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        userId = token;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        callback.onSuccess(userId);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    /** The provider draws the rows of the type its @ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    static IContainerItemProvider.MessageProvider getTemplate(MessageContent content) {
        return content == null ? null : TEMPLATES.get(content.getClass());
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Hears the taps on a chat's messages. */
    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** The list of conversations the app shows is its own, so nothing taps here. */
    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    /** Chats show no names or portraits, so the provider is never asked. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The send listener sees the message first (and may change or drop it); then it is kept as sent. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        Message sent = send(message);
        if (sent != null && callback != null) {
            callback.onAttached(sent);
            callback.onSuccess(sent);
        }
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        Message sent = send(message);
        if (sent != null && callback != null) {
            callback.onAttached(sent);
            callback.onProgress(sent, 100);
            callback.onSuccess(sent);
        }
    }

    private Message send(Message message) {
        Message toSend = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (toSend == null) {
            return null;
        }
        toSend.setSenderUserId(userId);
        toSend.setMessageDirection(Message.MessageDirection.SEND);
        keep(toSend);
        if (sendMessageListener != null) {
            sendMessageListener.onSent(toSend, null);
        }
        return toSend;
    }

    /** Kept in the conversation as if it came from senderUserId; nothing is sent or counted unread. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        keep(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * The stand-in's own: a message of the other side (targetId) comes in, on the main thread, as
     * the IM server would deliver it. It counts as unread until its chat is shown.
     */
    public static void receiveMessage(final String targetId, final MessageContent content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
            message.setSenderUserId(targetId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            synchronized (MESSAGES) {
                Integer unread = UNREAD.get(targetId);
                UNREAD.put(targetId, unread == null ? 1 : unread + 1);
            }
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(message, 0);
            }
            keep(message);
        });
    }

    private static void keep(Message message) {
        message.setSentTime(System.currentTimeMillis());
        synchronized (MESSAGES) {
            List<Message> messages = MESSAGES.get(message.getTargetId());
            if (messages == null) {
                messages = new ArrayList<>();
                MESSAGES.put(message.getTargetId(), messages);
            }
            messages.add(message);
        }
        for (Runnable watcher : WATCHERS) {
            watcher.run();
        }
    }

    /** The messages with targetId, oldest first. */
    static List<Message> getMessages(String targetId) {
        synchronized (MESSAGES) {
            List<Message> messages = MESSAGES.get(targetId);
            return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
        }
    }

    /** The chat with targetId is shown: its messages are read. */
    static void clearUnread(String targetId) {
        synchronized (MESSAGES) {
            UNREAD.remove(targetId);
        }
    }

    /** Each conversation with its latest message, time and unread count. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        List<Conversation> conversations = new ArrayList<>();
        synchronized (MESSAGES) {
            for (Map.Entry<String, List<Message>> entry : MESSAGES.entrySet()) {
                Message latest = entry.getValue().get(entry.getValue().size() - 1);
                Conversation conversation = new Conversation();
                conversation.setTargetId(entry.getKey());
                conversation.setLatestMessage(latest.getContent());
                conversation.setReceivedTime(latest.getSentTime());
                conversation.setUnreadMessageCount(unread(entry.getKey()));
                conversations.add(conversation);
            }
        }
        callback.onSuccess(conversations);
    }

    private static int unread(String targetId) {
        Integer unread = UNREAD.get(targetId);
        return unread == null ? 0 : unread;
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Integer> callback) {
        synchronized (MESSAGES) {
            callback.onSuccess(unread(targetId));
        }
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (MESSAGES) {
            for (Integer unread : UNREAD.values()) {
                total += unread;
            }
        }
        callback.onSuccess(total);
    }

    /** Chats show no names or portraits, so nothing is cached. */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** The SDK's own conversation list screen is not part of the stand-in: nothing opens. */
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
