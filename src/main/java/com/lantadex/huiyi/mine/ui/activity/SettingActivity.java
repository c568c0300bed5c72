/*
 * Settings screen that shows the environment, the stored SPM date and the version, and writes the
 * cache toggle and the config-ready checkbox straight to AppConfig. Clearing cache empties Glide's
 * memory cache on the UI thread, the web cache through CacheCleaner, and Glide's disk cache on a
 * new thread, whose outcome reaches messageHandler. Three DIOpenSDK entries open a pre-filled ride
 * page, the login page or the order list. The ride page's start point comes from coordinates kept
 * in AppConfig or, when they are empty, from a one-shot AMap fix. A date picker stores the chosen
 * day in FormsConfig, and each pause sends a timer SPM.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.sdu.didi.openapi.DIOpenSDK;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.CacheCleaner;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.RippleButton;
import com.obtaria.framework.utils.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */

public class SettingActivity extends AppBarActivity {

    @BindView(R.id.set_toggle_openCache_)
    SwitchCompat openCacheToggle;
    @BindView(R.id.set_buttom_clearCache)
    RippleButton clearCache;
    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.tv_select_date)
    TextView mSelectDate;
    @BindView(R.id.tv_date)
    TextView mDate;
    /**
     * Mirrors AppConfig's config-ready flag: initViews loads it, and every change writes it back.
     */
    @BindView(R.id.cb_spm)
    CheckBox cbSPM;

    @BindView(R.id.tv_enviroment)
    TextView mEnviroment;
    @BindView(R.id.tv_didi_show)
    TextView mDidiShow;
    @BindView(R.id.tv_didi_login)
    TextView mDidiLogin;
    @BindView(R.id.tv_didi_list)
    TextView mDidiList;

    /**
     * Built with the activity, so it uses the main thread's looper. clearCacheInBackground sends 1
     * on success and -1 on failure, and both cases only log.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils2.log("handleMessage: 清除缓存成功");
                    break;
                case -1:
                    LogUtils2.log("handleMessage: 清除缓存失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitle("设置");
        setToolbarRightVisibility(View.INVISIBLE);

        // The environment label always reads ONLINE; nothing here computes another value.
        String env = "ONLINE";
        mEnviroment.setText(String.format("当前环境:%s", env));
        mDate.setText(String.format("当前日期:%s", FormsConfig.getInstance().getSpmDate()));
        version.setText("Acme(QY/1.2.0)");
        openCacheToggle.setChecked(AppConfig.getInstance().isCacheEnable());
        cbSPM.setChecked(AppConfig.getInstance().isConfigReady());
        // The listener is attached after setChecked, so loading the stored value does not trigger
        // a write back to AppConfig.
        cbSPM.setOnCheckedChangeListener((buttonView, isChecked) -> AppConfig.getInstance().setConfigReady(isChecked));
    }

    @Override
    protected void initListeners() {
        mDidiShow.setOnClickListener(this::onDidiShowClick);
        mDidiLogin.setOnClickListener(this::onDidiLoginClick);
        mDidiList.setOnClickListener(this::onDidiListClick);
        // The date label is wired through SpmFactory's view wrapper, tagged android.setting.1.5,
        // rather than through a plain setOnClickListener.
        SpmFactory.createViewSpm().setSpm("android.setting.1.5").setOnClickListener(this::onSelectDateClick).bindTo(mSelectDate);
        clearCache.setOnRippleCompleteListener(this::onClearCacheClick);
        // A static reference suffices because the handler only writes the cache flag to AppConfig.
        openCacheToggle.setOnCheckedChangeListener(SettingActivity::onOpenCacheChecked);
    }

    /**
     * 打开滴滴并预填起终点
     */
    void onDidiShowClick(View v) {
        launchDidiOrder();
    }

    /**
     * 登录滴滴账号
     */
    void onDidiLoginClick(View v) {
        DIOpenSDK.callPage(this, "login", null, this::onDidiLoginResult);
    }

    /**
     * Handles the result of the login page opened from the login entry. An absent or empty map
     * ends it without feedback, and the failure toast needs both values to be present.
     */
    void onDidiLoginResult(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        String msg = (String) params.get("errmsgvalue");
        String errno = (String) params.get("errnovalue");
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(errno)) {
            if (!"success".equals(msg) || !"0".equals(errno)) {
                Toast.makeText(this, "滴滴账号登录失败,请重新登录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 滴滴查询订单列表
     */
    void onDidiListClick(View v) {
        openDidiOrderList();
    }

    private void onSelectDateClick(View v) {
        showDatePicker();
    }

    /**
     * Glide's memory cache is cleared here on the UI thread, while its disk cache must be cleared
     * off the UI thread, hence the Thread below. The web-cache listener posts each toast through
     * clearCache so the toast runs on the UI thread whichever thread calls back.
     */
    void onClearCacheClick(View v) {
        Glide.get(getContext()).clearMemory();

        try {
            CacheCleaner.clearWebCache(getContext(), new CacheCleaner.ClearListener() {
                @Override
                public void onSuccess() {
                    clearCache.post(() -> showClearCacheSuccessToast());

                }

                @Override
                public void onFail(String msg) {
                    clearCache.post(() -> showClearCacheFailureToast());
                }
            });
        } catch (Exception e) {
            // If starting the web-cache clear throws, the error is only printed, and the
            // disk-cache thread below still starts.
            e.printStackTrace();
        }
        new Thread(() -> clearCacheInBackground()).start();
    }

    final void showClearCacheSuccessToast() {
        ToastUtils.show(SettingActivity.this, "清除缓存成功");
    }

    final void showClearCacheFailureToast() {
        ToastUtils.show(SettingActivity.this, "清除缓存失败");
    }

    /**
     * Runs on the thread started by onClearCacheClick and reports 1 or -1 to messageHandler, which
     * only logs it, so this step shows the user no toast.
     */
    final void clearCacheInBackground() {
        try {
            Glide.get(getContext()).clearDiskCache();
            messageHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(-1);
        }
    }

    static void onOpenCacheChecked(CompoundButton buttonView, boolean isChecked) {
        AppConfig.getInstance().setCacheEnable(isChecked);
    }

    /**
     * Starts this screen from the given activity, then asks ClickUtils for the right-in
     * transition.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * 打开滴滴行程列表页
     */
    private void openDidiOrderList() {
        // When DIOpenSDK.isLogin(this) is false, the login flow runs instead of the order list.
        if (DIOpenSDK.isLogin(this)) {
            DIOpenSDK.callPage(this, "orderList", null, this::onDidiOrderListResult);
        } else {
            DIOpenSDK.callPage(this, "login", null, params -> {

                if (params == null || params.isEmpty()) {
                    return;
                }
                String msg = (String) params.get("errmsg");
                String no = (String) params.get("errno");
                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(no)) {
                    if (!"success".equals(msg) && !"0".equals(no)) {
                        Toast.makeText(SettingActivity.this, "滴滴账号登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Only the exact pair of message 请先登录 with code 4005 produces the prompt to log in; other or
     * missing values are ignored.
     */
    void onDidiOrderListResult(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }

        String error = (String) params.get("errmsg");
        String errno = (String) params.get("errno");

        if (!TextUtils.isEmpty(error) && !TextUtils.isEmpty(errno)) {
            // 未登录
            if ("请先登录".equals(error) && "4005".equals(errno)) {
                Toast.makeText(SettingActivity.this, "请先登录滴滴账号", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 打开滴滴，起点为当前位置，终点为固定地址
     */
    private void launchDidiOrder() {
        // AppConfig's D and E values act as cached start coordinates. When both are set, the ride
        // page opens at once; otherwise a fix is taken, and the listener stores it through
        // setExtraUrlD and setExtraUrlE, the values read here.
        AppConfig config = AppConfig.getInstance();
        String localLatitude = config.getExtraUrlD();
        String localLontitude = config.getExtraUrlE();

        //检测权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Reached only when both fine and coarse location are denied; if either is granted,
            // the method goes on.
            Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = config.getExtraUrlB();
        String addr = config.getExtraUrlA();

        HashMap<String, String> param = new HashMap<>();
        // An empty latitude or longitude takes the asynchronous path, where the page is opened
        // from the location listener rather than from this method.
        if (TextUtils.isEmpty(localLatitude) || TextUtils.isEmpty(localLontitude)) {
            //定位地址
            AMapLocationClient mMapLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Success needs a nonzero location type and a zero error code. Every other outcome,
            // including a null location, shows the same denial toast. Each callback ends by
            // stopping and destroying the client, which serves this one request only.
            mMapLocationClient.setLocationListener(location -> {
                if (location != null) {
                    String fromlat;
                    String fromlng;
                    String fromaddr;
                    String fromname;
                    if (location.getLocationType() != 0) {
                        if (location.getErrorCode() != 0) {
                            Toast.makeText(SettingActivity.this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                        } else {
                            fromlat = String.valueOf(location.getLatitude());
                            config.setExtraUrlD(fromlat);
                            fromlng = String.valueOf(location.getLongitude());
                            config.setExtraUrlE(fromlng);
                            config.setExtraUrlC(location.getCity());
                            fromaddr = location.getAddress();
                            fromname = location.getPoiName();
                            // The start fields come from the fix. The destination fields and biz
                            // are fixed values, repeated in the cached branch below.
                            param.put("fromlat", fromlat);
                            param.put("fromlng", fromlng);
                            param.put("fromaddr", fromaddr);
                            param.put("fromname", fromname);
                            param.put("tolat", "36.097019");
                            param.put("tolng", "120.402527");
                            param.put("toaddr", "1 Sample Avenue, Sampletown");
                            param.put("toname", "Sample Medical Center");
                            param.put("biz", "2");
                            DIOpenSDK.showDDPage(this, param);
                        }
                    } else {
                        Toast.makeText(SettingActivity.this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                mMapLocationClient.stopLocation();
                mMapLocationClient.onDestroy();
            });
            // High-accuracy, single-shot options are applied before startLocation so that they
            // govern this request.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            mMapLocationClient.setLocationOption(option);
            mMapLocationClient.startLocation();
        } else {
            // Cached branch: the coordinates come from AppConfig and the address and name from its
            // A and B values, then the ride page opens synchronously.
            String fromlat = localLatitude;
            String fromlng = localLontitude;
            param.put("fromlat", fromlat);
            param.put("fromlng", fromlng);
            param.put("fromaddr", addr);
            param.put("fromname", name);
            param.put("tolat", "36.097019");
            param.put("tolng", "120.402527");
            param.put("toaddr", "1 Sample Avenue, Sampletown");
            param.put("toname", "Sample Medical Center");
            param.put("biz", "2");

            DIOpenSDK.showDDPage(this, param);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time since pageStartTime on every pause, so a visit that is paused and resumed
        // reports more than once.
        SpmFactory.createTimerSpm().setSpm("android.setting").setStartTime(pageStartTime).send();
    }

    /**
     * 设置日期
     */
    private void showDatePicker() {
        // The dialog opens on the device's current date, and the picked value arrives in
        // onDateSet.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * DatePicker counts months from zero, hence monthOfYear + 1: month index 2 with day 5 gives
     * the suffix -3-5, without zero padding. The same string is shown and stored in FormsConfig,
     * where initViews reads it back through getSpmDate.
     */
    final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String day = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
        mDate.setText(String.format("当前日期:%s", day));
        FormsConfig.getInstance().setSpmDate(day);
    }
}
