/*
 * Collects grouped health measurements for a chosen patient and uploads them. loadInitialData
 * starts two independent requests: one fills patients and the parallel patientNames list and
 * preselects the first patient, the other stores the form definition in formater and builds
 * content as header view, then the group views made by HealthDataListBuilder, then the footer.
 * Tapping the patient name opens a wheel picker that updates selectedPatientName and
 * selectedPatientIndex. Tapping save reads each group view back by its position in content,
 * validates it, turns the entries into JSON, URL-encodes it and posts it, and the screen finishes
 * once the server returns true.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.UrlEncoder;
import com.lantadex.huiyi.common.widget.RippleButton;
import com.lantadex.huiyi.mine.entity.AddHealthData;
import com.lantadex.huiyi.mine.entity.HealthyDataFormater;
import com.lantadex.huiyi.mine.ui.adapter.HealthDataListBuilder;
import com.lantadex.huiyi.mine.widget.HealthDataAddView;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class AddHealthDataActivity extends AppBarActivity implements View.OnClickListener {

    @BindView(R.id.content)
    LinearLayout content;

    /**
     * Lives in headView, so it is on screen only after the form definition has loaded, though its
     * text can be set earlier.
     */
    TextView patientNameView;

    View headView;
    View footView;

    RippleButton saveButton;
    /**
     * Null until the form definition arrives; saveHealthData walks its groups in the same order as
     * the views in content.
     */
    private HealthyDataFormater formater;
    /**
     * Same order as patients, so an index in one refers to the same patient in the other.
     */
    List<String> patientNames;
    private List<PatientData> patients;
    /**
     * Index into patients of the chosen patient; the default 0 matches the first patient, which is
     * preselected after loading.
     */
    private int selectedPatientIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_health_data;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.mime_health_data));

        // Inflated without a parent and kept aside; showHealthData adds header and footer to
        // content only once the form loads.
        headView = LayoutInflater.from(this).inflate(R.layout.item_addhealth_head, null);
        patientNameView = (TextView) headView.findViewById(R.id.tv_patient_name);

        // Attaches the tracking tag and routes taps on the name to onClick, which opens the
        // picker.
        SpmFactory.createViewSpm().setSpm("android.addhealthydata.patientname.1").setOnClickListener(this).bindTo(patientNameView);

        footView = LayoutInflater.from(this).inflate(R.layout.item_addhealth_foot, null);
        saveButton = (RippleButton) footView.findViewById(R.id.btn_save);

        SpmFactory.createViewSpm().setSpm("android.addhealthydata.save.1").setOnClickListener(this).bindTo(saveButton);
    }

    @Override
    protected void loadInitialData() {
        // The two requests run independently and either may finish first.
        loadPatients();
        loadHealthFormater();
    }

    private void loadHealthFormater() {
        ApiService.getHealthDataFormater().subscribe(new Consumer() {
            @Override
            public void accept(Object healthyDataFormater) throws Exception {
                onFormaterLoaded((HealthyDataFormater) healthyDataFormater);
            }

            public void onFormaterLoaded(HealthyDataFormater formater) {
                AddHealthDataActivity.this.formater = formater;
                showHealthData(formater);
            }

        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                onFormaterError((Throwable) throwable);
            }

            public void onFormaterError(Throwable throwable) {
                throwable.printStackTrace();
                // The message depends on connectivity: with no network a generic network hint is
                // shown, otherwise the error's own message.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext(), "请检查网络连接");
                } else {
                    ToastUtils.show(getContext(), throwable.getMessage());
                }
            }
        });
    }

    private void showHealthData(HealthyDataFormater formater) {
        // Order matters: the header is child 0, so the group views start at child 1, which
        // saveHealthData relies on.
        content.addView(headView);
        new HealthDataListBuilder(this, formater.getData(), content);
        content.addView(footView);
    }

    /**
     * 请求就诊人列表
     */
    private void loadPatients() {
        ApiService.fetchPatients("")
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object patientDataList) throws Exception {
                        onPatientsLoaded((List<PatientData>) patientDataList);
                    }

                    public void onPatientsLoaded(List<PatientData> patients) {
                        AddHealthDataActivity.this.patients = patients;
                        // Rebuilt from scratch on each load, one name per patient in list order.
                        AddHealthDataActivity.this.patientNames = new ArrayList<>();
                        for (int i = 0; i < patients.size(); i++) {
                            patientNames.add(patients.get(i).getPatientName());
                        }
                        // Only a non-empty list preselects the first patient; with no patients
                        // selectedPatientName stays null and the picker refuses to open.
                        if (AddHealthDataActivity.this.patientNames != null && patientNames.size() > 0) {
                            selectedPatientName = patientNames.get(0);
                            patientNameView.setText(patientNames.get(0));
                        }
                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        onPatientsError((Throwable) throwable);
                    }

                    public void onPatientsError(Throwable throwable) {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            ToastUtils.show(getContext(), "请检查网络连接");
                        } else {
                            ToastUtils.show(getContext(), throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Name shown in the header and sent with the data; set from the first patient or from the
     * picker.
     */
    String selectedPatientName;

    private void showPatientPicker(final List<String> names) {
        // Also reached when the name is tapped before the patient list has arrived, since
        // patientNames is still null then.
        if (names == null || names.size() <= 0) {
            ToastUtils.show(getContext(), "暂无就诊人列表，请到就诊人页面添加");
            return;
        }
        new WheelDialog.WheelDialogBuilder(this)
                .setTitle("请选择就诊人")
                .setItems(names)
                .setPositiveButton("确定", new WheelDialog.WheelDialogBuilder.WheelDialogSelectListener() {
                    @Override
                    public void onSelect(final DialogInterface dialog, int which, Object item) {
                        dialog.dismiss();
                        selectedPatientName = (String) item;
                        // The wheel hands back the list's own entry, so the entry itself is
                        // found, even when two patients share a name.
                        for (int i = 0; i < names.size(); i++) {
                            String s = names.get(i);
                            if (s == item) {
                                selectedPatientIndex = i;
                                break;
                            }
                        }
                        if (patientNameView != null) {
                            patientNameView.setText(selectedPatientName);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * Starts the screen with no extras; all its data comes from the two requests.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, AddHealthDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Both the patient name and the save button reach this method through their tracking
        // bindings; other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_patient_name:
                showPatientPicker(patientNames);
                break;
            case R.id.btn_save:
                saveHealthData();
                break;
        }
    }

    /**
     * Builds the upload from the selected patient and the filled fields; any validation failure
     * shows a toast and returns without sending.
     */
    private void saveHealthData() {

        if (patients == null || patients.isEmpty()) {
            ToastUtils.show(getContext(), "未获取到就诊人信息");
            return;
        }

        AddHealthData addHealthData = new AddHealthData();
        addHealthData.setPatientName(selectedPatientName);

        // The patient's own ID number is sent when present; otherwise the guardian's ID number is
        // sent instead.
        if (!TextUtils.isEmpty(patients.get(selectedPatientIndex).getIdNo())) {
            addHealthData.setIdNo(patients.get(selectedPatientIndex).getIdNo());
        } else {
            addHealthData.setGuardIdNo(patients.get(selectedPatientIndex).getGuarderIdNo());
        }
        List<AddHealthData.ChildListBean> healthyDatas = new ArrayList<>();

        for (int i = 0; i < formater.getData().size(); i++) {
            // Child 0 of content is the header, so group i is read from child i + 1.
            HealthDataAddView healthDataAddView = (HealthDataAddView) content.getChildAt(i + 1);
            HealthyDataFormater.DataBean dataBean = formater.getData().get(i);
            // Whether this group's first field has text; it decides how the later fields of the
            // group are checked.
            boolean b = false;
            for (int j = 0; j < dataBean.getChildList().size(); j++) {
                AddHealthData.ChildListBean childListBean = new AddHealthData.ChildListBean();
                HealthyDataFormater.DataBean.ChildListBean childInfo = dataBean.getChildList().get(j);
                childListBean.setGroupName(dataBean.getGroupName());
                childListBean.setChildName(childInfo.getText());
                childListBean.setUnit(childInfo.getUnit());

                // the first field of a group decides whether the rest of the group is required
                if (j == 0) {
                    b = !TextUtils.isEmpty(healthDataAddView.getInputText(j));
                } else if (b) {
                    if (TextUtils.isEmpty(healthDataAddView.getInputText(j))) {
                        ToastUtils.show(getContext(), childInfo.getText() + "不能为空");
                        return;
                    }
                } else {
                    if (!b && !TextUtils.isEmpty(healthDataAddView.getInputText(j))) {
                        ToastUtils.show(getContext(), dataBean.getChildList().get(0).getText() + "不能为空");
                        return;
                    }
                }
                // Only fields with text are added, so blank fields never reach the upload.
                childListBean.setDataStr(healthDataAddView.getInputText(j));
                if (!TextUtils.isEmpty(childListBean.getDataStr())) {
                    Log.d("TAG", "getDataFromView: add data=" + childListBean.getDataStr() + "data=" + childListBean.getChildName());
                    healthyDatas.add(childListBean);
                }
            }
        }

        // A form in which every field is blank is refused.
        if (healthyDatas == null || healthyDatas.size() == 0) {
            Log.d("TAG", "getDataFromView: add");
            ToastUtils.show(getContext(), "提交数据不能为空");
            return;
        }

        Log.d("TAG", "getDataFromView: connect==" + healthyDatas.size());

        addHealthData.setChildList(healthyDatas);
        uploadHealthData(addHealthData);
    }

    private void uploadHealthData(AddHealthData data) {
        // The JSON is URL-encoded as UTF-8 before it is posted; if the encoder throws, json keeps
        // its raw, unencoded value and is sent that way.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        try {
            json = UrlEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("TAG", "addDataByServer:data= " + json);

        ApiService.addHealthData(json)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object aBoolean) {
                        // The stream's item is cast to Boolean, and true is treated as a
                        // successful save.
                        onSaveResult((Boolean) aBoolean);
                    }

                    public void onSaveResult(Boolean result) {
                        if (result) {
                            // Posts a TitleEvent tagged healthdata on the default bus so its
                            // subscribers learn of the save before this screen closes.
                            EventBus.getDefault().post(new EventModels.TitleEvent("healthdata"));
                            ToastUtils.show(AddHealthDataActivity.this.getContext(), "保存成功");
                            AddHealthDataActivity.this.finish();
                        } else {
                            ToastUtils.show(AddHealthDataActivity.this.getContext(), "保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Leaves error handling to ProgressSubscriber.
                        super.onError(t);
                    }
                });
    }


    /**
     * Percent-encodes a string: chars 0 to 255 are copied unchanged, and every other char becomes
     * its UTF-8 bytes as %XX in upper-case hex, for example the euro sign U+20AC gives %E2%82%AC.
     * Those bytes are all 0x80 or above, so each always has two hex digits. A char whose encoding
     * throws adds nothing.
     */
    public static String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed, so adding 256 maps them to 0 to 255 before they are
                    // printed as hex.
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }
}
