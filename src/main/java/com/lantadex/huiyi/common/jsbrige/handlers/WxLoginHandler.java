/*
 * Runs WeChat login for the page: on subscription it sends a SendAuth request through the
 * application's WeChat API, registers a CodeListener on EventBus and replies once an
 * EventModels.PairBean arrives. The emitter's Cancellable unregisters the listener, and RxJava 2
 * disposes the emitter after onComplete or onError, so the listener is removed once the reply is
 * sent or the caller disposes.
 */
package com.lantadex.huiyi.common.jsbrige.handlers;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lantadex.huiyi.common.app.HuiyiApplication;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

public class WxLoginHandler implements BridgeHandler<String> {

    @Override
    public Observable<String> handle(BridgePageHost host, String json) {
        // Nothing is sent to WeChat until subscription, and each subscription sends a new request.
        return Observable.create(WxLoginSubscriber.create(this));
    }

    final void requestWxLogin(final ObservableEmitter<String> emitter) throws Exception {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        HuiyiApplication.getInstance().mWxApi.sendReq(req);

        final CodeListener listener = new CodeListener(emitter);
        EventBus.getDefault().register(listener);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                EventBus.getDefault().unregister(listener);
            }
        });
    }

    /** Answers one page call with the WeChat code (named and public: see ShareHandler.ResultListener). */
    public static class CodeListener implements WxCodeListener {
        private final ObservableEmitter<String> emitter;

        CodeListener(ObservableEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onReceived(EventModels.PairBean event) {
            try {
                Log.e("WxLoginHandler", "收到code");
                JSONObject code = new JSONObject();
                // The reply is a JSON object carrying event.second as appId and event.first as
                // code.
                code.put("appId", event.second);
                code.put("code", event.first);
                emitter.onNext(code.toString());
                emitter.onComplete();
            } catch (JSONException e) {
                // A JSONException is only logged, leaving the page's call without a reply.
                e.printStackTrace();
            }
        }
    }

    public interface WxCodeListener {
        void onReceived(EventModels.PairBean event);
    }
}
