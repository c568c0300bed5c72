/*
 * Starts a native share from the page's JSON and holds the page's reply until the share finishes.
 * On subscription it posts a ShareEvent on EventBus, then registers a ResultListener that waits
 * for an EventModels.ResultCode and turns it into the reply: an empty string when shared, a
 * BridgeException otherwise. The listener unregisters itself once it has answered.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.google.gson.Gson;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.entity.ShareBean;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.jsbrige.BridgeUtil;
import com.lantadex.huiyi.common.jsbrige.error.BridgeException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ShareHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, final String json) {
        // Observable.create defers the work, so nothing is shared until the bridge subscribes, and
        // each subscription starts a fresh share.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Gson gson = new Gson();
                ShareBean bean = gson.fromJson(json, ShareBean.class);
                EventModels.ShareEvent shareEvent = new EventModels.ShareEvent(bean);
                EventBus.getDefault().post(shareEvent);

                // The listener is registered only after the share event is posted, and no
                // Cancellable is set, so disposing the Observable leaves it on EventBus until a
                // handled result code arrives.
                EventBus.getDefault().register(new ResultListener(emitter));
            }
        });

    }

    /**
     * Answers one page call with the share's result. A named public class: EventBus calls its
     * method by reflection, which a JVM refuses for the members of an anonymous class.
     */
    public static class ResultListener implements ShareListener {
        private final ObservableEmitter<String> emitter;

        ResultListener(ObservableEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onReceived(EventModels.ResultCode event) {
            // -1: failed, 0: not shared, 1: shared
            switch (event.code) {
                case -1:
                    emitter.onError(new BridgeException(BridgeUtil.buildResponse("FAIL", "分享失败")));
                    // In RxJava 2 onError disposes the emitter, so this onComplete has no further
                    // effect.
                    emitter.onComplete();
                    EventBus.getDefault().unregister(this);
                    break;
                case 0:
                    emitter.onError(new BridgeException(BridgeUtil.buildResponse("FAIL", "未分享")));
                    emitter.onComplete();
                    EventBus.getDefault().unregister(this);
                    break;
                case 1:
                    emitter.onNext("");
                    emitter.onComplete();
                    EventBus.getDefault().unregister(this);
                    break;
                // Any other code is ignored and the listener stays registered, waiting for a later
                // result.
                default:
                    break;
            }
        }
    }

    public interface ShareListener {
        void onReceived(EventModels.ResultCode event);
    }
}
