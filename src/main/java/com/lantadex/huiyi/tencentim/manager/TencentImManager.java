package com.lantadex.huiyi.tencentim.manager;

import android.util.Log;

import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;

/**
 * Logs the user in to and out of the Tencent IM SDK. The SDK is set up on the first login, with
 * IMEventManager listening for the account status events and the doctors' messages.
 */
public class TencentImManager {

    private static final String TAG = "TencentImManager";
    /**
     * The SDK app id of the IM account (the same value the video call screen passes on).
     */
    private static final int SDK_APP_ID = 0;

    private static final TencentImManager instance = new TencentImManager();

    private TencentImManager() {
    }

    public static TencentImManager getInstance() {
        return instance;
    }

    /**
     * Forwards the account status events (kicked off, signature expired) to callback.
     */
    public void setIMEventCallback(IMEventManager.IMEventCallback callback) {
        IMEventManager.getInstance().setIMEventCallback(callback);
    }

    /**
     * Logs userId in with its user signature; callback hears the outcome on the SDK's thread.
     */
    public void login(String userId, String userSig, final LoginCallback callback) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isInited()) {
            // without its native library the SDK stays uninitialised and login reports an error
            manager.init(HuiyiApplication.getInstance(), new TIMSdkConfig(SDK_APP_ID));
            manager.addMessageListener(IMEventManager.getInstance());
        }
        manager.setUserConfig(new TIMUserConfig().setUserStatusListener(IMEventManager.getInstance()));
        manager.login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "login failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onLoginFailed();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
    }

    /**
     * Logs out and releases the SDK; does nothing when it was never set up.
     */
    public void uninit() {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isInited()) {
            return;
        }
        manager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "logout failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        manager.unInit();
    }

    /**
     * The outcome of login.
     */
    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
