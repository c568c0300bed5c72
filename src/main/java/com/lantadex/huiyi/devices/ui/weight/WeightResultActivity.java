/*
 * Shows one body-weight measurement, lets the user tag and annotate it, and submits it.
 * loadInitialData reads eight readings, the height and the user from the launching Intent into
 * measureList, and showResult derives a weight band from height-based limits and fills the result
 * grid. Meanwhile initLocation starts a repeating AMap client whose updates reach handleLocation
 * and set address, and failures lead through snackbars to relocate or the settings page.
 * submitResult sends everything and opens the report page.
 */
package com.lantadex.huiyi.devices.ui.weight;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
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
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.adapter.WeightResultAdapter;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.CircleView;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeightResultActivity extends AppBarActivity implements View.OnClickListener {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_tag)
    RecyclerView layoutTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_retest)
    TextView retest;
    @BindView(R.id.tv_finish)
    TextView finish;

    @BindView(R.id.iv_type)
    CircleView ivType;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.divider_result)
    View dividerResult;
    @BindView(R.id.recycleview_result)
    RecyclerView recycleviewResult;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Replaced on every initLocation call. relocate and onDestroy stop and destroy the current
     * client before it is dropped.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created on the first failed fix and then reused, so that onDestroy's removeCallbacks cancels
     * every pending post through this one reference.
     */
    private Runnable locationPermissionTask;

    //适用范围标签
    List<SelectBean> tagList;
    /**
     * Fixed order built by loadInitialData: weight at index 0, BMI at 1, then six body-composition
     * readings. showResult needs exactly these eight entries, and submitResult appends height as a
     * ninth.
     */
    List<MeasureData> measureList;
    private String userName;
    private String idNo;
    /**
     * Last non-empty address from a successful fix, empty until one arrives.
     */
    private String address;
    private String height;
    /**
     * Set to this in initViews, so the anonymous subscriber in submitResult and showExitDialog can
     * reach the activity.
     */
    private Activity activity;
    /**
     * Weight band label chosen by showResult and sent with the report.
     */
    private String level;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.tv_level3)
    TextView tvLevel3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_weight_result;
    }

    @Override
    protected void initViews() {
        activity = this;
        initUi();
        initLocation();
    }

    @Override
    protected void loadInitialData() {
        // data must hold at least eight readings, and the index-to-label mapping below is fixed:
        // for example, data[0] is the weight and data[4] the device BMI.
        String[] data = getIntent().getStringArrayExtra("result");
        userName = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        height = getIntent().getStringExtra("height");
        measureList = new ArrayList<>();
        measureList.add(new MeasureData(data[0], "体重"));
        // A device BMI of exactly "0.0" counts as missing, and the BMI is then computed from
        // height and weight instead. For 160 and 65 that gives 65 / 2.56 = 25.4.
        if (!data[4].equals("0.0")) {
            measureList.add(new MeasureData(data[4], "体质指数(BMI)"));
        } else {
            String normalBmi = calculateBmi(height,data[0]);
            measureList.add(new MeasureData(normalBmi, "体质指数(BMI)"));
        }
        measureList.add(new MeasureData(data[1], "体脂肪率"));
        measureList.add(new MeasureData(data[2], "肌肉含量"));
        measureList.add(new MeasureData(data[3], "体水分率"));
        measureList.add(new MeasureData(data[7], "内脏脂肪"));
        // Bone mass is reformatted to one decimal, so a raw "0" becomes "0.0", which showResult
        // still filters out as empty.
        double exactData = Double.valueOf(data[6]);
        measureList.add(new MeasureData(String.format("%.1f", exactData), "骨量"));
        measureList.add(new MeasureData(data[5], "基础代谢率"));
        showResult(measureList);
        scrollView.smoothScrollTo(0,10);
    }

    private String calculateBmi(String height, String data) {
        // height is in centimetres and is divided by 100 to get metres before squaring. Both
        // strings must parse as numbers, or Double.valueOf throws NumberFormatException.
        Double heightD = Double.valueOf(height);
        //保留一位小数
        return String.format("%.1f",Double.valueOf(data) / Math.pow(heightD / 100, 2));
    }


    private void showResult(List<MeasureData> measureData) {
        // Any list that does not have exactly eight entries leaves the views untouched.
        if (measureData == null || measureData.size() != 8) {
            return;
        }
        double height1 = Double.valueOf(height);
        // These are the weights at BMI 18.5, 25 and 28 for this height. At 160 cm the factor is
        // 2.56, which shows as 47.4, 64.0 and 71.7.
        double tip1 = 18.5 * Math.pow(height1 / 100, 2);
        double tip2 = 25.0 * Math.pow(height1 / 100, 2);
        double tip3 = 28.0 * Math.pow(height1 / 100, 2);
        tvLevel1.setText(String.format("%.1f", tip1));
        tvLevel2.setText(String.format("%.1f", tip2));
        tvLevel3.setText(String.format("%.1f", tip3));

        // Comparisons use the unrounded limits. Above tip3 is the highest band, below tip1 the
        // lowest, up to and including tip2 is normal, and anything else (tip3 itself included) is
        // the band in between. At 160 cm, a weight of 65 lands in that last band.
        Double weight = Double.valueOf(measureData.get(0).getValue());
        if (weight > tip3) {
            ivType.setData("过重", R.color.color_ff5256, R.color.color_fe7a7d);
            level = "过重";
        } else if (weight < tip1) {
            ivType.setData("偏轻", R.color.color_429fff, R.color.color_56b1ff);
            level = "偏轻";
        } else if (weight <= tip2) {
            ivType.setData("正常", R.color.color_95d452, R.color.color_abec64);
            level = "正常";
        } else {
            ivType.setData("偏重", R.color.color_ffcd00, R.color.color_ffee00);
            level = "偏重";
        }
        tvWeight.setText(measureData.get(0).getValue());
        tvBmi.setText(measureData.get(1).getValue());

        // Indices 0 and 1 already appear in the header, so the grid only gets the other readings
        // whose text is not exactly "0" or "0.0". A value such as "0.00" would still be listed.
        List<MeasureData> measureDataList = new ArrayList<>();
        for (int i = 0; i < measureData.size(); i++) {
            if (i > 1 && !measureData.get(i).getValue().equals("0") && !measureData.get(i).getValue().equals("0.0")) {
                measureDataList.add(measureData.get(i));
            }
        }
        // When no reading remains, the grid and its divider are hidden instead of leaving an empty
        // area.
        if (measureDataList.size() > 0) {
            recycleviewResult.setLayoutManager(new GridLayoutManager(this, 3));
            WeightResultAdapter weightResultAdapter = new WeightResultAdapter();
            weightResultAdapter.setWeight(weight);
            weightResultAdapter.setNewData(measureDataList);
            recycleviewResult.setAdapter(weightResultAdapter);
            recycleviewResult.setVisibility(View.VISIBLE);
            dividerResult.setVisibility(View.VISIBLE);
        } else {
            recycleviewResult.setVisibility(View.GONE);
            dividerResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds a new client and option set on every call, which is why relocate stops and destroys
     * the previous client first.
     */
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(this);

        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听

        locationClient.setLocationListener(LocationListener.of(this));
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);

        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        // Because onceLocation is false and the interval is 2000 ms, the client keeps calling
        // handleLocation about every two seconds until it is stopped. Each fix therefore
        // overwrites address and the stored coordinates.
        locationClient.startLocation();//启动定位
    }

    /**
     * There are three outcomes. A non-null update with a nonzero location type and error code 0
     * stores coordinates and address. Any other non-null update schedules the permission snackbar
     * a second later. A null update shows the failure text with a retry action.
     */
    void handleLocation(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getLocationType() != 0 && aMapLocation.getErrorCode() == 0) {
                AppConfig appConfig = AppConfig.getInstance();
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                // Latitude and longitude are kept as strings in the shared AppConfig singleton, so
                // getExtraUrlD and getExtraUrlE return the newest fix.
                appConfig.setExtraUrlD(String.valueOf(latitude));
                appConfig.setExtraUrlE(String.valueOf(longitude));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                String date = df.format(new Date(aMapLocation.getTime()));
                // An empty address leaves both address and the label unchanged, so the earlier
                // fix's text stays on screen.
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    //返回的地址
                    address = aMapLocation.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                    }
                }
            } else {
                //定位失败
                scheduleLocationRetry();
            }
        } else {
            tvLocation.setText(getResources().getString(R.string.location_failed));
            SnackbarUtils.showShortWithAction(tvLocation, "定位失败哦",
                    "再尝试一次", RelocateClickListener.of(this));
        }
    }

    /**
     * Stopping and destroying the old client before initLocation keeps only one client reporting.
     */
    void relocate(View view) {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        initLocation();
    }

    /**
     * The client keeps reporting every two seconds, so each failed update posts the same task
     * again.
     */
    private void scheduleLocationRetry() {
        if (locationPermissionTask == null) {
            locationPermissionTask = LocationPermissionTask.of(this);
        }
        tvLocation.postDelayed(locationPermissionTask, 1000);
    }


    void openSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    /**
     * Package-visible so that LocationPermissionTask can call it. The snackbar action opens app
     * settings through OpenSettingsListener.
     */
    final void showPermissionDialog() {
        SnackbarUtils.showShortWithAction(tvLocation, "没有开启定位权限哦",
                "现在去", OpenSettingsListener.of(this));
    }


    private void initUi() {
        setTitle(R.string.test_result);
        setToolbarRightVisibility(View.INVISIBLE);
        tvTime.setText(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        retest.setOnClickListener(this);
        finish.setOnClickListener(this);
        initTagList();
    }

    /**
     * The extra keys here must match those read in loadInitialData, and data needs at least eight
     * entries.
     */
    public static void lauch(Activity context, String[] data, String idNo, String userName, String height) {
        Intent intent = new Intent(context, WeightResultActivity.class);
        intent.putExtra("result", data);
        // height is later parsed as a number of centimetres by calculateBmi and showResult.
        intent.putExtra("height", height);
        intent.putExtra("name", userName);
        intent.putExtra("idNo", idNo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // tv_retest starts a new measurement by launching WeightActivity and closing this screen
        // without submitting. tv_finish submits, and the screen closes only after the server
        // returns a report id.
        switch (v.getId()) {
            case R.id.tv_retest:
                WeightActivity.lauch(this);
                finish();
                break;
            case R.id.tv_finish:
                submitResult();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending permission task is removed first so that it cannot show a snackbar after the
        // activity is gone.
        if (locationPermissionTask != null && tvLocation != null) {
            tvLocation.removeCallbacks(locationPermissionTask);
        }
        super.onDestroy();
        // Stops and releases the client. Any exception is printed and ignored.
        if (null != locationClient) {
            try {
                locationClient.stopLocation();
                locationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTagList() {
        layoutTag.setLayoutManager(new GridLayoutManager(this, 4));
        TagLayoutAdapter adapter = new TagLayoutAdapter();
        // tagList is the list the adapter shows. Toggles change it in place, and submitResult
        // reads those selections through TagUtils.getSelectedTagString.
        tagList = buildTagList(getResources().getStringArray(R.array.glucoseMeterTagArray));
        adapter.setNewData(tagList);
        // A click flips the tapped tag in tagList and then redraws every item.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toggleSelect(tagList, i);
                adapter.notifyDataSetChanged();
            }
        });
        layoutTag.setAdapter(adapter);
        layoutTag.addItemDecoration(new GridItemDecoration(4, 20, false));
    }

    /**
     * reverse current selection
     *
     * @param pos item position
     */
    private void toggleSelect(List<SelectBean> list, int pos) {
        if (list.get(pos).isSelected()) {
            list.get(pos).setSelected(false);
        } else {
            list.get(pos).setSelected(true);
        }
    }

    /**
     * Every tag starts unselected and keeps resource order. An empty array gives an empty list and
     * an empty grid.
     */
    private List<SelectBean> buildTagList(String[] arrays) {
        List<SelectBean> list = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            SelectBean selectBean = new SelectBean();
            selectBean.setSelected(false);
            selectBean.setS(arrays[i]);
            list.add(selectBean);
        }
        return list;
    }

    private void submitResult() {
        // With no address from a fix yet, the AppConfig.getExtraUrlA value is used and also kept
        // in address.
        if (TextUtils.isEmpty(address)) {
            address = AppConfig.getInstance().getExtraUrlA();
        }
        String tags = TagUtils.getSelectedTagString(tagList);
        String remark = etRemark.getText().toString();
        // the list holds 8 measurements; the height is appended only once
        if (measureList.size() < 9) {
            measureList.add(new MeasureData(height, "身高"));
        }
        ApiService.submitMeasureReport(address, measureList, 3,
                "A003 XYA 01 ", idNo, userName, remark, "", level, tags)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to ReportId, and its id goes into the report page
                        // address together with idNo, userName and the string "3".
                        ReportId reportId = (ReportId) o;
                        String v = String.valueOf(reportId.getReportId());
                        BroswerActivity.launch(activity, AppUtils.appendSpm(AppUtils.appendReportUnion(UrlConfig.getUrlConfig()
                                .getDeviceBean().getResultWf(), idNo, userName, v, "3"),
                                "android.weightResult"));
                        // The screen closes only on success. On error, the base subscriber's
                        // handling runs and the user stays here with the entered tags and remark.
                        onComplete();
                        WeightResultActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onToolbarAction(int action) {
        // The left toolbar action and the back key both ask for exit confirmation instead of
        // closing directly.
        if (action == ACTION_LEFT) {
            showExitDialog();
        }

    }

    private void showExitDialog() {
        DialogHelper.showConfirm(activity, "是否退出测量");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
