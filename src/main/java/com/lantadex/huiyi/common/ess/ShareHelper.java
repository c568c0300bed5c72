package com.lantadex.huiyi.common.ess;

import android.app.Activity;
import android.text.TextUtils;

import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.entity.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Shares a page to a social platform and signs in with a platform account through the Umeng share
 * SDK. A share's outcome goes to the listener given by setShareListener; a sign-in's goes out on
 * the EventBus as EventModels.RequestResult (1 with the account's data, 0 cancelled, -1 with the
 * error).
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public ShareHelper(Activity activity, ShareBean shareBean) {
        this(activity);
    }

    /**
     * Shares bean's page (title, text, thumbnail, link) to platform.
     */
    public void share(ShareBean bean, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getText());
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            web.setThumb(new UMImage(activity, bean.getImageUrl()));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Signs in with the platform account and reads its profile (openid, unionid, accessToken,
     * name, iconurl ...).
     */
    public void authorize(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }

    /** Where the results of later shares go. */
    public void setShareListener(UMShareListener listener) {
        shareListener = listener;
    }

    private UMShareListener shareListener;

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            EventBus.getDefault().post(new EventModels.RequestResult(EventModels.RequestResult.STATE_1, data));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            EventBus.getDefault().post(new EventModels.RequestResult(EventModels.RequestResult.STATE_MINUS_1, t));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            EventBus.getDefault().post(new EventModels.RequestResult(EventModels.RequestResult.STATE_0));
        }
    };
}
