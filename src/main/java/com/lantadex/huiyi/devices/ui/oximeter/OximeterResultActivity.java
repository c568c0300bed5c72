/*
 * Shows the result of an oximeter measurement and submits it as a report. lauch checks the values
 * and starts the screen with four extras, which loadInitialData reads to fill the views, derive a
 * conclusion and build the two measurement entries. The same step starts continuous location
 * updates that fill the address label. The user toggles tags in a four-column grid and adds a
 * remark; Finish submits everything and, on success, opens the report page in BroswerActivity.
 * Retest goes back to OximeterActivity, while the back key and the toolbar's left action show an
 * exit confirmation.
 */
package com.lantadex.huiyi.devices.ui.oximeter;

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
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.lantadex.huiyi.devices.view.OximeterView;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：测量结果页面
 */

public class OximeterResultActivity extends AppBarActivity implements View.OnClickListener {

    @BindView(R.id.retest)
    TextView tvRetest;
    @BindView(R.id.finish)
    TextView tvFinish;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_type)
    OximeterView ivType;
    @BindView(R.id.tv_oximeter)
    TextView tvOximeter;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    /**
     * Must hold a decimal integer, because loadInitialData and parseSpo2Level parse it with
     * Integer.valueOf, which throws NumberFormatException otherwise; lauch checks only that it is
     * non-empty.
     */
    String oximeterValue;//血氧值
    String heartRate;//心率
    @BindView(R.id.layout_tag)
    RecyclerView layoutTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    String idNo;
    String patientName;
    /**
     * Holds the latest non-empty address from the location callback; submitResult falls back to
     * AppConfig's getExtraUrlA when it is still empty.
     */
    String address;
    /**
     * One of the three levels from parseSpo2Level; it is sent as the report's conclusion.
     */
    String conclusion;
    /**
     * The same list backs the tag adapter and is read on submit, so a toggle in the grid is what
     * gets submitted.
     */
    List<SelectBean> tags;
    /**
     * Holds two entries, oxygen saturation first and then heart rate.
     */
    List<MeasureData> measureDataList;
    /**
     * Kept so the anonymous subscriber in submitResult can pass this activity to
     * BroswerActivity.launch.
     */
    Activity activity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oximeter_result;
    }

    @Override
    protected void initViews() {
        setToolbarRightVisibility(View.INVISIBLE);
        setTitle(R.string.test_result);
        activity=this;
        tvFinish.setOnClickListener(this);
        tvRetest.setOnClickListener(this);
        initTagLayout();
    }

    @Override
    protected void loadInitialData() {
        // The displayed time is the moment this screen loads, not when the reading was taken.
        tvTime.setText(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        oximeterValue = getIntent().getStringExtra("oximeter");
        heartRate = getIntent().getStringExtra("heartRate");
        idNo = getIntent().getStringExtra("idNo");
        patientName = getIntent().getStringExtra("name");
        tvHeartrate.setText(heartRate);
        tvOximeter.setText(oximeterValue);
        ivType.setValue(Integer.valueOf(oximeterValue));
        conclusion = parseSpo2Level(oximeterValue);
        measureDataList = new ArrayList<>();
        MeasureData oximeter = new MeasureData(oximeterValue, "血氧饱和度");
        MeasureData heartRateData = new MeasureData(heartRate, "心率");
        measureDataList.add(oximeter);
        measureDataList.add(heartRateData);
        startLocation();
        // Scrolls the content to y = 10 pixels from the top once the data is in place.
        scrollView.smoothScrollTo(0,10);
    }

    /**
     * Levels: 95 or more is "正常", 90 or less is "低血氧症", and 91 to 94 is "氧失饱和". For example, 93
     * fails the first test and the second, so it yields "氧失饱和".
     */
    private String parseSpo2Level(String spo2) {
        int value = Integer.valueOf(spo2);
        String spo2Level = value >= 95 ? "正常" : value <= 90 ? "低血氧症" : "氧失饱和";
        return spo2Level;
    }

    private void initTagLayout() {
        // The four columns match the span count given to GridItemDecoration below.
        layoutTag.setLayoutManager(new GridLayoutManager(this, 4));
        TagLayoutAdapter tagLayoutAdapter = new TagLayoutAdapter();
        tags = buildTags(getResources().getStringArray(R.array.oximeterTagArray));
        tagLayoutAdapter.setNewData(tags);
        // Selection state lives in the SelectBean items themselves, so tags is both the adapter's
        // data and the input to TagUtils.getSelectedTagString on submit.
        tagLayoutAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            toggleTagSelection(tags, position);
            adapter.notifyDataSetChanged();
        });
        layoutTag.setAdapter(tagLayoutAdapter);
        layoutTag.addItemDecoration(new GridItemDecoration(4, 20, false));
    }

    /**
     * Flips the selected flag of the item at position.
     */
    private void toggleTagSelection(List<SelectBean> startList, int position) {
        if (startList.get(position).isSelected()) {
            startList.get(position).setSelected(false);
        } else {
            startList.get(position).setSelected(true);
        }
    }

    /**
     * Builds one unselected SelectBean per string, in array order.
     */
    private List<SelectBean> buildTags(String[] tags) {
        List<SelectBean> startList = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            SelectBean bean = new SelectBean();
            bean.setSelected(false);
            bean.setS(tags[i]);
            startList.add(bean);
        }
        return startList;
    }


    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Each call creates a fresh client; restartLocation stops and destroys the old one first. The
     * options request continuous high-accuracy updates every 2000 ms, with address lookup.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(location -> {
            if (null != location) {
                //errCode等于0代表定位成功
                if (location.getLocationType() == 0 || location.getErrorCode() != 0) {
                    retryLocationLater();
                    return;
                }
                // Successful fixes store latitude and longitude as strings in AppConfig's extra
                // URL fields D and E.
                AppConfig config = AppConfig.getInstance();
                config.setExtraUrlD(String.valueOf(location.getLatitude()));
                config.setExtraUrlE(String.valueOf(location.getLongitude()));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);//定位时间
                // Only a non-empty address replaces the stored one, so the last good address
                // survives later updates that have none.
                if (!TextUtils.isEmpty(location.getAddress())) {
                    address = location.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                    }
                }
            } else {
                // A null location shows the failure text and offers a snackbar action that
                // rebuilds the client through restartLocation.
                tvLocation.setText(getResources().getString(R.string.location_failed));
                SnackbarUtils.showShortWithAction(tvLocation,"定位失败哦", "再尝试一次",this::restartLocation);
            }
        });

        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //持续定位
        locationOption.setOnceLocation(false);
        //设置定位间隔
        locationOption.setInterval(1000 * 2);

        //设置返回地址信息
        locationOption.setNeedAddress(true);

        locationOption.setWifiActiveScan(true);

        //不允许模拟位置
        locationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        //启动定位
        locationClient.startLocation();
    }


    /**
     * Takes a View so it fits the snackbar action callback.
     */
    private void restartLocation(View view) {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        startLocation();
    }

    private void retryLocationLater() {
        // Posting through tvLocation's handler delays the snackbar by 1000 ms.
        tvLocation.postDelayed(this::showLocationPermissionDialog, 1000);
    }

    private void openSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    final void showLocationPermissionDialog() {
        SnackbarUtils.showShortWithAction(tvLocation,"没有开启定位权限哦", "现在去",this::openSettings);
    }


    /**
     * Both measurement values are checked before the patient fields. A failed check shows a toast
     * and leaves the caller open; on success the caller is finished, so this screen takes its
     * place.
     */
    public static void lauch(Activity activity, String oximeter, String heartRate, String userName, String idNumber) {
        if(TextUtils.isEmpty(oximeter)||TextUtils.isEmpty(heartRate)){
            ToastUtils.show(activity, "测量信息无效，请重新测试");
            return;
        }
        if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(idNumber)){
            ToastUtils.show(activity, "就诊人信息为空,请检查就诊人信息");
            return;
        }
        Intent it = new Intent(activity, OximeterResultActivity.class);
        it.putExtra("heartRate", heartRate);
        it.putExtra("oximeter", oximeter);
        it.putExtra("name", userName);
        it.putExtra("idNo", idNumber);
        activity.startActivity(it);
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retest:
                // Starts a new measurement and closes this result, so it does not stay on the back
                // stack.
                OximeterActivity.lauch(this);
                finish();
                break;
            case R.id.finish:
                submitResult();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and destroyed whenever it exists, with or without fine-location permission.
        // Exceptions from the location SDK are printed and swallowed so destruction still
        // completes.
        if (locationClient != null) {
            try {
                locationClient.stopLocation();
                locationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills in the address fallback, collects the selected tags and the remark, and posts the
     * report. On success the returned report id, together with the patient's id number and name,
     * goes into the result URL that BroswerActivity opens, and this activity finishes.
     */
    private void submitResult() {
        if (TextUtils.isEmpty(address)) {
            address = AppConfig.getInstance().getExtraUrlA();
        }
        String tagString = TagUtils.getSelectedTagString(tags);
        String descInfo=etRemark.getText().toString();
        ApiService.submitMeasureReport(
                address, measureDataList, 1, "A001 XYA 01"
                , idNo, patientName, descInfo, "", conclusion, tagString).subscribe(new ProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                // Assumes the response is a ReportId; any other type throws ClassCastException
                // here.
                ReportId idNum = (ReportId) o;
                handleReport(idNum);
            }

            public void handleReport(ReportId idNum) {
                String resultUrl= AppUtils.appendSpm(AppUtils.appendReportUnion(
                        UrlConfig.getUrlConfig().getDeviceBean().getResultOxy()
                        ,idNo,patientName,String.valueOf(idNum.getReportId()),"1"),"android.oximeterResult");

                BroswerActivity.launch(activity,resultUrl);
                OximeterResultActivity.this.finish();
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only ProgressSubscriber's default handling; the activity stays open,
                // so Finish can be pressed again.
                super.onError(e);
            }
        });
    }

    @Override
    protected void onToolbarAction(int action) {
        // Only ACTION_LEFT leads to the exit confirmation.
        if(action == ACTION_LEFT){
            showExitDialog();
        }
    }

    private void showExitDialog(){
        DialogHelper.showConfirm(this,"是否退出测量");
    }

    /**
     * The back key is consumed by returning true, which shows the exit confirmation instead of
     * closing the screen. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                flag=true;
                showExitDialog();
                break;
            }
            default: {

                flag = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return flag;
    }
}
