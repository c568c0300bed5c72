/*
 * Adapts an RxJava success callback for LogoutHelper's callback-style logout. It keeps the toast
 * flag and caller callback, and forwards each emitted item, cast to ApiResponse, to
 * handleLogoutCallbackResponse.
 */
package com.lantadex.huiyi.login.support;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Response consumer used by {@link LogoutHelper#logout(boolean, LogoutHelper.LogoutCallback)}
 */
final class LogoutCallbackResponseConsumer implements Consumer {

    private final boolean showToast;
    private final LogoutHelper.LogoutCallback callback;

    private LogoutCallbackResponseConsumer(boolean showToast, LogoutHelper.LogoutCallback callback) {
        this.showToast = showToast;
        this.callback = callback;
    }

    static Consumer create(boolean showToast, LogoutHelper.LogoutCallback callback) {
        return new LogoutCallbackResponseConsumer(showToast, callback);
    }

    @Override
    public void accept(Object o) {
        LogoutHelper.handleLogoutCallbackResponse(showToast, callback,(ApiResponse) o);
    }
}
