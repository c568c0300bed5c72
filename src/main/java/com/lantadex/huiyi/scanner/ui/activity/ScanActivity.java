/*
 * Runs the scan-to-log-in flow. unionId and uuid come from the launching intent or from a
 * rescanned QR result, and the screen asks the server for the patients tied to that scan, then
 * lets the user choose one and confirm. Server calls are subscribed with small consumer classes
 * that call back into package-visible methods here, and ScannerView's button codes arrive through
 * onScanAction. unionId, uuid and corpName are shared state: loading and rescanning set them, and
 * the later calls read them. A load must therefore come before selection and confirmation for the
 * notice to include corpName.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.scanner.entity.ScanData;
import com.lantadex.huiyi.scanner.ui.adapter.PatientsAdapter;
import com.lantadex.huiyi.scanner.widget.ScannerView;
import com.lantadex.huiyi.zxing.in.NewCaptureActivity;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.utils.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router's string params arrive as intent extras with the same names, and initViews reads
 * them.
 */
@Router(value = "serviceMachineLogin", stringParams = {"unionId", "uuid", "animationType"})
public class ScanActivity extends AppBarActivity {
    // Has two %s slots: the patient name first, then corpName. showPatientNotice puts an empty
    // string in either slot when its value is empty.
    public static final String NOTICE = "%s,请在%s医疗自助服务系统完成后续操作";
    @BindView(R.id.activity_scan)
    ScannerView mScanner;

    private PatientsAdapter patientsAdapter;
    private String unionId;
    private String uuid;
    // Set by onUserDataChanged and used by onResume, so a token or phone change while paused
    // causes one reload on return.
    private boolean needsReload;
    private String animationType;
    // Set only when a load returns a non-empty patient list, and read by showPatientNotice.
    private String corpName;

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            loadPatients();
            // Cleared after the call, so each raised flag causes exactly one reload.
            needsReload = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends time on this screen, counted from pageStartTime, on every pause.
        SpmFactory.createTimerSpm().setSpm("android.scan").setStartTime(pageStartTime).send();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();

        unionId = intent.getStringExtra("unionId");
        if (TextUtils.isEmpty(unionId)) {
            // Without a unionId extra, the current city code is used, the same fallback that
            // applies after a rescan.
            unionId = AppConfig.getInstance().getCurrentCityCode();
        }
        uuid = intent.getStringExtra("uuid");
        animationType = intent.getStringExtra("animationType");
        mToolbar.setRightVisible(View.INVISIBLE);
        mToolbar.setLeftTextVisible(View.GONE);
        mToolbar.setLeftIcon(R.mipmap.exit);
        mToolbar.setBackgroundResource(R.color.white);
        setTitle(getString(R.string.scan_title));
        patientsAdapter = new PatientsAdapter();
        mScanner.setAdapter(patientsAdapter);
        // From here on, button presses in the scanner view reach onScanAction through this
        // callback.
        mScanner.setCallBack(ScanActionCallback.create(this));
    }

    // 0 选择就诊人，1 确认登录，2 重新扫码，3 退出
    final void onScanAction(int action) {
        if (action == 0) {
            // If no patient is checked and this gives null, selectPatient answers with a toast.
            selectPatient(patientsAdapter.getCheckedPatient());
        } else if (action == 1) {
            confirmScanLogin();
        } else if (action == 2) {
            // A rescan begins with the camera permission request, and the capture result comes
            // back in onActivityResult.
            requestCameraPermission();
        } else if (action == 3) {
            exitScan();
        }
    }

    @Override
    protected void loadInitialData() {
        loadPatients();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent event) {
        // Only token or phone number changes mark a reload; all other tags are ignored.
        if (event.containsTag("token") || event.containsTag("phoneNumber")) {
            needsReload = true;
        }
    }

    @Override
    protected void playExitAnimation() {
        if (animationType != null) {
            // Without an animationType extra, no transition is applied on exit.
            ClickUtils.applyTransition(animationType, this);
        }
    }

    private void loadPatients() {
        // The scanner view is reset before each request, so a rescan replaces any earlier list or
        // error display.
        mScanner.showScanner();
        ApiService.scanCode(unionId, uuid)
                .subscribe(ScanDataConsumer.create(this), ScanErrorConsumer.create(this));
    }

    void showPatients(ScanData data) throws Exception {
        // A null body and a null or empty patient list both fall back to the checking state, and
        // in those cases corpName keeps its earlier value.
        if (data == null) {
            mScanner.showChecking();
        } else {
            List<ScanData.PatientListBean> patients = data.getPatientList();
            if (patients == null || patients.isEmpty()) {
                mScanner.showChecking();
            } else {
                corpName = data.getCorpName();
                mScanner.showPatientList();
                patientsAdapter.setNewData(patients);
            }
        }
    }

    void handleLoadError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            // 202 需要重新登录，209 二维码失效
            if (((ApiException) throwable).getErrorCode() == 202) {
                LoginActivity.launch(this, "right-in");
            } else if (((ApiException) throwable).getErrorCode() == 209) {
                mScanner.showQrExpired();
            } else {
                mScanner.showInvalid(throwable.getMessage());
            }
        } else {
            // When the network is up, errors that are not API errors show the throwable's own
            // message; when it is down, they show a fixed network hint.
            mScanner.showInvalid(NetworkUtils.isNetworkAvailable(this) ? throwable.getMessage() : "网络出错，请检查网络设置后重新扫码验证");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1536 is the request code that handleCameraPermission passes to
        // NewCaptureActivity.launch, so only that result is handled here.
        if (resultCode == RESULT_OK && data != null && requestCode == 1536) {
            // 扫描二维码回传
            String result = data.getStringExtra("scan_result");
            try {
                // Any exception while reading the scan result is shown as the invalid state, and
                // no load is started.
                Uri uri = Uri.parse(result);
                unionId = uri.getQueryParameter("unionId");
                if (TextUtils.isEmpty(unionId)) {
                    unionId = AppConfig.getInstance().getCurrentCityCode();
                }
                // Both values are replaced on every rescan, so a QR code with no uuid parameter
                // leaves uuid null for the next load.
                uuid = uri.getQueryParameter("uuid");
                loadPatients();
            } catch (Exception e) {
                e.printStackTrace();
                mScanner.showInvalid(e.getMessage());
            }
        }
    }

    private void exitScan() {
        finish();
    }

    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(PermissionResultConsumer.create(this));
    }

    void handleCameraPermission(Boolean granted) throws Exception {
        if (granted) {
            // The same request code is checked in onActivityResult when the capture screen
            // returns.
            NewCaptureActivity.launch(this, 1536);
        } else {
            Toast.makeText(this, "您取消相机权限，但可以重新设置哦", Toast.LENGTH_SHORT).show();
        }
    }

    private void confirmScanLogin() {
        // Uses the uuid from the latest load or rescan. Success closes the screen, and failure
        // only shows the error message in a toast.
        ApiService.checkScan(uuid)
                .subscribe(FinishConsumer.create(this), ErrorToastConsumer.create(this));
    }

    void finishOnSuccess(Boolean result) throws Exception {
        // The result value is not read; any success emission finishes the activity.
        this.finish();
    }

    void showErrorToast(Throwable throwable) throws Exception {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void selectPatient(ScanData.PatientListBean bean) {
        if (bean == null) {
            Toast.makeText(this, "请选择就诊人", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the chosen patient id with the current unionId and uuid. Success shows the
            // notice, and failure switches to the check-done state.
            ApiService.saveScanChoosePatient(bean.getId(), unionId, uuid)
                    .subscribe(PatientSelectConsumer.create(this, bean), ScanFailureConsumer.create(this));
        }
    }

    final void showPatientNotice(ScanData.PatientListBean bean, Boolean aBoolean) throws Exception {
        String patient = bean.getPatientName();
        // For example, with a patient name and an empty corpName, the notice has the name in its
        // first slot and nothing in its second.
        mScanner.showCheckSuccess(String.format(NOTICE, TextUtils.isEmpty(patient) ? "" : patient
                , TextUtils.isEmpty(corpName) ? "" : corpName));
    }

    void stopScanner(Throwable throwable) throws Exception {
        // The error itself is not shown; the view only switches to its check-done state.
        mScanner.showCheckDone();
    }
}
