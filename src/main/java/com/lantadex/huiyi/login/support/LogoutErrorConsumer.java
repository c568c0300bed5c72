/*
 * Error side of the plain logout subscription. It forwards each Throwable with the stored toast
 * flag to LogoutHelper.handleLogoutError.
 */
package com.lantadex.huiyi.login.support;

import io.reactivex.functions.Consumer;

/**
 * Error consumer used by {@link LogoutHelper#logout(boolean)}
 */
final class LogoutErrorConsumer implements Consumer {

    private final boolean showToast;

    private LogoutErrorConsumer(boolean showToast) {
        this.showToast = showToast;
    }

    static Consumer create(boolean showToast) {
        return new LogoutErrorConsumer(showToast);
    }

    @Override
    public void accept(Object o) {
        LogoutHelper.handleLogoutError(showToast, (Throwable) o);
    }
}
