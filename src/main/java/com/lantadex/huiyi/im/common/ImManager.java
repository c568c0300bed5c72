/*
 * Wraps the RongIM kit behind one lazily created singleton. init sets up the kit and registers the
 * connection, user-info and call listeners. connect starts a token login, then registers command
 * handling, conversation-list listening, the custom message types with their renderers, and a
 * click handler. The other public methods pass callbacks and loader requests straight on to helper
 * registrars and loaders. init has to run before connect, because connect calls into RongIM, which
 * RongIM.init sets up. stepIndex is only stored and returned by its setter and getter.
 */
package com.lantadex.huiyi.im.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.im.common.customize.CustomizeMessageProvider;
import com.lantadex.huiyi.im.common.customize.InfomationNotificationProvider;
import com.lantadex.huiyi.im.common.customize.MyInquiryInfoProvider;
import com.lantadex.huiyi.im.common.customize.MyNotiProvider;
import com.lantadex.huiyi.im.common.customize.message.CustomizeMessage;
import com.lantadex.huiyi.im.common.customize.message.MyInfomationNotificationMessage;
import com.lantadex.huiyi.im.common.customize.message.MyInquiryInfoMessage;
import com.lantadex.huiyi.im.common.customize.message.MyNotiMessage;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * IM入口
 */

public class ImManager {
    private static ImManager instance = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    private int stepIndex;

    private ImManager() {
    }

    /**
     * 初始化IM
     *
     * @param application app
     */
    public void init(Application application) {
        RongIM.init(application);
        initAuxiliary();
        UserInfoProviderRegistrar.registerUserInfoProvider();
        initCallAdapter();
    }

    public void connect(String token, final ConnectListener listener) {
        // The callback fires asynchronously. Each branch forwards to the listener only when one
        // was given, so passing a null listener is allowed.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils2.log("yxj", "token is error ,please check token and appkey");
                if (listener != null) {
                    listener.onTokenIncorrect();
                }
            }

            @Override
            public void onSuccess(String userId) {
                LogUtils2.log("yxj", "RongIM login success.userId=" + userId);
                // The plugin panel is swapped only after a successful login, so a failed connect
                // leaves the default extension module in place.
                replaceExtensionModule();
                if (listener != null) {
                    listener.onConnectSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils2.log("yxj", "connect failure errorCode is : " + errorCode.getValue());
                if (listener != null) {
                    listener.onConnectError(errorCode);
                }
            }
        });
        // These registrations run synchronously on every connect call, right after the connection
        // is requested. They do not wait for its outcome, so they happen even when the token is
        // rejected.
        initFeatures();
        initMessageHelper();
        registerMessageTypes();
        registerConversationClickListener();
    }

    private void registerConversationClickListener() {
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, final UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // A click on a message whose object name is RC:VSTMsg is consumed and answered
                // with a toast saying video calls can only be started by the doctor.
                // message.getObjectName() must be non-null here. Every other click returns false,
                // so it is not marked as handled.
                if (message.getObjectName().equals("RC:VSTMsg")) {
                    ToastUtils.show(context, "视频呼叫只能由医生发起", Toast.LENGTH_SHORT);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    private void registerMessageTypes() {
        // Each content class is registered together with the provider that renders it. The
        // provider's ProviderTag names that class, which is how the kit pairs them.
        RongIM.registerMessageType(CustomizeMessage.class);//诊断结果与建议
        RongIM.registerMessageType(MyInfomationNotificationMessage.class);
        RongIM.registerMessageTemplate(new CustomizeMessageProvider());//诊断结果与建议
        RongIM.registerMessageTemplate(new InfomationNotificationProvider());
        RongIM.registerMessageType(MyInquiryInfoMessage.class);//问诊信息
        RongIM.registerMessageType(MyNotiMessage.class);//自定义通知
        RongIM.registerMessageTemplate(new MyInquiryInfoProvider());//问诊信息
        RongIM.registerMessageTemplate(new MyNotiProvider());//自定义通知
    }

    private void initMessageHelper() {
        ConversationListBehavior.getInstance().registerListener();
    }

    public void setConversationClickListener(ConversationListBehavior.OnConversationClickListener conversationClickListener) {
        ConversationListBehavior.getInstance().setConversationClickListener(conversationClickListener);
    }

    public void clearConversationClickListener() {
        ConversationListBehavior.getInstance().clearConversationClickListener();
    }

    private void initFeatures() {
        CommandMessageRegistrar.registerReceiveListener();
    }

    public void onStart() {

    }

    //设置统计未读消息数接口
    public void loadUnreadCount(String targetId, UnreadCountLoader.UnreadCountCallback callback) {
        UnreadCountLoader.loadUnreadCount(targetId, callback);
    }

    public void loadTotalUnreadCount(UnreadCountLoader.UnreadCountCallback callback) {
        UnreadCountLoader.loadTotalUnreadCount(callback);
    }

    //获取会话列表接口
    public void loadConversationList(ConversationListLoader.ConversationListCallback callback) {
        ConversationListLoader.loadConversationList(callback);
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public int getStepIndex() {
        return this.stepIndex;
    }

    public void removeCallAdapter() {
        Log.e("steps", "removeCallAdapter");
        CallAdapterManager.removeCallAdapter();
    }


    private void initCallAdapter() {
        CallAdapterManager.registerCallListener();
    }

    /**
     * 用只保留图片入口的模块替换默认扩展模块
     */
    private void replaceExtensionModule() {
        // The break stops at the first DefaultExtensionModule, so at most one module is replaced,
        // and a null list changes nothing. ImagePluginExtensionModule itself extends
        // DefaultExtensionModule, so a later call would find and replace it again.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ImagePluginExtensionModule());
            }
        }
    }


    /**
     * 初始化一些辅助功能
     */
    public void initAuxiliary() {
        ConnectionStatusManager.registerConnectionListener();
    }

    public void setKickedListener(ConnectionStatusManager.KickedOfflineListener kickedListener) {
        ConnectionStatusManager.setKickedListener(kickedListener);
    }

    /**
     * Callers receive the result of connect through these three methods, each relayed from the
     * matching RongIMClient.ConnectCallback method.
     */
    public interface ConnectListener {
        void onConnectSuccess(String userId);

        void onTokenIncorrect();

        void onConnectError(RongIMClient.ErrorCode errorCode);
    }
}
