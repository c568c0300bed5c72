package com.lantadex.huiyi.tencentim.manager;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.tencentim.customize.entity.CustomMessage;
import com.lantadex.huiyi.tencentim.customize.entity.VideoCustomBean;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Receives the events of the Tencent IM SDK and passes them on. Account status (kicked off by a
 * login on another device, user signature expired) goes to the one callback the app has set.
 * The app's own custom messages from doctors go out on the EventBus: "app:penetrate" as
 * EventModels.ConsultStatus (the command, the doctor), an "app:video" ring as
 * EventModels.MessageInfo2 (room, caller, caller's name, time) and its cancellation as
 * EventModels.VisibilityEvent(true).
 */
public class IMEventManager implements TIMUserStatusListener, TIMMessageListener {

    private static final String TAG = "IMEventManager";
    private static final String TYPE_PENETRATE = "app:penetrate";
    private static final String TYPE_VIDEO = "app:video";

    private static final IMEventManager instance = new IMEventManager();

    private IMEventCallback callback;

    private IMEventManager() {
    }

    public static IMEventManager getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier callback; null stops forwarding.
     */
    public void setIMEventCallback(IMEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onForceOffline() {
        if (callback != null) {
            callback.onForceOffline();
        }
    }

    @Override
    public void onUserSigExpired() {
        if (callback != null) {
            callback.onUserSigExpired();
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            if (message.isSelf()) {
                continue;
            }
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    onCustomMessage(message, ((TIMCustomElem) elem).getData());
                }
            }
        }
        // other listeners (the chat screens) get the messages too
        return false;
    }

    private void onCustomMessage(TIMMessage message, byte[] data) {
        if (data == null) {
            return;
        }
        CustomMessage custom;
        try {
            custom = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), CustomMessage.class);
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "not an app message", e);
            return;
        }
        if (custom == null) {
            return;
        }
        if (TYPE_PENETRATE.equals(custom.getType())) {
            EventBus.getDefault().post(new EventModels.ConsultStatus(custom.getData(), message.getSender()));
        } else if (TYPE_VIDEO.equals(custom.getType())) {
            VideoCustomBean video;
            try {
                video = GsonUtils.fromJson(custom.getData(), VideoCustomBean.class);
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "bad video message", e);
                return;
            }
            if (video == null) {
                return;
            }
            if (video.getVideoState() == VideoCustomBean.VIDEO_STATE_REQUEST) {
                EventBus.getDefault().post(new EventModels.MessageInfo2(video.getRoomID(), message.getSender(),
                        message.getSenderNickname(), String.valueOf(message.timestamp())));
            } else if (video.getVideoState() == VideoCustomBean.VIDEO_STATE_CANCELLED) {
                EventBus.getDefault().post(new EventModels.VisibilityEvent(true));
            }
        }
    }

    /**
     * IM account events as the app sees them.
     */
    public interface IMEventCallback {
        /**
         * The account logged in on another device, so this one is offline.
         */
        void onForceOffline();

        /**
         * The user signature used to log in has expired.
         */
        void onUserSigExpired();
    }
}
