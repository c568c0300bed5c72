/*
 * Logs the user out by clearing the device token on the server, then reacting to the result. Each
 * logout overload subscribes two small consumer classes that call back into the static handlers
 * here. A response counts as success when its message is non-null; only then is local state such
 * as the session and cookies cleared. The callback overload also clears cached bong data and the
 * last patient, and reports success or failure to the caller.
 */
package com.lantadex.huiyi.login.support;

import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.im.common.ImManager;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.data.network.response.ApiResponse;

import java.util.List;

public class LogoutHelper {
    public static void logout(final boolean showToast){
        ApiService.clearDeviceToken()
                .subscribe(LogoutResponseConsumer.create(showToast), LogoutErrorConsumer.create(showToast));
    }
    static void handleLogoutResponse(boolean showToast, ApiResponse response) {
        // Success is judged only by a non-null message, not by any status code.
        if (response.getMsg() != null) {
            UserSession.getInstance().logout();
            BridgeWebView.clearCookies();
            if (showToast) {
                ToastUtils.show(HuiyiApplication.getInstance(), "退出登录成功");
                // The IM manager is restarted only when showToast is true.
                ImManager.getInstance().onStart();
            }
        } else {
            if (showToast) {
                ToastUtils.show(HuiyiApplication.getInstance(), "退出登录失败,请重新退出");
            }
        }
    }
    static void handleLogoutError(boolean showToast, Throwable throwable) {
        if(showToast){
            HuiyiApplication app = HuiyiApplication.getInstance();
            if (NetworkUtils.isNetworkAvailable(app)) {
                // With a network, the raw error message is shown; without one, a fixed retry
                // prompt is shown instead.
                ToastUtils.show(app, throwable.getMessage());
            } else {
                ToastUtils.show(app, "暂未连接上网络!\n请连接后点击重试~");
            }
        }
    }


    //带回调的退出登录
    public interface LogoutCallback {
        void onSuccess();
        void onFailure();
    }
    /**
     * Same request as logout(boolean), but the result also reaches the optional callback.
     */
    public static void logout(final boolean showToast, final LogoutCallback callback) {
        ApiService.clearDeviceToken()
                .subscribe(LogoutCallbackResponseConsumer.create(showToast, callback), LogoutCallbackErrorConsumer.create(showToast, callback));
    }
    static void handleLogoutCallbackResponse(boolean showToast, LogoutCallback callback, ApiResponse response) {
        if (response.getMsg() != null) {
            UserSession.getInstance().logout();
            ImManager.getInstance().onStart();
            BridgeWebView.clearCookies();
            // Passes a null list to saveBongCache to reset that cache.
            AppConfig.getInstance().saveBongCache((List) null);
            AppConfig.getInstance().clearLastPatient();
            if (showToast) {
                ToastUtils.show(HuiyiApplication.getInstance(), "退出登录成功");
            }
            // A null callback is allowed and simply skipped.
            if(callback!=null){
                callback.onSuccess();
            }
        } else {
            if (showToast) {
                ToastUtils.show(HuiyiApplication.getInstance(), "退出登录失败,请重新退出");
            }
            if(callback!=null){
                callback.onFailure();
            }
        }
    }
    static void handleLogoutCallbackError(boolean showToast, LogoutCallback callback, Throwable throwable) {
        if (showToast) {
            HuiyiApplication app = HuiyiApplication.getInstance();
            if (NetworkUtils.isNetworkAvailable(app)) {
                ToastUtils.show(app, throwable.getMessage());
            } else {
                ToastUtils.show(app, "暂未连接上网络!\n请连接后点击重试~");
            }
        }
        if(callback!=null){
            // Failure is reported to the callback whether or not a toast is shown.
            callback.onFailure();
        }
    }
}
