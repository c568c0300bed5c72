/*
 * Shows a rotating carousel of three tonometer guide images above a start button, and forwards a
 * click on that button to the host TonoMeterActivity's startMeasure. The carousel is stopped in
 * onPause and started again in onResume. startAnimation and stopAnimation switch the button's look
 * between its start and connecting states.
 */
package com.lantadex.huiyi.devices.ui.tonometer.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;
import com.lantadex.huiyi.devices.ui.tonometer.TonoMeterActivity;
import com.lantadex.huiyi.devices.view.DeviceButton;

import java.util.ArrayList;
import java.util.List;

public class TonoMeterGuideFragment extends BaseFragment {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_start_measure)
    DeviceButton btnStartMeasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tonometer_guide;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        List<Integer> imgs = new ArrayList<>();
        imgs.add(R.mipmap.banner_tonometer_1);
        imgs.add(R.mipmap.banner_tonometer_2);
        imgs.add(R.mipmap.banner_tonometer_3);
        // Each page is drawn by a new BannerImageHolder, which is given one drawable resource id
        // from imgs, in list order.
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, imgs);

        //设置轮播时间
        if (!banner.isTurning()) {
            // This starts only if the banner is not already turning, and onResume uses the same
            // guard, so whichever interval is set first stays until the banner is stopped.
            banner.startTurning(4000);
        }
        // The button starts disabled.
        btnStartMeasure.setEnabled(false);
    }

    @OnClick(R.id.btn_start_measure)
    public void click(View view) {
        switch (view.getId()) {
            // The cast requires the hosting activity to be a TonoMeterActivity; any other host
            // throws ClassCastException on click.
            case R.id.btn_start_measure:
                ((TonoMeterActivity) getActivity()).startMeasure();
                break;
        }
    }

    public void startAnimation() {
        btnStartMeasure.showStartState();
    }

    public void stopAnimation() {
        btnStartMeasure.showConnectingState();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (!banner.isTurning()) {
            banner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }
}
