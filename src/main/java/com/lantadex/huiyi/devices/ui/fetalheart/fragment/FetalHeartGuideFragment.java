/*
 * Shows a nine-image tutorial carousel that scrolls by itself, and a start button whose look
 * follows the device connection. The first look comes from the host FetalHeartMeasureActivity's
 * isEquipmentConnected flag, and later changes come from EventBus ReloadEvents. Tapping start
 * posts PageType(1) for the host to act on. Carousel turning is tied to the resume and pause
 * callbacks.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartMeasureActivity;
import com.lantadex.huiyi.devices.view.DeviceButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FetalHeartGuideFragment extends BaseFragment {


    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_start_measure)
    DeviceButton btnStartMeasure;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fetalheart_guide;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The cast requires the host to be FetalHeartMeasureActivity.
        boolean isEquipmentConnected = ((FetalHeartMeasureActivity) getActivity()).isEquipmentConnected;
        if(isEquipmentConnected){
            btnStartMeasure.showStartState();
        }else{
            btnStartMeasure.showConnectingState();
        }
        // Stays registered until onDestroy, so ReloadEvents keep updating the button.
        EventBus.getDefault().register(this);

        // The order of these resource ids is the order in which the carousel pages appear.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.banner_fetalheart_1);
        list.add(R.mipmap.banner_fetalheart_2);
        list.add(R.mipmap.banner_fetalheart_3);
        list.add(R.mipmap.banner_fetalheart_4);
        list.add(R.mipmap.banner_fetalheart_5);
        list.add(R.mipmap.banner_fetalheart_6);
        list.add(R.mipmap.banner_fetalheart_7);
        list.add(R.mipmap.banner_fetalheart_8);
        list.add(R.mipmap.banner_fetalheart_9);
        // Each createHolder call builds a new BannerImageHolder, which the banner uses to show one
        // image id from list.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createImageHolder();
            }

            public BannerImageHolder createImageHolder(){
                return new BannerImageHolder();
            }
        }, list);

        // Each page is shown for 4000 ms before the next; the isTurning check avoids restarting a
        // carousel that is already running.
        if (!banner.isTurning()) {
            banner.startTurning(4000);
        }
    }

    @OnClick({R.id.btn_start_measure})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.btn_start_measure:
                // Only posts the event; the host activity decides which page follows.
                EventBus.getDefault().post(new EventModels.PageType(1));
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEquipmentConnectStatus(EventModels.ReloadEvent event){
        // refresh true is treated as connected and shows the start state; false shows the
        // connecting state.
        if(event.refresh){
            btnStartMeasure.showStartState();
        }else{
            btnStartMeasure.showConnectingState();
        }
    }


    /**
     * Turning starts in initViews and onResume and stops in onPause, so the carousel advances only
     * while the page is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!banner.isTurning()){
            banner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(banner.isTurning()){
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
