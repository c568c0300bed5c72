/*
 * Collects a patient choice plus height and weight, then leads the user toward connecting a
 * Bluetooth ring. On load the patients are fetched over the network. Their labels feed a wheel
 * picker, and the patient flagged as default, or else the first one, is preselected. Pressing next
 * parses the two numbers and, once patients are loaded, swaps the form for the connect-prompt
 * panel. It then checks whether Bluetooth is on, which enables or greys out the start button.
 * Picking another patient returns to the form. Start shows a toast and resumes the connecting
 * animation, and confirm hands the stored device name and address to confirmBind.
 */
package com.lantadex.huiyi.devices.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.GifView;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BongRingActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Owner for dialogs and toasts; it is set in initViews, so it stays null before then.
     */
    Activity activity;
    /**
     * The generated binding class fills these fields by ID, and each view must exist in the layout
     * with the declared type.
     */
    @BindView(R.id.btn_back)
    IconFontView btnBack;//返回按钮
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;//绑定就诊人名字
    @BindView(R.id.tv_height)
    EditText tvHeight;//身高信息
    @BindView(R.id.tv_weight)
    EditText tvWeight;//体重信息
    @BindView(R.id.tv_next)
    TextView tvNext;//下一步按钮
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;//上半部分，就诊人信息
    @BindView(R.id.tv_connect_before)
    TextView tvConnectBefore;//下半部分，文字提示
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;//下半部分，是否进行连接，确认按钮
    @BindView(R.id.tv_cancle)
    TextView tvCancle;//下半部分，是否进行连接，取消按钮
    @BindView(R.id.layout_connect)
    LinearLayout layoutConnect;
    @BindView(R.id.gif_view)
    GifView gifView;//下半部分，正在连接借口
    @BindView(R.id.tv_start)
    TextView tvStart;//下半部分，开始搜索按钮
    @BindView(R.id.layout_info_after)
    LinearLayout layoutInfoAfter;
    @BindView(R.id.layout_connect_confirm)
    LinearLayout layoutConnectConfirm;

    /**
     * 从网络获取到的就诊人
     */
    List<PatientData> patients;
    /**
     * 从网络获取到的就诊人姓名及证件号
     */
    List<String> patientNames;
    /**
     * 体重
     */
    float weight;
    /**
     * 身高
     */
    int height;
    /**
     * 当前选择的就诊人姓名
     */
    String selectedName = "";
    /**
     * 当前选择的就诊人在总的就诊人集合中的标签
     */
    int selectedIndex = 0;
    /**
     * 设备的蓝牙名称
     */
    String bluetoothName = "";
    /**
     * 设备的蓝牙地址
     */
    String bluetoothAddress = "";


    @Override
    protected int getLayoutResId() {

        return R.layout.activity_bong_ring;
    }

    @Override
    protected void initViews() {

        activity = this;
        initViewContent();
    }

    /**
     * 初始化项目中的view，右上角历史记录隐藏
     * 设置动态图并暂停
     */
    private void initViewContent() {

        // The history view is not a bound field, so it is looked up directly and hidden.
        findViewById(R.id.view_history).setVisibility(View.GONE);
        // The connecting animation is loaded paused. Only the start button resumes it, and
        // resetToInfo pauses it again.
        gifView.setGifResource(R.mipmap.bluetooth_connecting);
        gifView.pause();
        btnBack.setOnClickListener(this);
        tvPatientName.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void loadInitialData() {

        loadPatients();
    }

    /**
     * 从网络加载就诊人数据
     */
    private void loadPatients() {

        ApiService.fetchPatients("")
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object dataX) throws Exception {

                        onPatientsLoaded((List<PatientData>) dataX);
                    }

                    public void onPatientsLoaded(List<PatientData> dataX) {

                        // Showing this dialog does not return, so the code below still runs. For
                        // an empty list it stores an empty patients list and empty labels.
                        if (dataX == null || dataX.size() == 0) {
                            new CustomDialog.Builder(activity).setTitle("提醒").setMessage("未获取到就诊人信息，请去我的就诊人页面添加").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.dismiss();
                                    finish();
                                }
                            }).create().show();
                        }
                        patients = dataX;
                        // Labels are built in the same order as patients, so an index chosen from
                        // the labels also addresses patients; showPatientPicker relies on this.
                        patientNames = new ArrayList<>();
                        for (int i = 0; i < dataX.size(); i++) {
                            String patientName = dataX.get(i).getPatientName();
                            String idNo = dataX.get(i).getIdNo();
                            // Child patients get a longer label prefix before the ID number than
                            // adults. For example, an adult named A with ID 123 gets the label "A
                            // ：123".
                            if (dataX.get(i).isChild())
                                patientNames.add(patientName + "  监证号：" + idNo);
                            else
                                patientNames.add(patientName + "  ：" + idNo);

                            // Every patient flagged as default overwrites the selection, so if
                            // several are flagged the last one wins.
                            if (dataX.get(i).isDefaultX()) {
                                selectedName = dataX.get(i).getPatientName();
                                tvPatientName.setText(selectedName);
                                selectedIndex = i;
                            }
                        }
                        // This fallback checks the displayed text. Any text already in the view,
                        // not only a default set above, keeps the first patient from being chosen.
                        if (patients != null && patients.size() > 0)
                            if (TextUtils.isEmpty(tvPatientName.getText().toString())) {
                                selectedName = patients.get(0).getPatientName();
                                tvPatientName.setText(selectedName);
                                selectedIndex = 0;
                            }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object throwable) throws Exception {

                        onLoadError((Throwable) throwable);
                    }

                    public void onLoadError(Throwable throwable) {

                        // With a network available the error's own message is shown; otherwise the
                        // user gets a connection hint.
                        if (NetworkUtils.isNetworkAvailable(getContext()))
                            ToastUtils.show(getContext(), throwable.getMessage());
                        else
                            ToastUtils.show(getContext(), "请检查网络连接");
                    }
                });
    }

    /**
     * 提交就诊人的视图处理
     */
    private void submitInfo() {

        // Both fields must hold numbers, the height a whole one: empty or other text (e.g. a
        // height of "170.5") is refused with a toast. Parsing happens before the patients check.
        try {
            this.weight = Float.valueOf(tvWeight.getText().toString());
            this.height = Integer.valueOf(tvHeight.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.show(activity, "请输入正确的身高和体重");
            return;
        }
        // patients stays null until the fetch succeeds, so a pending or failed fetch blocks this
        // step. An empty list passes.
        if (patients == null) {
            ToastUtils.show(activity, "就诊人信息不能为空");
            return;
        }
        // Leaves the same panel state that showConnectConfirm sets, then checks Bluetooth so the
        // start button matches the adapter state.
        layoutInfo.setVisibility(View.GONE);
        layoutInfoAfter.setVisibility(View.VISIBLE);
        layoutConnect.setVisibility(View.GONE);
        layoutConnectConfirm.setVisibility(View.VISIBLE);
        tvConnectBefore.setText(R.string.ble_tip);
        checkBluetooth();

    }

    /**
     * 检测本地蓝牙是否打开
     */
    private void checkBluetooth() {

        // With Bluetooth off, the start button loses its listener and is greyed out. Neither
        // dialog choice runs this check again, so the button stays disabled until checkBluetooth
        // runs once more, for example when next is pressed again.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            tvStart.setOnClickListener(null);
            tvStart.setBackgroundResource(R.drawable.bg_rectangle_cccccc);
            CustomDialogHelper.showDialog(activity, "提醒", "您的蓝牙功能未开启", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                    // enable() starts turning the adapter on without waiting for it to finish.
                    BluetoothAdapter.getDefaultAdapter().enable();
                }
            }, "设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            // Restores the listener and the blue background that the off branch removed.
            tvStart.setOnClickListener(this);
            tvStart.setBackgroundResource(R.drawable.bg_rectangle_429fff);
        }
    }

    /**
     * 切回就诊人信息填写界面
     */
    private void resetToInfo() {

        // Returns to the form and resets the prompt panel to its confirm state, so the next
        // submitInfo starts from the same view state.
        layoutInfo.setVisibility(View.VISIBLE);
        layoutInfoAfter.setVisibility(View.GONE);
        showConnectConfirm();
        gifView.pause();
    }

    /**
     * The opposite of showConnectConfirm: it swaps the confirm buttons for the connecting panel
     * and shows the device-light tip.
     */
    private void showLightTip() {

        tvConnectBefore.setText(R.string.tip_device_light);
        layoutConnectConfirm.setVisibility(View.GONE);
        layoutConnect.setVisibility(View.VISIBLE);
    }

    /**
     * Used by cancel and by resetToInfo to hide the connecting panel and bring back the confirm
     * and cancel buttons.
     */
    private void showConnectConfirm() {

        tvConnectBefore.setText(R.string.ble_tip);
        layoutConnectConfirm.setVisibility(View.VISIBLE);
        layoutConnect.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                DialogHelper.showConfirm(activity, "是否退出测量");
                break;
            case R.id.tv_patient_name:
                showPatientPicker(patientNames);
                break;
            case R.id.tv_next:
                submitInfo();
                break;
            case R.id.tv_confirm:
                confirmBind(this.bluetoothName, this.bluetoothAddress);
                break;
            case R.id.tv_cancle:
                showConnectConfirm();
                break;
            // Start only shows a toast and resumes the animation here.
            case R.id.tv_start:
                ToastUtils.show(activity, "开始搜索设备");
                gifView.resume();
                break;
        }
    }


    /**
     * 空处理
     */
    private void emptyAction() {

    }


    private void confirmBind(String name, String address) {

    }

    /**
     * 显示就诊人选择对话框
     */
    private void showPatientPicker(List<String> items) {

        // A null list (fetch pending or failed) or an empty one shows a dialog whose button closes
        // this screen.
        if (items != null && items.size() > 0) {
            String title = "请选择就诊人";
            new WheelDialog.WheelDialogBuilder(this)
                    .setTitle(title)
                    .setItems(items)
                    .setPositiveButton("确定", new WheelDialog.WheelDialogBuilder.WheelDialogSelectListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int which, Object item) {

                            dialog.dismiss();
                            String selected = (String) item;
                            // The chosen label is matched back to its index. Labels include the ID
                            // number, so two entries collide only if name and ID both match, and
                            // then the last match wins.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).equals(selected))
                                    selectedIndex = i;
                            }
                            // The index found in the labels is used on patients, which works
                            // because both lists share one order.
                            selectedName = patients.get(selectedIndex).getPatientName();
                            if (tvPatientName != null)
                                tvPatientName.setText(selectedName);
                            // After a new patient is chosen the form is shown again, so height and
                            // weight are resubmitted for that patient.
                            resetToInfo();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create().show();
        } else
            new CustomDialog.Builder(this.activity).setTitle("提醒").setMessage("暂无就诊人列表，请到就诊人页面添加").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                    finish();
                }
            }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean r;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //此处加提示关闭测量界面
            DialogHelper.showConfirm(activity, "是否退出测量");
            // Consumes the back key; closing is left to the confirmation dialog.
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    public static void lauch(Activity activity) {

        activity.startActivity(new Intent(activity, BongRingActivity.class));
        // The transition is applied just after startActivity, so it animates this launch.
        ClickUtils.applyTransition("right-in", activity);
    }

}
