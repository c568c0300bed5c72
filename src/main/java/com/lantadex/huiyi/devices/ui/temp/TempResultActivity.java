/*
 * Shows one temperature reading passed in by intent and sorts it into one of four fever levels. It
 * lets the user pick tags and add a remark, then submits everything as a report. While the screen
 * is open, an AMap location client polls every two seconds. Each good fix writes latitude and
 * longitude into AppConfig and puts the resolved address in the location label, and that address
 * is sent with the report. The intent's sourceCode chooses ear (0) or oral (any other value) for
 * the label, report type, report code and retest path, and a successful submission opens the
 * result page in the in-app browser and closes this screen.
 */
package com.lantadex.huiyi.devices.ui.temp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.utils.SnackbarUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.ui.EarTempActivity;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.CircleView;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 测量结果
 */

public class TempResultActivity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_type)
    CircleView ivType;
    @BindView(R.id.tv_measuretype)
    TextView tvMeasuretype;
    @BindView(R.id.tv_measurenum)
    TextView tvMeasurenum;
    @BindView(R.id.layout_tag)
    RecyclerView layoutTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_retest)
    TextView tvRetest;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * idNo and name come only from intent extras and are passed unchanged into the report
     * submission and the result URL.
     */
    String idNo;
    String name;
    int sourceCode;
    /**
     * Held so the anonymous listeners below can launch screens and finish this one without
     * qualifying this.
     */
    Activity activity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_temp_result;
    }

    @Override
    protected void initViews() {
        activity = this;
        startLocation();
        initTitleAndViews();
    }

    /**
     * Stays null until a fix with a non-empty address arrives; submitResult falls back to
     * AppConfig's extra URL A value while it is empty.
     */
    String address;//定位的地址
    /**
     * Set by updateTempLevel and sent as the level field of the report.
     */
    String tempLevel;//温度等级
    /**
     * Holds exactly one entry: the reading with its ear or oral label.
     */
    List<MeasureData> measureDataList;
    List<SelectBean> tagList;
    /**
     * 5 for ear readings, 6 for oral; sent with the report and appended to the result URL.
     */
    int reportType;

    @Override
    protected void loadInitialData() {
        // A missing extra reads as 0, so an intent without sourceCode is treated as an ear
        // reading.
        sourceCode = getIntent().getIntExtra("sourceCode", 0);
        idNo = getIntent().getStringExtra("idNo");
        name = getIntent().getStringExtra("name");
        // Must be a decimal number string, because updateTempLevel parses it with Float.valueOf,
        // which throws on null or non-numeric text.
        String result = getIntent().getStringExtra("result");

        measureDataList = new ArrayList<>();
        //耳温:0    口温:其他
        if (sourceCode == 0) {
            reportType = 5;
            measureDataList.add(new MeasureData(result, "耳温"));
            tvMeasuretype.setText("耳温");
        } else {
            reportType = 6;
            measureDataList.add(new MeasureData(result, "口温"));
            tvMeasuretype.setText("口温");
        }
        tvMeasurenum.setText(result);
        updateTempLevel(sourceCode, result);
    }

    /**
     * Bands are checked top down and the first match wins: 39.5 gives 高热, exactly 39 and 37.3 give
     * 发热 (the top bound is strict, the others inclusive), 36.0 gives 正常 and 35.9 gives 偏低. The
     * circle view shows the same label text with a pair of colors.
     */
    private void updateTempLevel(int sourceCode, String result) {
        float temp = Float.valueOf(result);
        if (temp > 39) {
            tempLevel = "高热";
            ivType.setData("高热", R.color.color_ff5256, R.color.color_fe7a7d);
        } else if (temp >= 37.3f) {
            tempLevel = "发热";
            ivType.setData("发热", R.color.color_ffcd00, R.color.color_ffee00);
        } else if (temp >= 36) {
            tempLevel = "正常";
            ivType.setData("正常", R.color.color_95d452, R.color.color_abec64);
        } else {
            tempLevel = "偏低";
            ivType.setData("偏低", R.color.color_429fff, R.color.color_56b1ff);
        }
    }

    private void initTitleAndViews() {
        setTitle(R.string.test_result);
        setToolbarRightVisibility(View.INVISIBLE);
        // The time shown is when this screen was built, not when the reading was taken.
        tvTime.setText(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        tvRetest.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        initTagList();
    }

    private void initTagList() {
        // Four tags per row, matching the four columns given to GridItemDecoration below.
        layoutTag.setLayoutManager(new GridLayoutManager(this, 4));
        TagLayoutAdapter adapter = new TagLayoutAdapter();
        // Tag texts come from the glucoseMeterTagArray resource, and every tag starts unselected.
        tagList = buildTags(getResources().getStringArray(R.array.glucoseMeterTagArray));
        adapter.setNewData(tagList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips one flag in the shared tagList, which the adapter shows and submitResult
                // reads, then refreshes the whole adapter to redraw it.
                toggleSelect(tagList,position);
                adapter.notifyDataSetChanged();
            }
        });
        layoutTag.setAdapter(adapter);
        layoutTag.addItemDecoration(new GridItemDecoration(4, 20, false));
    }

    /**
     * Inverts the selected flag of one tag; an out-of-range position throws from List.get.
     */
    private void toggleSelect(List<SelectBean> tagList, int position) {
        if(tagList.get(position).isSelected()){
            tagList.get(position).setSelected(false);
        }else{
            tagList.get(position).setSelected(true);
        }
    }

    /**
     * 生成tag列表
     */
    private List<SelectBean> buildTags(String [] tags) {
        List<SelectBean> tagList = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            SelectBean selectBean = new SelectBean();
            selectBean.setSelected(false);
            selectBean.setS(tags[i]);
            tagList.add(selectBean);
        }
        return tagList;
    }

    private void startLocation() {
        // Creates a new client on each call, which is why retryLocation releases the old one
        // first.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                onLocated(location);
            }
        });
        // 设置为高精度定位模式
        locationOption.setInterval(2000L);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address lookup must be on, or getAddress would give nothing for the location label.
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    private void onLocated(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A location type of 0 or any nonzero error code counts as a failed fix and schedules
            // a permission prompt one second later. Because polling continues, each failed fix in
            // a row schedules another prompt.
            if (aMapLocation.getLocationType() == 0 || aMapLocation.getErrorCode() != 0) {
                scheduleLocationRetry();
            } else {
                AppConfig appConfig = AppConfig.getInstance();
                // Coordinates are stored as decimal strings in the shared AppConfig singleton and
                // are overwritten on every good fix.
                appConfig.setExtraUrlD(String.valueOf(aMapLocation.getLatitude()));
                appConfig.setExtraUrlE(String.valueOf(aMapLocation.getLongitude()));
                Date date = new Date(aMapLocation.getTime());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                df.format(date);
                // When a fix has no address, the label and the address field keep their previous
                // values.
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    address = aMapLocation.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                    }
                }
            }
        } else {
            // A null location shows the failure text and offers a one-tap retry that rebuilds the
            // client.
            tvLocation.setText(getResources().getString(R.string.location_failed));
            SnackbarUtils.showShortWithAction(tvLocation, "定位失败哦", "再尝试一次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLocation(v);
                }
            });
        }
    }

    /**
     * Stopping and destroying the old client before startLocation keeps two clients from polling
     * at once; the view argument is unused.
     */
    private void retryLocation(View v) {
        releaseLocationClient();
        startLocation();
    }

    private void scheduleLocationRetry() {
        // Posting through the label runs the prompt on the main thread after 1000 ms.
        tvLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocationPermissionDialog();
            }
        }, 1000L);
    }

    private void openLocationSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    /**
     * The snackbar's action button calls AppUtils.openAppSettings for this app.
     */
    final void showLocationPermissionDialog() {
        SnackbarUtils.showShortWithAction(tvLocation, "没有开启定位权限哦", "现在去", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationSettings(v);
            }
        });
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so the listener no longer updates views of a destroyed screen.
        releaseLocationClient();
    }

    private void releaseLocationClient() {
        if (locationClient != null) {
            // Any exception from stopping or destroying the client is printed and swallowed, so
            // teardown continues.
            try {
                locationClient.stopLocation();
                locationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Finishes the calling activity after starting this one, so back navigation does not return to
     * it.
     */
    public static void lauch(Activity activity, int sourceCode, String idNo, String name, String result) {
        Intent intent = new Intent(activity, TempResultActivity.class);
        intent.putExtra("sourceCode", sourceCode);
        intent.putExtra("idNo", idNo);
        intent.putExtra("name", name);
        intent.putExtra("result", result);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_retest:
                // Ear readings restart at once. Oral readings first show a dialog asking the user
                // to reinsert and then remove the device, and only its positive button opens the
                // oral measuring screen and closes this one.
                if (sourceCode == 0) {
                    EarTempActivity.lauch(activity);
                    activity.finish();
                } else {
                    new CustomDialog.Builder(activity).setTitle("提醒").setMessage("请重新插入设备后再次拔出进行测量").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MouthTempActivity.lauch(activity);
                            dialog.dismiss();
                            activity.finish();
                        }
                    }).create().show();
                }
                break;
            case R.id.tv_finish:
                submitResult();
                break;
        }
    }

    /**
     * 自测自评提交浏览器
     */
    private void submitResult() {
        // Used when no location fix has supplied an address yet.
        if (TextUtils.isEmpty(address)) {
            address = AppConfig.getInstance().getExtraUrlA();
        }
        // Only tags whose selected flag is set go into the string built by TagUtils.
        String tags = TagUtils.getSelectedTagString(tagList);
        String remark = etRemark.getText().toString();
        String reportCode = getReportCode(sourceCode);
        // onNext casts the emitted value to ReportId, so the service must emit that type.
        ApiService.submitMeasureReport(address, measureDataList, reportType, reportCode, idNo, name, remark, "", tempLevel,tags)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleReport((ReportId) o);
                    }

                    // Builds the result URL from the device config's result address plus idNo,
                    // name, the returned report id and reportType, then opens it in the browser
                    // screen. It then completes the subscriber and closes this screen.
                    public void handleReport(ReportId id) {
                        //handle report id
                        BroswerActivity.launch(activity, AppUtils.appendReportUnion(UrlConfig.getUrlConfig().getDeviceBean().getResultOt(), idNo, name, String.valueOf(id.getReportId()), String.valueOf(reportType)));
                        onComplete();
                        TempResultActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 0 maps to the ear report code and any other source to the oral one, mirroring reportType.
     */
    private String getReportCode(int sourceCode) {
        String reportCode;
        if (sourceCode == 0) {
            reportCode = "A004 XYA 01";

        } else {
            reportCode = "A005 XYA 01";
        }
        return reportCode;
    }


    /**
     * Back is intercepted so that leaving always goes through an exit confirmation instead of
     * finishing directly.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 询问退出
     */
    private void confirmExit() {
        DialogHelper.showCancelableConfirm(this, "是否退出测量", false);
    }

}
