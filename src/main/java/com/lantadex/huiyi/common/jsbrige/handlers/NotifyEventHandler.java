/*
 * Posts a RefreshEvent on the default EventBus each time the page calls it, without reading the
 * data, and answers with an empty string.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class NotifyEventHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost context, String data) {
        EventBus.getDefault().post(new EventModels.RefreshEvent());
        return Observable.just("");
    }
}
