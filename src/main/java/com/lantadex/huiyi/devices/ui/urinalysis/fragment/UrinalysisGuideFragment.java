/*
 * Shows a guide screen inside UrinalysisActivity with a carousel of five local images and a
 * measure button. initViews fills the carousel and starts it turning. It then puts the button in
 * its start state when the activity's isNativeRetest flag is set, and in its connecting state
 * otherwise. onResume and onPause start and stop the carousel, and a press on the button hands
 * control back to the activity through newStartMeasure.
 */
package com.lantadex.huiyi.devices.ui.urinalysis.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;
import com.lantadex.huiyi.devices.ui.urinalysis.UrinalysisActivity;
import com.lantadex.huiyi.devices.view.DeviceButton;

import java.util.ArrayList;
import java.util.List;

public class UrinalysisGuideFragment extends BaseFragment {


    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_start_measure)
    DeviceButton btnStartMeasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_urinalysis_guide;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Raw list of image resource ids, one per carousel page, in display order.
        List localImages = new ArrayList();
        localImages.add(R.mipmap.banner_urinalysis_1);
        localImages.add(R.mipmap.banner_urinalysis_2);
        localImages.add(R.mipmap.banner_urinalysis_3);
        localImages.add(R.mipmap.banner_urinalysis_4);
        localImages.add(R.mipmap.banner_urinalysis_5);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, localImages);

        // The guard avoids restarting a carousel that is already turning; this first start uses a
        // 4000 ms page delay, while onResume uses 5000 ms.
        if (!banner.isTurning()) {
            banner.startTurning(4000);
        }

        // Casts the host to UrinalysisActivity, so this fragment can only be attached to that
        // activity; any other host throws ClassCastException here and in click.
        if (((UrinalysisActivity)getActivity()).isNativeRetest) {
            showRetestButton();
        } else {
            btnStartMeasure.showConnectingState();
        }



    }

    @OnClick({R.id.btn_start_measure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_start_measure:
                ((UrinalysisActivity) getActivity()).newStartMeasure();
                break;
        }
    }

    public void showRetestButton(){
        btnStartMeasure.showStartState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!banner.isTurning())
            banner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner.isTurning())
            banner.stopTurning();
    }
}
