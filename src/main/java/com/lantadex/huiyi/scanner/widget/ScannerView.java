/*
 * Shows the stages of a scan as child screens of a ViewAnimator and switches between them. The
 * stages are scanning, patient selection, invalid code, checking, success and done. Construction
 * inflates the layout, binds views with ButterKnife and attaches tracked click listeners. Those
 * listeners call back into the package-private on...Clicked methods. Each of these methods turns a
 * button press into a CALLBACK_ code for the registered ScanCallback. The show methods only change
 * the displayed child, so the order of steps is left to the caller.
 */
package com.lantadex.huiyi.scanner.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScannerView extends ViewAnimator {

    /**
     * Each state value is passed directly to setDisplayedChild as a child index, so the children
     * in view_scanner must appear in exactly this order.
     */
    public static final int STATE_SCANNING = 0;
    public static final int STATE_PATIENT_SELECT = 1;
    public static final int STATE_INVALID = 2;
    public static final int STATE_CHECKING = 3;
    public static final int STATE_CHECK_SUCCESS = 4;
    public static final int STATE_CHECK_DONE = 5;

    /**
     * These are the action codes delivered to ScanCallback.onAction, and CallbackState limits them
     * to these four values.
     */
    public static final int CALLBACK_CONFIRM = 0;
    public static final int CALLBACK_CANCEL = 1;
    public static final int CALLBACK_SCAN_AGAIN = 2;
    public static final int CALLBACK_FINISH = 3;

    public static final String NETWORK_ERROR_TIP = "网络出错，请检查网络设置后重新扫码验证";

    private static final String QR_EXPIRED_TIP = "二维码已失效\n请重新扫描验证";
    private static final String EVENT_SCAN_AGAIN = "android.scanner.scan.again";
    private static final String EVENT_SCAN_FINISH = "android.scanner.scan.finish";
    private static final String EVENT_PATIENT_CANCEL = "android.scanner.patient.cancel";
    private static final String EVENT_PATIENT_CONFIRM = "android.scanner.patient.confirm";

    @BindView(R.id.patients_list)
    RecyclerView mPatients;
    @BindView(R.id.patients_cancel)
    TextView mPatientsCancel;
    @BindView(R.id.patients_confirm)
    TextView mPatientsConfirm;

    @BindView(R.id.scan_invalid)
    TextView mInvalid;

    @BindView(R.id.scan_again)
    TextView mAgain;

    @BindView(R.id.scan_check_success_notice)
    TextView mCheckSuccessNotice;
    @BindView(R.id.scan_check_success_finish)
    TextView mCheckSuccessFinish;

    @BindView(R.id.scan_check_fail_again)
    TextView mCheckFailAgain;

    /**
     * The callback stays null until setCallBack is called, and button presses before that are
     * dropped.
     */
    private ScanCallback callBack;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Views must be inflated and bound first, because the layout manager and bindEvents both
        // use the bound fields.
        inflate(context, R.layout.view_scanner, this);
        ButterKnife.bind(this);
        mPatients.setLayoutManager(new LinearLayoutManager(context));

        bindEvents();
    }

    public boolean isPatientListShowing() {
        // Compares against index 1, the same value as STATE_PATIENT_SELECT.
        return indexOfChild(getCurrentView()) == 1;
    }

    public void showScanner() {
        setDisplayedChild(STATE_SCANNING);
    }

    public void showPatientList() {
        setDisplayedChild(STATE_PATIENT_SELECT);
    }

    public void showQrExpired() {
        showInvalid(QR_EXPIRED_TIP);
    }

    /**
     * The text is set before switching, so the invalid screen shows the new message as soon as it
     * appears.
     */
    public void showInvalid(String errMsg) {
        mInvalid.setText(errMsg);
        setDisplayedChild(STATE_INVALID);
    }

    public void showChecking() {
        setDisplayedChild(STATE_CHECKING);
    }

    public void showCheckSuccess(String notice) {
        mCheckSuccessNotice.setText(notice);
        setDisplayedChild(STATE_CHECK_SUCCESS);
    }

    public void showCheckDone() {
        setDisplayedChild(STATE_CHECK_DONE);
    }

    private void bindEvents() {
        SpmFactory.createViewSpm().setSpm(EVENT_SCAN_AGAIN).setOnClickListener(ScanAgainClickListener.create(this)).bindTo(mAgain);
        // The retry button after a failed check uses the same tracking tag and callback code as
        // the invalid screen's rescan button, so the receiver cannot tell them apart.
        SpmFactory.createViewSpm().setSpm(EVENT_SCAN_AGAIN).setOnClickListener(CheckFailAgainClickListener.create(this)).bindTo(mCheckFailAgain);
        SpmFactory.createViewSpm().setSpm(EVENT_SCAN_FINISH).setOnClickListener(CheckSuccessFinishClickListener.create(this))
                .bindTo(mCheckSuccessFinish);

        SpmFactory.createViewSpm().setSpm(EVENT_PATIENT_CANCEL).setOnClickListener(PatientCancelClickListener.create(this))
                .bindTo(mPatientsCancel);
        SpmFactory.createViewSpm().setSpm(EVENT_PATIENT_CONFIRM).setOnClickListener(PatientConfirmClickListener.create(this))
                .bindTo(mPatientsConfirm);
    }

    /**
     * The clicked view is not used, and a click with no callback set does nothing.
     */
    final void onScanAgainClicked(View view) {
        if (callBack != null) {
            callBack.onAction(CALLBACK_SCAN_AGAIN);
        }
    }

    final void onCheckFailAgainClicked(View view) {
        if (callBack != null) {
            callBack.onAction(CALLBACK_SCAN_AGAIN);
        }
    }

    final void onCheckSuccessFinishClicked(View view) {
        if (callBack != null) {
            callBack.onAction(CALLBACK_FINISH);
        }
    }

    /* package */
    void onPatientCancelClicked(View view) {
        if (callBack != null) {
            callBack.onAction(CALLBACK_CANCEL);
        }
    }

    /* package */
    void onPatientConfirmClicked(View view) {
        if (callBack != null) {
            callBack.onAction(CALLBACK_CONFIRM);
        }
    }

    /**
     * Changes the success text without switching screens, unlike showCheckSuccess.
     */
    public void setCheckSuccessNotice(CharSequence notice) {
        mCheckSuccessNotice.setText(notice);
    }

    /**
     * Supplies the adapter for the patient list, such as a PatientsAdapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mPatients.setAdapter(adapter);
    }

    public void setCallBack(ScanCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives exactly one CALLBACK_ code for each handled button press.
     */
    public interface ScanCallback {
        void onAction(@CallbackState int action);
    }

    /**
     * Source retention means the annotation only guides lint checks on onAction arguments and has
     * no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CALLBACK_CONFIRM, CALLBACK_CANCEL, CALLBACK_SCAN_AGAIN, CALLBACK_FINISH})
    public @interface CallbackState {
    }
}
