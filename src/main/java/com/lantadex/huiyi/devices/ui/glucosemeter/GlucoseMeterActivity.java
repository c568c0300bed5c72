/*
 * Runs a blood glucose measurement screen. The user picks a measurement state and a diabetic type,
 * then follows a three-step image guide while the shared MeasureHelper reports device events back
 * through handleMessage. initViews asks for the record-audio permission, registers this activity
 * as a listener and sends the start phase. Picking a state re-adds the listener and sets measure
 * type 4. Helper codes then switch the guide image, re-send command type 2 or raise one confirm
 * dialog at a time. A completed reading that carries a value opens the result screen, and
 * onDestroy unregisters and sends the start phase again.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crazysunj.rvdivider.LinearDividerItemDecoration;
import com.k.measure.MeasureHelper;
import com.github.mzule.activityrouter.annotation.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.devices.adapter.MeasureStateAdapter;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers this activity with the router under the route name bloodSugar.
 */
@Router("bloodSugar")
public class GlucoseMeterActivity extends AppBarActivity implements View.OnClickListener, MeasureHelper.MeasureListener {

    @BindView(R.id.btn_videoguide)
    LinearLayout btnVideoguide;
    @BindView(R.id.btn_photoguide)
    LinearLayout btnPhotoguide;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.layout_selected)
    LinearLayout layoutSelected;
    @BindView(R.id.tv_diabeticdesc)
    TextView tvDiabetic;
    /**
     * Holds this activity as the context for dialogs, toasts and launches made from anonymous
     * listeners.
     */
    Activity activity;
    MeasureStateAdapter measureStateAdapter;
    /**
     * Stays null until a state row is tapped, and is passed on to the result screen.
     */
    String selectedState;
    /**
     * Starts as the first wheel option in initViews and changes only through the wheel dialog's
     * confirm.
     */
    String diabeticType;
    String logTag = "GlucoseMeterActivity";
    int selectedIndex = 0;
    private MeasureHelper glucoseMeterManager = null;
    /**
     * Lets only one confirm dialog show at a time; it is cleared when a dialog opens and set again
     * by either of its buttons.
     */
    boolean canShowDialog = true;
    private PatientData patientData;
    /**
     * Set once the helper reports 1012, after which Back asks for confirmation instead of
     * finishing at once.
     */
    private boolean measuring = false;

    /**
     * Starts the screen and then applies the right-in transition to the calling activity.
     */
    public static void lauch(Activity activity) {
        activity.startActivity(new Intent(activity, GlucoseMeterActivity.class));
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected void readIntentExtras() {
        // Patient data comes from the last patient stored in AppConfig, not from the intent.
        patientData=AppConfig.getInstance().getLastPatient();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_glucose_meter;
    }

    @Override
    protected void initViews() {
        activity = this;
        setToolbarRightVisibility(View.INVISIBLE);
        // If the permission is denied, onPermissionResult finishes the activity.
        requestRecordPermission();
        // Clear any listener left from an earlier session before registering again
        glucoseMeterManager = MeasureHelper.getInstance();
        if (glucoseMeterManager != null) {
            glucoseMeterManager.removeListener(this);
            glucoseMeterManager.sendStartPhase();
        }
        glucoseMeterManager.addListener(this);
        initRecyclerView();
        btnVideoguide.setOnClickListener(this);
        btnPhotoguide.setOnClickListener(this);
        diabeticType = "非糖尿病";
        setDiabeticText(diabeticType);
        tvDiabetic.setOnClickListener(this);
        setTitle("测量准备");
    }

    private void initRecyclerView() {
        measureStateAdapter = new MeasureStateAdapter();
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as a header.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_measurestate_head, (ViewGroup) recycleView.getParent(), false);
        TextView tvSize = (TextView) itemView.findViewById(R.id.tv_measurestate);
        tvSize.setTextColor(this.getResources().getColor(R.color.gray_999999));
        tvSize.setText("选择测量状态");
        measureStateAdapter.addHeaderView(itemView);
        // Each state string from the resource array becomes one unselected row, in array order.
        final List<SelectBean> states=buildSelectBeans(getResources().getStringArray(R.array.measureStates));
        measureStateAdapter.setNewData(states);
        measureStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIndex=position;
                selectItem(states,position);
                adapter.notifyDataSetChanged();
                // The chosen label is kept so navigateToResult can pass it to the result screen.
                selectedState=states.get(position).getS();
                Log.d(logTag, "onItemClick: slice="+selectedState);
                // Hides the state list and the diabetic picker and shows the guide area, so the
                // choice is made once per screen.
                recycleView.setVisibility(View.GONE);
                tvDiabetic.setVisibility(View.GONE);
                layoutSelected.setVisibility(View.VISIBLE);
                rebindMeasureListener();
                showGuideStep1();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recycleView.setAdapter(measureStateAdapter);
        recycleView.addItemDecoration(
                new LinearDividerItemDecoration.Builder().setDividerColor(getResources().getColor(R.color.color_D8D8D8)).build());
        recycleView.setBackgroundResource(R.drawable.back_stroke);
    }

    private void setDiabeticText(String text){
        // Appends the ">>" marker so the text reads as a tappable picker.
        tvDiabetic.setText(text+">>");
    }

    private void showWheelDialog(List<String> data, String title, DialogInterface.OnClickListener cancelClickListener,
                                 WheelDialog.WheelDialogBuilder.WheelDialogSelectListener confirmListener, boolean enabledTouchOutside) {
        new WheelDialog.WheelDialogBuilder(activity)
                .setNegativeButton(R.string.cancel, cancelClickListener)
                .setPositiveButton(R.string.confirm, confirmListener)
                .setItems(data)
                .setShowTip(false)
                .setTitle(title)
                .create()
                .show();
    }
    /**
     * Marks only the row at index as selected; for example, index 1 in three rows gives false,
     * true, false, and an index outside the list clears every row.
     */
    private void selectItem(List<SelectBean> list,int index){
        for (int i = 0; i <list.size() ; i++) {
            if (i==index){
                list.get(i).setSelected(true);
            }else {
                list.get(i).setSelected(false);
            }
        }
    }

    private List<SelectBean> buildSelectBeans(String[] temepData) {
        List<SelectBean> list = new ArrayList<SelectBean>();
        for (int i = 0; i < temepData.length; i++) {
            SelectBean selectBean = new SelectBean();
            selectBean.setSelected(false);
            selectBean.setS(temepData[i]);
            list.add(selectBean);
        }
        return list;
    }
    @Override
    protected void loadInitialData() {

    }


    @Override
    public void onClick(View v) {
        // Taps that follow too quickly on an earlier one are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_photoguide:
                GuideDeviceActivity.lauch(activity, 2);
                break;
            case R.id.btn_videoguide:
                // The guide video URL gets group name "2" and then the android.glucoseMeter spm
                // tag before the browser opens it.
                BroswerActivity.launch(activity, AppUtils.appendSpm(AppUtils.appendGroupName(UrlConfig.getUrlConfig().getDeviceBean().getVideo(),"2"),
                        "android.glucoseMeter"));
                break;
            case R.id.tv_diabeticdesc:
                // Cancel only dismisses, while confirm stores the chosen string and refreshes the
                // label.
                showWheelDialog(Arrays.asList(new String[]{"非糖尿病","糖尿病"}), "选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new WheelDialog.WheelDialogBuilder.WheelDialogSelectListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int index, Object item) {
                        diabeticType= (String) item;
                        setDiabeticText(diabeticType);
                        dialog.dismiss();
                    }
                },false);
                break;

            case R.id.view_history:
                // The statistics URL is built with the current patient's id number, name and group
                // "2".
                BroswerActivity.launch(activity, AppUtils.appendSpm(
                        AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsBs(), patientData.getIdNo(), patientData.getPatientName(), "2"),
                        "android.glucoseMeter"));
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT:
                // Connection state changes
                switch (msg.arg1) {
                    // Code 1002 returns the guide to step 1, and codes 1007 and 1014 do the same
                    // after asking the user to reconnect.
                    case 1002:
                        showGuideStep1();
                        break;
                    case 1007:
                    case 1014:
                        showConfirmDialog("请正确连接血糖仪", "退出检测", "重试");
                        showGuideStep1();
                        break;
                    case 1011:
                        ToastUtils.show(activity, "连接中");
                        break;
                    // Code 1012 moves to step 2, sends command type 2 and marks the measurement as
                    // running.
                    case 1012:
                        showGuideStep2();
                        glucoseMeterManager.sendCommandType2();
                        measuring = true;
                    default:
                        break;
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY:
                // Measurement messages; the low nibble of arg1 is the message kind
                switch (msg.arg1 & 0x0F) {
                    case 2:
                        handleStatusCode(msg.arg2, (String) msg.obj);
                        break;
                    case 4:
                        Log.d(logTag, "handleMessage: MEASURE_PROGRESS  obj="+msg.obj+"+arg2="+msg.arg2);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    private void handleStatusCode(int valueCode, String valueStr) {
        // The meter status is carried in the high nibble of the low byte
        switch (valueCode & 0xF0) {
            case 16:
                showGuideStep2();
                break;
            case 32:
                showGuideStep3();
                break;
            case 80:
                Log.d(logTag, "handleMessage: BLOODGLUCOSE_MEASURE_COMPLETE"+valueStr);
                // "5.6mmol/L" splits into "5.6" and "/L" and opens the result with 5.6; "5.6mmol"
                // splits into one part, because trailing empty strings are dropped, so it falls
                // into the else branch.
                if (valueStr.contains("mmol")) {
                    String[] arr = valueStr.split("mmol");
                    if (arr.length >= 2 && arr[0].length() > 0) {
                        navigateToResult(activity, arr[0],patientData.getIdNo(),patientData.getPatientName());
                    } else {
                        // When there is no usable number, the text is checked for the too-low or
                        // too-high marker, and any other text shows nothing.
                        if (valueStr.contains("过低")) {
                            showConfirmDialog("血糖值过低", "退出检测", "继续检测");
                        } else if (valueStr.contains("过高")) {
                            showConfirmDialog("血糖值过高", "退出检测", "继续检测");
                        }
                    }
                } else {
                    if (valueStr.contains("过低")) {
                        showConfirmDialog("血糖值过低", "退出检测", "继续检测");
                    } else if (valueStr.contains("过高")) {
                        showConfirmDialog("血糖值过高", "退出检测", "继续检测");
                    }
                }
                break;
            case 96:
                showConfirmDialog("血糖仪温度过高", "退出检测", "继续检测");
                break;
            case 112:
                showConfirmDialog("血糖仪温度过低", "退出检测", "继续检测");
                break;
            case 128:
                showConfirmDialog("请更换新试纸", "退出检测", "继续检测");
                break;
            case 144:
                showConfirmDialog("试纸未放入或被取出", "退出检测", "继续检测");
                break;
            case 160:
                showConfirmDialog("醮血量不足", "退出检测", "继续检测");
                break;
            case 176:
            // Four status values share the device-fault dialog.
            case 208:
            case 224:
            case 240:
                showConfirmDialog("血糖仪可能故障", "退出检测", "继续检测");
                break;
            case 192:
                showConfirmDialog("血糖仪电量不足", "退出检测", "继续检测");
                break;
            // Status values not listed, such as 0 or 48, change nothing on screen.
            default:
                break;

        }
    }

    private void showConfirmDialog(String message, String left, String right) {
        if (canShowDialog){
            // The left button closes the screen; the right button keeps measuring by sending
            // command type 2 again.
            CustomDialogHelper.showDialog(this, "提醒", message, left, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    canShowDialog=true;
                    finish();
                }
            }, right, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    glucoseMeterManager.sendCommandType2();
                    canShowDialog=true;
                }
            });
            // Cleared after the dialog is shown, so further device errors raise no dialog until a
            // button is pressed.
            canShowDialog=false;
        }
    }

    private void showGuideStep1() {
        ivGuide.setImageResource(R.mipmap.iv_glucose_guide1);
        tvGuide.setText(R.string.glucose_guide1);
    }

    private void showGuideStep2() {
        ivGuide.setImageResource(R.mipmap.iv_glucose_guide2);
        tvGuide.setText(R.string.glucose_guide2);
    }

    private void showGuideStep3() {
        ivGuide.setImageResource(R.mipmap.iv_glucose_guide3);
        tvGuide.setText(R.string.glucose_guide3);
        // Step 3 also sends command type 2 each time it is shown, which includes every status 32
        // report.
        glucoseMeterManager.sendCommandType2();
    }

    private void rebindMeasureListener(){
        // Fetches the helper again and sets measure type 4 once a measurement state has been
        // chosen.
        glucoseMeterManager = MeasureHelper.getInstance();
        glucoseMeterManager.addListener(this);
        glucoseMeterManager.setMeasureType(4);
    }

    private void navigateToResult(Activity activity, String value,String patientCode,String patientName) {
        // An empty value or missing patient id or name shows a toast and stays on this screen.
        if (TextUtils.isEmpty(value)){
            ToastUtils.show(this.activity,"测量信息无效，请重新测试");
            return;
        }
        if (TextUtils.isEmpty(patientCode) || TextUtils.isEmpty(patientName)){
            ToastUtils.show(this.activity,"就诊人信息为空,请检查就诊人信息");
            return;
        }
        // The result screen gets the value with the chosen state and diabetic type, and this
        // screen then finishes.
        GlucoseMeterResultActivity.lauch(activity, value,patientCode,patientName,selectedState,diabeticType);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is always consumed here: it asks for confirmation while measuring and otherwise
        // finishes, and the exit animation plays in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitMeasure();
            playExitAnimation();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void exitMeasure() {
        if (measuring) {
            DialogHelper.showConfirm(activity, "是否退出测量");
        } else {
            finish();
        }
    }

    private void requestRecordPermission() {
        // RxPermissions delivers a single granted or denied flag to onPermissionResult.
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionResult);
    }

    void onPermissionResult(Boolean aBoolean) throws Exception {
        // Without the permission the screen cannot be used, so it shows a toast and closes.
        if (!aBoolean) {
            ToastUtils.show(activity, "该功能需要录音权限");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the unregister and start phase done in initViews, so the shared helper stops
        // calling this destroyed activity.
        if (glucoseMeterManager != null) {
            glucoseMeterManager.removeListener(this);
            glucoseMeterManager.sendStartPhase();
        }
    }
}
