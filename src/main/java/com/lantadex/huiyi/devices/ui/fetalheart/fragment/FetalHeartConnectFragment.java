/*
 * Shows whether the fetal heart device is plugged in, and lets the user start measuring or open a
 * guide. The first look comes from the host FetalHeartMeasureActivity's isEquipmentConnected flag,
 * and later changes arrive as EventBus ReloadEvents; both paths switch between showConnectedState
 * and showDisconnectedState. Starting a measurement only posts a PageType event for the host to
 * handle.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartGuideActivity;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartMeasureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FetalHeartConnectFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_videoguide)
    LinearLayout btnVideoGuide;
    @BindView(R.id.btn_photoguide)
    LinearLayout btnPhotoGuide;
    @BindView(R.id.img_connect)
    ImageView imgConnect;
    @BindView(R.id.tv_connect_tips)
    TextView tvConnectTips;
    @BindView(R.id.tv_start)
    TextView tvStart;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fetalheart_connect;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Casting getActivity() means this fragment only works inside FetalHeartMeasureActivity;
        // any other host throws ClassCastException here.
        boolean isEquipmentConnected = ((FetalHeartMeasureActivity) getActivity()).isEquipmentConnected;
        if(isEquipmentConnected){
            showConnectedState();
        }else {
            showDisconnectedState();
        }
        // Stays registered until onDestroy, so ReloadEvents keep redrawing the state for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        btnVideoGuide.setOnClickListener(this);
        btnPhotoGuide.setOnClickListener(this);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
    }

    /**
     * The start button turns blue and gets this fragment as its click listener, and both guide
     * buttons are hidden.
     */
    public void showConnectedState(){
        imgConnect.setImageResource(R.mipmap.heart_rate_2);
        tvConnectTips.setText("请按照正确姿势测量");
        tvStart.setVisibility(View.VISIBLE);
        tvStart.setBackgroundResource(R.drawable.bg_rectangle_429fff);
        tvStart.setTextColor(getResources().getColor(R.color.white));
        tvStart.setOnClickListener(this);
        btnVideoGuide.setVisibility(View.GONE);
        btnPhotoGuide.setVisibility(View.GONE);
    }

    /**
     * The start button stays visible but grey, and its listener is removed so taps do nothing; the
     * guide buttons reappear.
     */
    public void showDisconnectedState(){
        imgConnect.setImageResource(R.mipmap.heart_rate_1);
        tvConnectTips.setText("请从音频口插入胎心仪");
        tvStart.setVisibility(View.VISIBLE);
        tvStart.setBackgroundResource(R.drawable.bg_rectangle_cccccc);
        tvStart.setTextColor(getResources().getColor(R.color.white));
        tvStart.setOnClickListener(null);
        btnVideoGuide.setVisibility(View.VISIBLE);
        btnPhotoGuide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_start:
                startMeasure();
                break;
            case R.id.btn_photoguide:
                FetalHeartGuideActivity.launch(getActivity());
                break;
            case R.id.btn_videoguide:
                // The video URL comes from the device configuration, with group name "8" and spm
                // "android.fetalHeart" appended before it opens in the in-app browser.
                BroswerActivity.launch(getActivity(), AppUtils.appendSpm(AppUtils.appendGroupName(UrlConfig.getUrlConfig().getDeviceBean().getVideo(),"8"),"android.fetalHeart"));
                break;
        }
    }

    private void startMeasure(){
        EventBus.getDefault().post(new EventModels.PageType(1));
    }


    /**
     * MAIN mode runs the view updates on the UI thread whatever thread posts the event; refresh
     * true is treated as connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEquipmentConnectStatus(EventModels.ReloadEvent event){
        if(event.refresh){
            showConnectedState();
        }else{
            showDisconnectedState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
