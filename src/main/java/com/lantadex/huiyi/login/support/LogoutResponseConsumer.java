/*
 * Success side of the plain logout subscription. It casts each item to ApiResponse and passes it
 * with the stored toast flag to LogoutHelper.handleLogoutResponse.
 */
package com.lantadex.huiyi.login.support;

import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Response consumer used by {@link LogoutHelper#logout(boolean)}
 */
final class LogoutResponseConsumer implements Consumer {

    private final boolean showToast;

    private LogoutResponseConsumer(boolean showToast) {
        this.showToast = showToast;
    }

    static Consumer create(boolean showToast) {
        return new LogoutResponseConsumer(showToast);
    }

    @Override
    public void accept(Object o) {
        LogoutHelper.handleLogoutResponse(showToast, (ApiResponse) o);
    }
}
