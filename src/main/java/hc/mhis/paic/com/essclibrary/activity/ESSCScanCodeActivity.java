/*
 * Shows a code-scanning capture fragment, returns its outcome to the caller, and offers a torch
 * button when the surroundings are dark. toScanActivity starts it for a result with request code
 * 1. Success sets a ScanCodeReultBean with code "001" and the scanned text, while failure sets
 * code "002" with empty text. Both outcomes go under "scanresult" with RESULT_OK and then finish.
 * A light-sensor listener shows the torch button, found inside the fragment's view in onStart,
 * only below 80 lux.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.ESSCManager;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureHelper;

public class ESSCScanCodeActivity extends ESSCBaseActivity implements View.OnClickListener {


    private ImageView backIcon;
    private RelativeLayout toolbar;
    private TextView titleView;
    private CaptureFragment captureFragment;
    private SensorManager sensorManager;
    /**
     * Tracks the torch state so each tap of the light button flips it.
     */
    private boolean lightOn = false;
    private TextView lightView;

    /**
     * Despite its name, this finds the toolbar views, attaches the back click listener, and then
     * applies any theme colors that are set.
     */
    private void applyStatusBarStyle() {
        backIcon = (ImageView) findViewById(R.id.sc_iv_back);
        backIcon.setOnClickListener(this);
        toolbar = (RelativeLayout) findViewById(R.id.sc_toolbar);
        titleView = (TextView) findViewById(R.id.tv_sctitle);
        setupToolbar();
    }

    private void setupToolbar() {
        if (!TextUtils.isEmpty(backgroundColor)) {
            setViewBackgroundColor(toolbar);
        }
        if (!TextUtils.isEmpty(textColor)) {
            setTextColors(titleView);
        }
        if (!TextUtils.isEmpty(iconTintColor)) {
            setTintedImage(backIcon, R.mipmap.essc_iv_back);
        }
    }

    /**
     * The fragment gets a custom camera layout and the result callback before it replaces the
     * container. scanCallback is a field initializer, so it is already set when initData runs.
     */
    private void showCaptureFragment() {
        captureFragment = new CaptureFragment();
        CaptureHelper.setCaptureLayout(captureFragment, R.layout.essc_camera);
        captureFragment.setScanResultCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Both outcomes report RESULT_OK, so the caller tells them apart only by the bean's code.
     */
    CaptureHelper.ScanResultCallback scanCallback = new CaptureHelper.ScanResultCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, String result) {
            LogUtils.e("scan", "成功" + result);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("scanresult", new ScanCodeReultBean("001", result));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onScanFailed() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("scanresult", new ScanCodeReultBean("002", ""));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
            LogUtils.e("scan", "失败");
        }
    };

    /**
     * For TYPE_LIGHT, values[0] is ambient light in lux. For example, 50 shows the torch button
     * and 120 hides it. The null check covers events that arrive before onStart has found the
     * button.
     */
    private SensorEventListener lightSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float lux = event.values[0];
            if (lightView != null) {
                if (lux < 80) {
                    lightView.setVisibility(View.VISIBLE);
                } else {
                    lightView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Registered here and unregistered in onDestroy.
     */
    private void registerLightSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Request code 1 is what ESSCMainActivity.onActivityResult checks for.
     */
    public static void toScanActivity(Activity activity) {
        Intent intent = new Intent(activity, ESSCScanCodeActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        applyStatusBarStyle();
        showCaptureFragment();
        ESSCManager.addActivity(this, "scan");
        registerLightSensor();
    }

    /**
     * Back finishes without setting a result, so the caller receives no data. The light button
     * toggles the torch through CaptureHelper.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sc_iv_back) {
            finish();
        } else if (id == R.id.tv_light) {
            if (!lightOn) {
                CaptureHelper.setLightOn(true);
                lightOn = true;
            } else {
                CaptureHelper.setLightOn(false);
                lightOn = false;
            }
        }
    }


    /**
     * Turns the torch off so it does not stay lit after the scanner closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CaptureHelper.setLightOn(false);
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightSensorListener);
        }
    }

    /**
     * The torch button lives in the fragment's layout, so it is looked up through the fragment's
     * view instead of the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (captureFragment != null) {
            lightView = (TextView) captureFragment.getView().findViewById(R.id.tv_light);
            lightView.setOnClickListener(this);
        }
    }
}
