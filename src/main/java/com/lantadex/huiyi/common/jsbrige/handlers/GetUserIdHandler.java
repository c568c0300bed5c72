/*
 * Answers the page with the device token held by AppConfig, logging it first as "id=<token>". The
 * request data is not read.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.utils.LogUtils2;

import io.reactivex.Observable;

public class GetUserIdHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        String id = AppConfig.getInstance().getDeviceToken();
        String msg = "id=" + id;
        LogUtils2.log(msg);
        return Observable.just(id);
    }
}
