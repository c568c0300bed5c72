package com.lantadex.huiyi.im.common;

import android.net.Uri;

import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.im.common.entity.UserIMInfo;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Supplies the chat SDK with the names and avatars of chat users, read from the server by chat
 * id and cached in the SDK once they arrive.
 */
public final class UserInfoProviderRegistrar {

    private UserInfoProviderRegistrar() {
    }

    public static void registerUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String userId) {
                ApiService.fetchUserIMInfo(userId).subscribe(new Consumer<UserIMInfo>() {
                    @Override
                    public void accept(UserIMInfo info) {
                        Uri portrait = info.getLogo() == null ? null : Uri.parse(info.getLogo());
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, info.getName(), portrait));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
                return null;
            }
        }, true);
    }
}
