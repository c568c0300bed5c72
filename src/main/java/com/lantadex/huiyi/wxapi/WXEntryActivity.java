package com.lantadex.huiyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by the WeChat client when a sign-in request ends. A granted sign-in posts the
 * authorisation code with the app id (EventModels.PairBean: first = code, second = app id) for the
 * page that asked for it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = HuiyiApplication.getInstance().mWxApi;
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventModels.PairBean(((SendAuth.Resp) resp).code,
                    HuiyiApplication.WX_APP_ID));
        }
        finish();
    }
}
