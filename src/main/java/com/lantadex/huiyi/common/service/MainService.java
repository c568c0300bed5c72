/*
 * Background service that sets up three listeners when created. It registers with EventBus so
 * new-message events open the ring screen. It sets an IM event callback that handles forced logout
 * and expired signatures. It requests ad data once and opens the ad screen after a delay if the ad
 * changed. onDestroy removes the EventBus registration and clears the IM callback so neither
 * outlives the service.
 */
package com.lantadex.huiyi.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.home.ui.activity.ADActivity;
import com.lantadex.huiyi.im.ui.KickOffActivity;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.lantadex.huiyi.tencentim.manager.IMEventManager;
import com.lantadex.huiyi.tencentim.manager.TencentImManager;
import com.lantadex.huiyi.video.ui.RingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在后台进行相关事件的监听
 */
public class MainService extends Service {
    Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Created in onCreate, which runs on the main thread, so the handler posts to the main
        // looper; showAd uses it to launch the ad activity there.
        handler = new Handler();
        listenImStatus();
        loadAppAd();
    }

    /**
     * 监听IM的登录情况，如果被踢出则跳转提示页面，UserSig过期则直接提示
     */
    private void listenImStatus() {
        TencentImManager.getInstance().setIMEventCallback(new IMEventManager.IMEventCallback() {
            @Override
            public void onForceOffline() {
                // The IM manager is uninitialised before the kicked-off screen is launched.
                TencentImManager.getInstance().uninit();
                KickOffActivity.launch(MainService.this);
            }

            @Override
            public void onUserSigExpired() {
                ToastUtil.toastLongMessage("您的UserSig已过期");
            }
        });
    }

    /**
     * 接收在线时新的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewMessage(EventModels.MessageInfo2 messageInfo) {
        // Delivered on the main thread per ThreadMode.MAIN; a null event is ignored.
        if (messageInfo != null)
            launchRing(messageInfo.type, messageInfo.sender, messageInfo.content, messageInfo.time);
    }

    private void launchRing(int type, String name, String content, String time) {
        RingActivity.luanch(MainService.this, type, name, content, time);
    }

    /**
     * 广告请求
     */
    private void loadAppAd() {
        // With no user session the request is skipped; errors from the request only print a stack
        // trace through StackTraceConsumer.
        if (UserSession.getInstance() != null) {
            ApiService.fetchAppAd(43L, UserSession.getInstance().getUserId())
                    .subscribe(MainAdConsumer.forService(this), StackTraceConsumer.getInstance());
        }
    }

    final void showAd(AppAd appAd) throws Exception {
        // Only the first content of the first ad list is used; a null or empty list at either
        // level returns without showing anything.
        if (appAd.getAdList() == null || appAd.getAdList().size() == 0) return;
        AppAd.AdListBean adListBean = appAd.getAdList().get(0);
        if (adListBean.getContentList() == null || adListBean.getContentList().size() == 0) return;
        final AppAd.AdListBean.ContentListBean content = adListBean.getContentList().get(0);
        // The ad opens only when saveAdIdIfChanged returns true for this ad id and content id, and
        // then launches 2000 ms later through the main-thread handler.
        if (AppUtils.saveAdIdIfChanged(MainService.this, content.getAdId(), content.getId())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ADActivity.launch(MainService.this, content.getUrl(), content.getRedirectUrl(), content.getAdId());
                }
            }, 2000);
        }
    }

    /**
     * Error path for the ad request, reached through StackTraceConsumer.
     */
    static void printError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TencentImManager.getInstance().setIMEventCallback(null);
    }
}
