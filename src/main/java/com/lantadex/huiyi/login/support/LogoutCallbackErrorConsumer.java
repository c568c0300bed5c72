/*
 * Adapts an RxJava error callback to LogoutHelper's callback-style logout. It stores the toast
 * flag and caller callback, and forwards each Throwable to handleLogoutCallbackError.
 */
package com.lantadex.huiyi.login.support;

import io.reactivex.functions.Consumer;

/**
 * Error consumer used by {@link LogoutHelper#logout(boolean, LogoutHelper.LogoutCallback)}
 */
final class LogoutCallbackErrorConsumer implements Consumer {

    private final boolean showToast;
    private final LogoutHelper.LogoutCallback callback;

    private LogoutCallbackErrorConsumer(boolean showToast, LogoutHelper.LogoutCallback callback) {
        this.showToast = showToast;
        this.callback = callback;
    }

    static Consumer create(boolean showToast, LogoutHelper.LogoutCallback callback) {
        return new LogoutCallbackErrorConsumer(showToast, callback);
    }

    @Override
    public void accept(Object o) {
        // The cast assumes the subscription only delivers Throwables here.
        LogoutHelper.handleLogoutCallbackError(showToast, callback,(Throwable) o);
    }
}
