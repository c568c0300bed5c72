/*
 * Shows the measurement screen for one bound patient. lauch starts it with the patient as a
 * parcelable extra; initViews reads that extra and builds the list, and loadInitialData shows the
 * patient's name, so it must run after initViews. A recycler view lists cached readings under a
 * blank header. Back, from either the on-screen button or the hardware key, opens an exit
 * confirmation instead of closing. A local broadcast receiver shows or hides the Bluetooth-state
 * banner according to a status string.
 */
package com.lantadex.huiyi.devices.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.devices.adapter.BongMainAdapter;
import com.lantadex.huiyi.devices.entity.BindData;
import com.lantadex.huiyi.devices.entity.BongMainData;

import java.util.ArrayList;
import java.util.List;

public class BongMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The generated binding class fills these fields by looking up each ID in the inflated layout,
     * so the fields cannot be private.
     */
    @BindView(R.id.btn_back)
    IconFontView btnBack;//返回按钮
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;//就诊人名字
    @BindView(R.id.view_setting)
    TextView viewSetting;//设置界面按钮
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.twink_refresh)
    MaterialRefreshLayout twinkRefresh;
    /**
     * The banner that statusReceiver toggles: hidden while the status is CONNECTED and shown for
     * any other value.
     */
    @BindView(R.id.tv_blestate)
    TextView tvBlestate;

    /**
     * recyclerview适配器对象
     */
    BongMainAdapter adapter;

    /**
     * 类名标签，主要用于log输出时识别在哪个文件中
     */
    String tag = BongMainActivity.class.getSimpleName();

    /**
     * 当前activity对象
     */
    Activity activity;
    /**
     * 来之上一个界面传入过来的绑定的就诊人信息
     */
    BindData bindData;
    /**
     * recyclerview数据结合
     */
    List<BongMainData> dataList;
    /**
     * recyclerview顶部view
     */
    TextView headerView;

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_bong_main;
    }

    @Override
    protected void initViews() {

        // Kept as the owner for the confirmation dialogs; it is null until initViews runs.
        activity = this;
        viewSetting.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The screen must be started through lauch so that "data" is set. bindData is dereferenced
        // without a null check in setupRecyclerView and loadInitialData.
        bindData = getIntent().getParcelableExtra("data");
        setupRecyclerView();
    }

    /**
     * 设置recyclerview，并且初始化适配器
     */
    private void setupRecyclerView() {

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // A blank header 60 pixels tall, white, with its text aligned to bottom centre; it sits
        // above the first reading.
        headerView = new TextView(this);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 60));
        headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerView.setBackgroundResource(R.color.white);
        dataList = new ArrayList<>();
        // When the app config holds cached readings they replace the empty list; otherwise the
        // adapter starts with no rows.
        if (AppConfig.getInstance().getBongCache() != null)
            dataList = AppConfig.getInstance().getBongCache();

        // The adapter receives the patient's name and ID number along with its rows, so it depends
        // on bindData being present.
        adapter = new BongMainAdapter(this, bindData.getName(), bindData.getIdNo());
        adapter.addHeaderView(headerView);
        adapter.setNewData(dataList);
        recycleView.setAdapter(adapter);

        twinkRefresh.finishRefresh();
        twinkRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {


            }
        });
    }

    @Override
    protected void loadInitialData() {

        tvPatientName.setText(bindData.getName());
    }

    private void emptyAction() {

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    /**
     * 启动activity，并传递bind参数
     */
    public static void lauch(Activity activity, BindData bindData) {

        // The extra key "data" must match the key read in initViews.
        Intent intent = new Intent(activity, BongMainActivity.class);
        intent.putExtra("data", bindData);
        activity.startActivity(intent);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {

        // Only the back button is handled here. Clicks from the settings view, which also uses
        // this listener, match no case and do nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                DialogHelper.showConfirm(activity, "是否退出测量");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean r;
        // Returning true consumes the back key, so the system does not finish the activity;
        // closing is left to the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //此处加提示关闭测量界面
            DialogHelper.showConfirm(activity, "是否退出测量");
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    /**
     * 接收关闭界面的事件
     */
    @Override
    public void onNotifyClose(EventModels.CloseAction event) {

        if (event.action == "close_this")
            finish();
    }

    /**
     * The status extra is compared with TextUtils.equals, so a missing extra (null) counts as not
     * connected and shows the banner.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String status = intent.getStringExtra("status");
            Log.i(tag, "onReceive: status = " + status);
            if (TextUtils.equals(status, "CONNECTED"))
                tvBlestate.setVisibility(View.GONE);
            else
                tvBlestate.setVisibility(View.VISIBLE);
        }
    };

}
