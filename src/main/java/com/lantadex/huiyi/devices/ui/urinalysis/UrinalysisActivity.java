/*
 * Runs one analyser session through the shared MeasureHelper. initViews registers this activity as
 * listener and sets the measure type, and the guide fragment shows until handleMessage reports a
 * connection. newStartMeasure swaps in the measuring fragment and sends the read command. A result
 * reply is parsed into UrinalysisData rows, which go with the patient and
 * StatusClassifier.classify's verdict to UrinalysisResultActivity. The measuring flag decides
 * whether back asks first, and onDestroy unregisters and sends sendStartPhase. Both fragments
 * share one container, so each field refers to the instance shown most recently.
 */
package com.lantadex.huiyi.devices.ui.urinalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.k.measure.MeasureHelper;
import com.k.measure.StatusClassifier;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.devices.entity.UrinalysisData;
import com.lantadex.huiyi.devices.ui.urinalysis.fragment.UrinalysisGuideFragment;
import com.lantadex.huiyi.devices.ui.urinalysis.fragment.UrinalysisMeasureFragment;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.devices.view.DeviceListDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The urine analyser (route "urinalysis", measure type 7 over Bluetooth): the guide while the
 * analyser connects, then the measuring page with its progress; the analyser's 11 item levels are
 * judged by StatusClassifier and shown on the result screen.
 */
@Router("urinalysis")
public class UrinalysisActivity extends AppBarActivity implements MeasureHelper.MeasureListener {
    private static final String LOG_TAG = "UrinalysisActivity";
    /**
     * Set in initViews and again on each retry from the error dialog.
     */
    private static final int MEASURE_TYPE = 7;

    /** The 11 items in the order the analyser sends them (StatusClassifier's order). */
    static final String[] ITEM_NAMES = {"白细胞", "亚硝酸盐", "尿胆原", "蛋白质", "酸碱度", "潜血", "比重",
            "酮体", "胆红素", "葡萄糖", "维生素C"};
    /**
     * Parallel to ITEM_NAMES by index; only pH and specific gravity have a range, the others show
     * -.
     */
    private static final String[] ITEM_REFERENCES = {"-", "-", "-", "-", "5.0-8.0", "-", "1.005-1.025",
            "-", "-", "-", "-"};
    /**
     * Indexed by level: 0 gives -, 5 gives +4.
     */
    private static final String[] LEVELS = {"-", "+-", "+1", "+2", "+3", "+4"};
    /**
     * Indices of the two items whose level becomes a number rather than a LEVELS mark.
     */
    private static final int ITEM_PH = 4;
    private static final int ITEM_SG = 6;

    /** A retest from the result screen: the analyser is already on, the start button shows at once. */
    public boolean isNativeRetest;
    /**
     * Decides whether back asks for confirmation or closes at once.
     */
    private boolean measuring = false;
    private MeasureHelper measureHelper;
    private PatientData patient;
    private UrinalysisGuideFragment guideFragment;
    private UrinalysisMeasureFragment measureFragment;

    /**
     * Only the retest flag travels in the intent; the patient is read in readIntentExtras.
     */
    public static void launch(Activity activity, boolean isNativeRetest) {
        Intent intent = new Intent(activity, UrinalysisActivity.class);
        intent.putExtra("isNativeRetest", isNativeRetest);
        activity.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isNativeRetest = getIntent().getBooleanExtra("isNativeRetest", false);
        // Its name and id number are passed on to the result screen in showResult.
        patient = AppConfig.getInstance().getLastPatient();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_urinalysis;
    }

    @Override
    protected void initViews() {
        setTitle("测量准备");
        setToolbarRightVisibility(View.INVISIBLE);
        measureHelper = MeasureHelper.getInstance();
        // Registered here and removed in onDestroy.
        measureHelper.addListener(this);
        guideFragment = (UrinalysisGuideFragment) showFragment(UrinalysisGuideFragment.class);
        measureHelper.setMeasureType(MEASURE_TYPE);
    }

    @Override
    protected void loadInitialData() {
    }

    /** The guide's start button: the measuring page shows and the analyser reads the strip. */
    public void newStartMeasure() {
        // From here on, back asks for confirmation instead of closing.
        measuring = true;
        setTitle("正在测量");
        measureFragment = (UrinalysisMeasureFragment) showFragment(UrinalysisMeasureFragment.class);
        measureFragment.showMeasuringLayout();
        measureHelper.sendCommandType2();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT:
                switch (msg.arg1) {
                    case 1002:
                        ToastUtils.show(this, "开始搜索设备");
                        break;
                    case 1012:
                        ToastUtils.show(this, "设备连接成功");
                        // This code shows a toast and makes the guide show its button.
                        guideFragment.showRetestButton();
                        break;
                    // Both codes open the retry dialog and leave the current page as it is.
                    case 1006:
                    case 1013:
                        showErrorDialog("未发现可连接的设备,请检查设备是否开启");
                        break;
                    // Both codes reset to the guide: measuring is cleared so back closes directly,
                    // a fresh guide replaces the measuring page, and the retry dialog opens.
                    case 1007:
                    case 1014:
                        measuring = false;
                        setTitle("测量准备");
                        // The field must point at the new instance, since the old one was replaced
                        // and showRetestButton is called through this field.
                        guideFragment = (UrinalysisGuideFragment) showFragment(UrinalysisGuideFragment.class);
                        showErrorDialog("设备断开,请检查设备是否开启");
                        break;
                    default:
                        break;
                }
                break;
            case MeasureHelper.MSG_DEVICE_FOUND:
                String[] deviceNames = measureHelper.getDeviceNames();
                // With several analysers the user picks one from a list; a single one is selected
                // directly.
                if (deviceNames.length > 1) {
                    new DeviceListDialog.DeviceListBuilder(this)
                            .setTitle("发现多个设备")
                            .setItems(ArrayListConverter.toList(deviceNames))
                            .setListener((dialog, name, position) -> {
                                measureHelper.selectDevice(name);
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                } else {
                    measureHelper.selectDevice(deviceNames[0]);
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY:
                switch (msg.arg1) {
                    case 4: // progress of the reading, in percent
                        // Progress in arg2 is ignored until the measuring page exists.
                        if (measureFragment != null) {
                            measureFragment.updateProgress(msg.arg2);
                        }
                        break;
                    case 2: // the 11 item levels, e.g. "0,0,0,0,3,0,2,0,0,0,0"
                        Log.d(LOG_TAG, "result=" + msg.obj);
                        showResult((String) msg.obj);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void showResult(String levels) {
        String[] parts = levels.split(",");
        // Fewer than 11 values leads to a toast and no change of page; values past the eleventh
        // are ignored.
        if (parts.length < ITEM_NAMES.length) {
            ToastUtils.show(this, "测量信息无效，请重新测试");
            return;
        }
        byte[] data = new byte[ITEM_NAMES.length];
        for (int i = 0; i < data.length; i++) {
            // trim allows spaces after the commas; each level is narrowed to a byte for
            // StatusClassifier.classify.
            data[i] = (byte) Integer.parseInt(parts[i].trim());
        }
        ArrayList<UrinalysisData> items = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            // Name, shown value, reference and state all come from the same index.
            items.add(new UrinalysisData(ITEM_NAMES[i], itemValue(i, data[i]), ITEM_REFERENCES[i], itemState(i, data[i])));
        }
        measuring = false;
        // The result screen receives the rows, the patient's name and id number, and the overall
        // classification of all 11 levels.
        UrinalysisResultActivity.launch(this, items, patient.getPatientName(), patient.getIdNo(),
                StatusClassifier.classify(data));
        finish();
    }

    /** What the strip shows for a level: pH 5.0 to 8.5, specific gravity 1.000 to 1.030, else - to +4. */
    static String itemValue(int item, int level) {
        if (item == ITEM_PH) {
            // Example: level 3 gives 5.0 + 1.5 = 6.5.
            return String.format("%.1f", 5.0 + 0.5 * level);
        }
        if (item == ITEM_SG) {
            // Example: level 2 gives 1.0 + 0.010 = 1.010.
            return String.format("%.3f", 1.0 + 0.005 * level);
        }
        // Clamped, so level -1 shows - and level 9 shows +4.
        return LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
    }

    /** StatusClassifier's judgement of one item: 1 normal, 2 abnormal. */
    static int itemState(int item, int level) {
        // The two numeric items use range checks; index 10 and any other index fall to the
        // default.
        switch (item) {
            case 0:
                return StatusClassifier.checkItem0(level);
            case 1:
                return StatusClassifier.checkItem1(level);
            case 2:
                return StatusClassifier.checkItem2(level);
            case 3:
                return StatusClassifier.checkItem3(level);
            case ITEM_PH:
                return StatusClassifier.checkItemRange0To6(level);
            case 5:
                return StatusClassifier.checkItem5(level);
            case ITEM_SG:
                return StatusClassifier.checkItemRange1To5(level);
            case 7:
                return StatusClassifier.checkItem7(level);
            case 8:
                return StatusClassifier.checkItem8(level);
            case 9:
                return StatusClassifier.checkItem9(level);
            default:
                return StatusClassifier.checkItem10(level);
        }
    }

    private void showErrorDialog(String message) {
        CustomDialogHelper.showDialog(this, "提醒", message, "重试", (dialog, which) -> {
            dialog.dismiss();
            // Retry repeats the same setMeasureType call that initViews makes.
            measureHelper.setMeasureType(MEASURE_TYPE);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (measuring) {
                DialogHelper.showConfirm(this, "是否退出测量");
            } else {
                finish();
            }
            // Back is consumed in both cases.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        measureHelper.removeListener(this);
        // Sent on every destroy, including after a result has been shown.
        measureHelper.sendStartPhase();
    }

    private Fragment showFragment(Class<? extends Fragment> fragmentClass) {
        Fragment fragment;
        try {
            // Needs a public no-arg constructor; failure surfaces as IllegalStateException.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(new Bundle());
        // commitNow performs the replacement before returning, so the fragment is added when
        // callers such as newStartMeasure use it right away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        return fragment;
    }
}
