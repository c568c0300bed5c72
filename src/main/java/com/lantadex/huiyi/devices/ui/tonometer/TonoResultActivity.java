/*
 * Shows one blood-pressure reading passed in by intent and grades it. It lets the user pick tags
 * and add a remark, then submits a report and opens its result page in the browser screen.
 * initViews starts continuous location updates and builds the tag grid and buttons.
 * loadInitialData parses the reading into the pressure views, the level badge and the measures
 * list. handleLocation fills address as fixes arrive, and submitResult later reads address,
 * measures, bpLevel and tagList together.
 */
package com.lantadex.huiyi.devices.ui.tonometer;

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

/**
 * 血压测量结果
 */

public class TonoResultActivity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_type)
    CircleView ivType;
    @BindView(R.id.tv_systolicpressure)
    TextView tvSystolicpressure;
    @BindView(R.id.tv_diastolic_pressure)
    TextView tvDiastolicPressure;
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate;
    @BindView(R.id.layout_tag)
    RecyclerView layoutTag;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_retest)
    TextView retest;
    @BindView(R.id.tv_finish)
    TextView finish;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    Activity activity;

    /**
     * Level label set by updateBpLevel and sent with the report; stays null if the result string
     * had neither two nor three parts.
     */
    String bpLevel;

    /**
     * Filled in loadInitialData in the order systolic, diastolic, heart rate, and submitted in
     * that order.
     */
    List<MeasureData> measures;
    List<SelectBean> tagList;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    String idNo;
    String patientName;
    /**
     * Latest non-empty address from a location fix; submitResult falls back to AppConfig's extra A
     * value when it is still empty at submit time.
     */
    String address;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tono_result;
    }

    @Override
    protected void initViews() {
        activity = this;
        setToolbarRightVisibility(View.INVISIBLE);
        setTitle(R.string.test_result);
        startLocation();
        initTagLayout();
        initTimeAndButtons();

    }

    private void initTimeAndButtons() {
        tvTime.setText(DateUtils.formatMillis(System.currentTimeMillis(),"yyyy/MM/dd HH:mm:ss"));
        finish.setOnClickListener(this);
        retest.setOnClickListener(this);
    }


    @Override
    protected void loadInitialData() {
        idNo = getIntent().getStringExtra("idNo");
        patientName = getIntent().getStringExtra("name");

        // Expected as values joined by ';', e.g. "150;85" or "150;85;72"; any other part count
        // leaves the pressure views unset and measures empty.
        String result = getIntent().getStringExtra("result");
        String[] bpl = result.split(";");
        measures = new ArrayList<>();
        // 收缩压 舒张压
        if (bpl.length==2){
            tvSystolicpressure.setText(bpl[0]);
            updateBpLevel(bpl[0],bpl[1]);
            tvDiastolicPressure.setText(bpl[1]);
            // Without a third value the heart rate is shown and submitted as "0".
            tvHeartrate.setText("0");
            measures.add(new MeasureData(bpl[0],"收缩压(SBP)"));
            measures.add(new MeasureData(bpl[1],"舒张压(DBP)"));
            measures.add(new MeasureData("0","心率"));

        }else if (bpl.length==3){
            tvSystolicpressure.setText(bpl[0]);
            updateBpLevel(bpl[0],bpl[1]);
            tvDiastolicPressure.setText(bpl[1]);
            String heartRate = bpl[2];
            try {
               int mHeartRate =  Integer.valueOf(heartRate);
               // Values above 0xff00 have 0xff00 subtracted, e.g. 65300 becomes 20; text that is
               // not an integer is kept as received because the exception is swallowed.
               if (mHeartRate>0xff00){
                   mHeartRate = mHeartRate - 0xff00;
                   heartRate = mHeartRate+"";
               }
            }catch (Exception e){

            }

            tvHeartrate.setText(heartRate);
            measures.add(new MeasureData(bpl[0],"收缩压(SBP)"));
            measures.add(new MeasureData(bpl[1],"舒张压(DBP)"));
            measures.add(new MeasureData(heartRate,"心率"));
        }
        scrollView.smoothScrollTo(0,10);
    }


    /**
     * Branches are tried from most to least severe and the first match wins, so either reading
     * alone can raise the level: 130/95 fails the first two tests and lands in 轻度 through its
     * diastolic 95. 正常 needs systolic 90–119 and diastolic 60–79 together; a systolic under 90 or
     * a diastolic under 60, e.g. 85/70, falls through to 偏低. Both strings must parse as integers
     * or Integer.valueOf throws.
     */
    private void updateBpLevel(String systolicpressure,String diastolicPressure){
        int sysbp = Integer.valueOf(systolicpressure);
        int diabp = Integer.valueOf(diastolicPressure);
        if (sysbp>=180||diabp>=110){
            ivType.setData("重度",R.color.color_f2383c,R.color.color_ff5b5f);
            bpLevel = "重度";
        }else if ((sysbp <180&&sysbp>=160)||(diabp <110&&diabp>=100)){
            ivType.setData("中度",R.color.color_ff5256,R.color.color_fe7a7d);
            bpLevel = "中度";

        }else if ((sysbp <160&&sysbp>=140)||(diabp <100&&diabp>=90)){
            //轻度
            ivType.setData("轻度",R.color.color_ffcd00,R.color.color_ffee00);
            bpLevel = "轻度";

        }else if ((sysbp <140&&sysbp>=120)||(diabp <90&&diabp>=80)){
            // The badge text carries a line break; bpLevel stores the same words without it.
            ivType.setData("正常\r\n高值",R.color.color_14d8cf,R.color.color_1cede2);
            bpLevel = "正常高值";

        }else if (sysbp < 120&&sysbp>=90 && diabp < 80&&diabp>=60){
            ivType.setData("正常",R.color.color_95d452,R.color.color_abec64);
            bpLevel = "正常";
        }else if(sysbp >= 90&&diabp >= 60){
            ivType.setData("未知错误",R.color.color_429fff,R.color.color_56b1ff);
            bpLevel = "未知错误";
        }else{
            ivType.setData("偏低",R.color.color_429fff,R.color.color_56b1ff);
            bpLevel = "偏低";
        }
    }


    /**
     * Finishes the calling activity after starting this one, so going back does not return to it;
     * result must use the ';'-joined format read in loadInitialData.
     */
    public static void lauch(Activity activity, String result,String name,String idno){
        Intent intent = new Intent(activity,TonoResultActivity.class);
        intent.putExtra("result",result);
        intent.putExtra("name",name);
        intent.putExtra("idNo",idno);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Tags come from the oximeterTagArray resource, all unselected, shown in a four-column grid; a
     * click flips one entry in tagList and redraws, and submitResult reads those same objects.
     */
    private void initTagLayout() {
        layoutTag.setLayoutManager(new GridLayoutManager(this,4));
        TagLayoutAdapter adapter = new TagLayoutAdapter();
        tagList = buildTags(getResources().getStringArray(R.array.oximeterTagArray));
        adapter.setNewData(tagList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleSelected(tagList,position);
                adapter.notifyDataSetChanged();
            }
        });
        layoutTag.setAdapter(adapter);
        layoutTag.addItemDecoration(new GridItemDecoration(4,20,false));

    }

    /**
     * Flips the selected flag of the entry at position; the caller must refresh the adapter for
     * the change to show.
     */
    private void toggleSelected(List<SelectBean> beans,int position){
        if (beans.get(position).isSelected()){
            beans.get(position).setSelected(false);
        }else{
            beans.get(position).setSelected(true);
        }
    }

    private List<SelectBean> buildTags(String[] tagdatas){
        List<SelectBean> tagList = new ArrayList<>();
        for (int i=0;i<tagdatas.length;i++){
            SelectBean bean = new SelectBean();
            bean.setSelected(false);
            bean.setS(tagdatas[i]);
            tagList.add(bean);
        }
        return tagList;
    }

    /**
     * Creates a new client on each call, which is why retryLocation releases the old one first so
     * only one client feeds handleLocation. With a 2000 ms interval and setOnceLocation(false),
     * fixes keep arriving until releaseLocation.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(TonoResultActivity.this::handleLocation);
        // 设置定位间隔(ms)
        locationOption.setInterval(2000);
        // 设置定位模式
        locationOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * A fix counts only when its location type is non-zero and its error code is 0; then latitude
     * and longitude go into AppConfig extras D and E, and a non-empty address replaces the shown
     * one. Any other non-null result schedules a permission prompt, once per failed fix; a null
     * result shows the failure text with a retry action.
     */
    private void handleLocation(AMapLocation loc) {
        if (null != loc) {
            if (loc.getLocationType() != 0 && loc.getErrorCode() == 0) {
                AppConfig appConfig = AppConfig.getInstance();
                double latitude = loc.getLatitude();
                double longitude = loc.getLongitude();
                appConfig.setExtraUrlD(String.valueOf(latitude));
                appConfig.setExtraUrlE(String.valueOf(longitude));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(loc.getTime());
                df.format(date);
                if (!TextUtils.isEmpty(loc.getAddress())) {
                    address = loc.getAddress();
                    if (!TextUtils.isEmpty(address)){
                        tvLocation.setText(address);
                    }
                }
            }
            else {
                schedulePermissionPrompt();
            }

        } else {
            tvLocation.setText(getResources().getString(R.string.location_failed));
            SnackbarUtils.showShortWithAction(tvLocation, "定位失败哦", "再尝试一次", this::retryLocation);
        }


    }

    private void retryLocation(View view) {
        releaseLocation();
        startLocation();
    }

    /**
     * The null check and reset let this run more than once, as happens after a retry and again in
     * onDestroy.
     */
    private void releaseLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void schedulePermissionPrompt() {
        // The prompt is posted on the location view and appears after 1000 ms.
        tvLocation.postDelayed(this::showLocationPermissionDialog, 1000);
    }



    private void openLocationSettings(View view) {
        AppUtils.openAppSettings(TonoResultActivity.this);
    }

    final void showLocationPermissionDialog() {
        SnackbarUtils.showShortWithAction(tvLocation, "没有开启定位权限哦", "现在去", this::openLocationSettings);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_finish:
                submitResult();
                break;
            // Retest opens the measuring screen and closes this one, dropping the current reading.
            case R.id.tv_retest:
                TonoMeterActivity.lauch(activity);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the reading, level, selected tags and remark; on success it opens the result page and
     * closes this screen, while errors only get the subscriber's default handling.
     */
    private void submitResult() {
        if (TextUtils.isEmpty(address)){
            address = AppConfig.getInstance().getExtraUrlA();
        }
        String tagjson = TagUtils.getSelectedTagString(tagList);
        String evaluation = etRemark.getText().toString();

        // The same 4 passed here is appended to the result URL in handleReport.
        ApiService.submitMeasureReport(address,measures,4,"A006 XYA 01",idNo,patientName,evaluation,"",bpLevel,tagjson)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        handleReport((ReportId) result);
                    }

                    // Builds the page URL from the configured result address plus patient id,
                    // name, the returned report id and "4", tags it with "android.tonoResult",
                    // opens it, then ends the subscriber and finishes this screen.
                    void handleReport(ReportId report) {
                        String url = UrlConfig.getUrlConfig().getDeviceBean().getResultBp();
                        url = AppUtils.appendReportUnion(url,idNo,patientName, String.valueOf(report.getReportId()),"4");
                        url = AppUtils.appendSpm(url,"android.tonoResult");
                        BroswerActivity.launch(activity,url);
                        onComplete();
                        TonoResultActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    @Override
    protected void onToolbarAction(int action) {
        // Only ACTION_LEFT shows the exit confirmation; other actions do nothing here.
        if (action == ACTION_LEFT) {
            showExitConfirm();
        }
    }

    private void showExitConfirm() {
        DialogHelper.showConfirm(TonoResultActivity.this, "是否退出测量");
    }

    /**
     * Back is consumed and shows the exit confirmation instead of closing; other keys keep the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before teardown so no further fixes are delivered to this
        // screen.
        releaseLocation();
        super.onDestroy();
    }
}
