/*
 * Shows one blood-glucose reading and submits it. lauch passes the reading, the meal timing, the
 * patient and the diabetic status as extras. loadInitialData reads them, grades the value with
 * judgeLevel, picks the icon and starts continuous location, whose callbacks fill in the address.
 * The finish button sends the reading with the address, remark, selected tags and level, then
 * opens the returned report in the browser screen and closes; retest reopens the meter screen
 * instead. Back and the toolbar's left action ask before leaving.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.entity.ReportId;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.TagUtils;
import com.lantadex.huiyi.devices.view.GridItemDecoration;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GlucoseMeterResultActivity extends AppBarActivity implements View.OnClickListener {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_measuretype)
    TextView tvMeasuretype;
    @BindView(R.id.tv_measurenum)
    TextView tvMeasurenum;
    @BindView(R.id.layout_tag)
    RecyclerView layoutTag;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.retest)
    TextView tvRetest;
    @BindView(R.id.finish)
    TextView tvFinish;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Null until the first startLocation call, replaced by each later call, and released in
     * onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds exactly the one reading built in loadInitialData and is the data list sent by
     * uploadResult.
     */
    List<MeasureData> measureDataList;
    String idNo;
    String patientName;
    /**
     * Latest non-empty address from a successful fix. It stays null until one arrives, and
     * uploadResult then falls back to a value stored in AppConfig.
     */
    String address;

    String result; // 测量结果
    String slice; // 餐前餐后

    /**
     * Shared by the grid adapter and the upload, so a toggled bean here is what gets sent.
     */
    List<SelectBean> selectBeans;
    /**
     * Kept so the anonymous upload subscriber, inside which this means the subscriber, can hand
     * the activity to the browser launch.
     */
    Activity activity;

    /**
     * Starts as "" and is replaced in loadInitialData. setTypeIcon and the upload both read it.
     */
    String level = "";
    /**
     * Diabetic status from the intent; it picks the grading table and is also appended to the
     * uploaded type string.
     */
    String diabeticDesc;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_glucose_meter_result;
    }

    @Override
    protected void initViews() {
        activity = this;
        setTitle(R.string.test_result);
        setToolbarRightVisibility(View.INVISIBLE);
        tvFinish.setOnClickListener(this);
        tvRetest.setOnClickListener(this);
        setupTagLayout();
    }

    @Override
    protected void loadInitialData() {
        // The shown time is the moment this screen loads.
        tvTime.setText(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        idNo = getIntent().getStringExtra("idNo");
        patientName = getIntent().getStringExtra("name");

        result = getIntent().getStringExtra("result");
        slice = getIntent().getStringExtra("slice");
        diabeticDesc = getIntent().getStringExtra("diabeticDesc");

        // Must run before setTypeIcon and before any upload, since both use the stored level.
        level = judgeLevel(diabeticDesc, slice, result);
        setTypeIcon(level);

        tvMeasuretype.setText(slice);
        tvMeasurenum.setText(result);
        measureDataList = new ArrayList<>();
        measureDataList.add(new MeasureData(result, "血糖"));
        // Location starts only after the extras are read; fixes arrive later through
        // handleLocation.
        startLocation();

        scrollView.smoothScrollTo(0, 10);
    }

    /**
     * Maps a level from judgeLevel to an icon. 偏低 and 极低 share one icon, and an empty level
     * (unlisted diabetic status) or any other text gets the normal icon.
     */
    private void setTypeIcon(String typeName) {
        switch (typeName) {
            case "低血糖":
                ivType.setImageResource(R.mipmap.icon_camia_dixuetang);
                break;
            case "偏低":
                ivType.setImageResource(R.mipmap.icon_camia_jidi);
                break;
            case "正常":
                ivType.setImageResource(R.mipmap.icon_camia_zhengchang);
                break;
            case "偏高":
                ivType.setImageResource(R.mipmap.icon_camia_piangao);
                break;
            case "过高":
                ivType.setImageResource(R.mipmap.icon_camia_guogao);
                break;
            case "极高":
                ivType.setImageResource(R.mipmap.icon_camia_jigao);
                break;
            // 糖尿病
            case "极低":
                ivType.setImageResource(R.mipmap.icon_camia_jidi);
                break;
            case "正常偏低":
                ivType.setImageResource(R.mipmap.icon_camia_piandi);
                break;
            default:
                ivType.setImageResource(R.mipmap.icon_camia_zhengchang);
                break;
        }
    }

    /**
     * 判定血糖等级
     */
    private String judgeLevel(String diabeticType, String slice, String result) {
        String level = "";
        // A null or non-numeric result throws here, and switching on a null diabeticType throws
        // too. Any other unlisted type leaves the level as an empty string.
        double r = Double.valueOf(result);
        switch (diabeticType) {
            case "非糖尿病":
                // Non-diabetic bands: 2.8 or less is 低血糖, below 3.9 is 偏低, 33.3 or more is 极高 and
                // 16.7 or more is 偏高. Only the middle band depends on meal timing.
                if (r <= 2.8) {
                    level = "低血糖";
                } else if (r < 3.9) {
                    level = "偏低";
                } else {
                    if (r >= 33.3) {
                        level = "极高";
                    } else if (r >= 16.7) {
                        level = "偏高";
                    } else {
                        // A slice containing 餐前 uses the 6.1 limit and anything else uses 7.7;
                        // e.g. 7.0 before a meal gives 偏高 but after a meal 正常. slice is read only
                        // in this band, so a null slice fails only here.
                        if (slice.contains("餐前")) {
                            level = r <= 6.1 ? "正常" : "偏高";
                        } else {
                            level = r <= 7.7 ? "正常" : "偏高";
                        }
                    }
                }
                break;
            case "糖尿病":
                // Diabetic bands differ at the low end: below 2.8 is 极低, up to 3.9 is 低血糖 and up
                // to 4.4 is 正常偏低. For example, 3.9 grades 低血糖 here but 正常 for a non-diabetic
                // before a meal.
                if (r < 2.8) {
                    // 极低
                    level = "极低";
                } else if (r <= 3.9) {
                    // 低血糖
                    level = "低血糖";
                } else if (r <= 4.4) {
                    // 正常偏低
                    level = "正常偏低";
                } else {
                    if (r >= 33.3) {
                        level = "极高";
                    } else if (r >= 16.7) {
                        level = "过高";
                    } else {
                        // Limits are 7.0 before a meal and 10.0 otherwise; e.g. 8.5 after a meal
                        // is 正常 here but 偏高 in the non-diabetic table.
                        if (slice.contains("餐前")) {
                            level = r <= 7.0 ? "正常" : "偏高";
                        } else {
                            level = r <= 10.0 ? "正常" : "偏高";

                        }
                    }
                }
                break;
        }
        return level;
    }

    private void setupTagLayout() {
        // Four-column grid of selectable tags.
        layoutTag.setLayoutManager(new GridLayoutManager(this, 4));
        TagLayoutAdapter tagLayoutAdapter = new TagLayoutAdapter();
        // Tags come from a string-array resource and all start unselected.
        selectBeans = buildSelectBeans(getResources().getStringArray(R.array.glucoseMeterTagArray));
        tagLayoutAdapter.setNewData(selectBeans);
        tagLayoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the shared bean in place, then redraws the whole list so its selected
                // state shows.
                toggleTag(selectBeans, position);
                adapter.notifyDataSetChanged();
            }
        });
        layoutTag.setAdapter(tagLayoutAdapter);
        layoutTag.addItemDecoration(new GridItemDecoration(4, 20, false));
    }

    private void toggleTag(List<SelectBean> selectBeans, int position) {
        if (selectBeans.get(position).isSelected()) {
            selectBeans.get(position).setSelected(false);
        } else {
            selectBeans.get(position).setSelected(true);
        }
    }

    private List<SelectBean> buildSelectBeans(String[] strings) {
        List<SelectBean> selectBeans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            SelectBean bean = new SelectBean();
            bean.setSelected(false);
            bean.setS(strings[i]);
            selectBeans.add(bean);
        }
        return selectBeans;
    }

    /**
     * Each call stops and destroys any previous client, then builds and starts a new one.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // 初始化client
        locationClient = new AMapLocationClient(this);
        // 设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                handleLocation(amapLocation);
            }
        });
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置持续定位
        locationOption.setOnceLocation(false);
        // 设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置不允许模拟位置
        locationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void handleLocation(AMapLocation location) {
        if (null != location) {
            //errCode等于0代表定位成功
            if (location.getLocationType() == 0 || location.getErrorCode() != 0) {
                scheduleLocationRetry();
            } else {
                // Latitude and longitude are stored as strings in the shared AppConfig instance.
                AppConfig appConfig = AppConfig.getInstance();
                double lat = location.getLatitude();//获取纬度
                appConfig.setExtraUrlD(String.valueOf(lat));
                double lty = location.getLongitude();//获取经度
                appConfig.setExtraUrlE(String.valueOf(lty));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);//定位时间
                // Only a non-empty address replaces the field and the label, so an earlier address
                // survives a later fix without one.
                if (!TextUtils.isEmpty(location.getAddress())) {
                    address = location.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                    }
                }
            }
        } else {
            // A null location shows the failure text and offers a snackbar action that runs
            // startLocation again.
            tvLocation.setText(getResources().getString(R.string.location_failed));
            SnackbarUtils.showShortWithAction(tvLocation, "定位失败哦", "再尝试一次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLocation(v);
                }
            });
        }
    }

    private void retryLocation(View view) {
        startLocation();
    }

    /**
     * Posts onto the location label and, after one second, shows the settings prompt; it does not
     * restart location itself.
     */
    private void scheduleLocationRetry() {
        tvLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocationPermissionDialog();
            }
        }, 1 * 1000);
    }

    void openAppSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    /**
     * Snackbar whose action calls openAppSettings.
     */
    final void showLocationPermissionDialog() {
        SnackbarUtils.showShortWithAction(tvLocation,"没有开启定位权限哦",
                "现在去",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSettings(v);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and destroyed whether or not fine-location permission is granted. Any
        // exception from the SDK is printed and ignored.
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
     * The extra keys must match the ones read in loadInitialData. diabeticDesc must be "非糖尿病" or "糖尿病" to
     * get a level.
     */
    public static void lauch(Activity context, String result, String idNo, String name, String slice, String diabeticDesc) {
        Intent intent = new Intent(context, GlucoseMeterResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("slice", slice);
        intent.putExtra("idNo", idNo);
        intent.putExtra("name", name);
        intent.putExtra("diabeticDesc", diabeticDesc);
        context.startActivity(intent);
    }

    private void uploadResult() {

        // With no address from location yet, the value stored in AppConfig is sent instead.
        if (TextUtils.isEmpty(address)){
            address = AppConfig.getInstance().getExtraUrlA();
        }
        // 如果 slice 为空则只使用 diabeticDesc
        String typeStr = TextUtils.isEmpty(slice)?diabeticDesc:slice+","+diabeticDesc;
        // The remark and the selected tags are read when finish is tapped, so all edits up to the
        // tap are included.
        String remark = etRemark.getText().toString();
        String tags = TagUtils.getSelectedTagString(selectBeans);
        // level is the value judgeLevel computed at load; the number 2 and the device string are
        // fixed literals.
        ApiService.submitMeasureReport(address, measureDataList, 2, "A002 XYA" + " 01", idNo, patientName, remark, typeStr, level, tags)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object t) {
                        // The response is cast to ReportId; any other type throws
                        // ClassCastException here.
                        handleReport((ReportId) t);
                    }

                    public void handleReport(ReportId reportId) {
                        // Builds the report address from the configured result base, patient id
                        // and name, the report id and "2". It then adds an spm tag naming this
                        // screen, opens the address and closes this activity.
                        String str = AppUtils.appendReportUnion(UrlConfig.getUrlConfig().getDeviceBean().getResultBs(), idNo, patientName, String.valueOf(reportId.getReportId()), "2");
                        str = AppUtils.appendSpm(str, "android.glucoseMeter");
                        BroswerActivity.launch(activity, str);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only ProgressSubscriber's own handling; finish is not called,
                        // so the screen stays open and finish can be tapped again.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retest:
                // Retest opens a fresh meter screen and closes this one, discarding the remark and
                // tags.
                GlucoseMeterActivity.lauch(this);
                finish();
                break;
            case R.id.finish:
                uploadResult();
                break;
        }
    }

    @Override
    protected void onToolbarAction(int action) {
        // Only the left toolbar action is handled, and it asks for confirmation rather than
        // leaving at once.
        if (action == ACTION_LEFT){
            confirmExit();
        }
    }

    private void confirmExit() {
        DialogHelper.showConfirm(this, "是否退出测量");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so it does not finish the activity directly; leaving
        // depends on the confirm dialog.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
