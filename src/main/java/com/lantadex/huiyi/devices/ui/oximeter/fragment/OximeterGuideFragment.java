/*
 * Shows the oximeter measurement guide: a banner that cycles three guide images, and a start
 * button that hands off to the hosting OximeterActivity. initViews fills the banner and starts it
 * turning. onPause stops the banner and onResume restarts it, so it turns only while the screen is
 * shown. The host changes the button's look through startLoading and stopLoading.
 */
package com.lantadex.huiyi.devices.ui.oximeter.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;
import com.lantadex.huiyi.devices.ui.oximeter.OximeterActivity;
import com.lantadex.huiyi.devices.view.DeviceButton;

import java.util.ArrayList;
import java.util.List;

public class OximeterGuideFragment extends BaseFragment {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_start_measure)
    DeviceButton btnStartMeasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oximeter_guide;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // These are the resource ids of the guide images, in display order. The banner pages
        // through them and builds each page with a BannerImageHolder.
        List<Integer> bannerItems = new ArrayList<>();
        bannerItems.add(R.mipmap.banner_oximeter_1);
        bannerItems.add(R.mipmap.banner_oximeter_2);
        bannerItems.add(R.mipmap.banner_oximeter_3);

        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, bannerItems).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // The isTurning check avoids a second start. The value 4000 is the delay in milliseconds
        // between page turns.
        if (!banner.isTurning()) {
            banner.startTurning(4000);
        }
        // The button starts out disabled, and no method in this class enables it.
        btnStartMeasure.setEnabled(false);
    }

    @OnClick({R.id.btn_start_measure})
    public void click(View view){
        switch (view.getId()) {
            case R.id.btn_start_measure:
                ((OximeterActivity)getActivity()).startMeasure();
                break;
        }
    }

    public void startLoading(){
        btnStartMeasure.showStartState();
    }

    public void stopLoading(){
        btnStartMeasure.showConnectingState();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!banner.isTurning()) {
            banner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }
}
