/*
 * Shows a rotating set of four guide images and a start button for the Electrocard flow.
 * Auto-scroll starts when the views are set up, stops in onPause and resumes in onResume, so the
 * banner only turns while the fragment is on screen. Tapping the start button hands control to the
 * hosting ElectrocardGuideActivity, which runs its Bluetooth check.
 */
package com.lantadex.huiyi.devices.ui.electrocard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;
import com.lantadex.huiyi.devices.ui.electrocard.ElectrocardGuideActivity;

import java.util.ArrayList;
import java.util.List;

public class ElectrocardGuideFragment extends BaseFragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_start_measure)
    TextView btnStartMeasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_electrocard_guide;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // The order of this list sets the page order; each entry is a drawable resource id that is
        // passed to each BannerImageHolder for display.
        List<Integer> banners = new ArrayList<>();
        banners.add(R.mipmap.banner_electrocard_1);
        banners.add(R.mipmap.banner_electrocard_2);
        banners.add(R.mipmap.banner_electrocard_3);
        banners.add(R.mipmap.banner_electrocard_4);

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, banners);

        // The isTurning check keeps an already running banner from being restarted; pages then
        // advance every 4000 ms.
        if(!banner.isTurning()){
            banner.startTurning(4000L);
        }
    }


    @OnClick({R.id.btn_start_measure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_start_measure:
                ((ElectrocardGuideActivity) getActivity()).testBluetooth();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause, turning resumes every 5000 ms rather than the 4000 ms used in initViews.
        if(!banner.isTurning()){
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps the banner from scrolling while the fragment is not visible.
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }
}
