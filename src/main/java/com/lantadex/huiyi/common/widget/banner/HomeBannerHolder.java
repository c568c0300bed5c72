/*
 * Renders one home-page banner for ConvenientBanner. createView builds an image view and adds a
 * badge overlay when app config reports ready. UpdateUI reports the ad id and loads the image URL
 * with Glide, and when the badge is on it also fetches page-view data. That data returns through
 * HomeSpmDataConsumer to updateBadge, and errors and ids go through the shared static handlers.
 */
package com.lantadex.huiyi.common.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.SPMData;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.BadgeView;
import com.lantadex.huiyi.home.entity.ADBanner;

public class HomeBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<ADBanner> {

    private ImageView imageView;
    private BadgeView badgeView;
    private boolean showBadge;

    @Override
    public View createView(Context context) {
        // Decided once per created view; it fixes whether badgeView exists and whether UpdateUI
        // fetches badge data for this holder.
        showBadge = AppConfig.getInstance().isConfigReady();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        View rootView;
        // Children added later draw on top, so the badge sits above the image.
        if (showBadge) {
            rootView = new FrameLayout(context);
            badgeView = new BadgeView(context);
            ((FrameLayout) rootView).addView(imageView);
            ((FrameLayout) rootView).addView(badgeView);
        } else {
            rootView = imageView;
        }
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, ADBanner data) {
        if (showBadge) {
            // The page position ends the event id, e.g. position 0 gives
            // "android.homePage.banner.0".
            String eventId = String.format("android.homePage.banner.%d", position);
            ApiService.fetchSpmData(FormsConfig.getInstance().getSpmDate(), eventId).subscribe(HomeSpmDataConsumer.create(this), HomeNetworkErrorConsumer.getInstance());
        }

        LogUtils2.log("NetworkImageHolderView", "getAdId:" + data.getAdId());
        // Sent on every rebind whether or not the badge is shown.
        ApiService.reportAdResult(data.getAdId()).subscribe(HomeIdConsumer.getInstance(), HomeLoadErrorConsumer.getInstance());
        // The default home banner image doubles as placeholder and error image.
        com.bumptech.glide.Glide
                .with(context)
                .load(data.getImgUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.banner_img_default_for_home).error(R.mipmap.banner_img_default_for_home))
                .into(imageView);
    }

    /**
     * Called only from the fetch made while showBadge was true, so badgeView is set. pv 8 with uv
     * 3 gives "pv:8 uv:3".
     */
    void updateBadge(SPMData spmData) throws Exception {
        badgeView.setBadgeCount(String.format("pv:%d uv:%d", spmData.getPv(), spmData.getUv()));
    }

    /**
     * Logs a fixed message under a fixed tag and does not log the throwable.
     */
    static void onNetworkError(Throwable throwable) throws Exception {
        LogUtils2.log("HuiyiApplicationLaunch", "网络连接失败");
    }

    static void onIdLoaded(String s) throws Exception {
    }

    static void onLoadError(Throwable throwable) throws Exception {
    }
}
