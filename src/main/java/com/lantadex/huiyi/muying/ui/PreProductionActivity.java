/*
 * Form for a due date, a last menstruation date and a cycle length, with an optional calculator
 * that derives the due date and a save that creates or updates the record on the server. initViews
 * reads babyId, patientData and babyOrigin from the intent, fills in defaults, builds the three
 * picker dialogs and wires the buttons; initListeners then loads existing details when babyId is
 * set. The calculator panel (mInfo, mBottom) and the save button are shown in turn, never
 * together. Both calculate and save ignore fast repeated clicks, and after a successful save
 * babyOrigin chooses which screen opens next.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.widget.MuYingDateDialog;
import com.lantadex.huiyi.muying.widget.MuYingOptionsDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreProductionActivity extends AppBarActivity {

    /**
     * Fragment tags for the three picker dialogs, passed to show().
     */
    public static final String LAST_MENSTRUATION_DATE_DIALOG_TAG = "LAST_MENSTRUATION_DATE_DIALOG_TAG";
    public static final String YOUR_DATE_DIALOG_TAG = "YOUR_DATE_DIALOG_TAG";
    public static final String CYCLE_DIALOG_TAG = "CYCLE_DIALOG_TAG";

    /**
     * Initial cycle text. calculate later parses whatever text mCycle holds with Integer.parseInt.
     */
    public static final String DEFAULT_CYCLE_DAYS = "28";

    @BindView(R.id.input_pre_production_your)
    TextView mYour;

    @BindView(R.id.pre_production_calculator)
    SuperTextView mCalculator;

    @BindView(R.id.input_pre_production_last_menstruation)
    TextView mLastMenstruation;

    @BindView(R.id.input_pre_production_menstruation_cycle)
    TextView mCycle;

    @BindView(R.id.pre_production_calculator_info)
    LinearLayout mInfo;

    @BindView(R.id.pre_production_calculator_bottom)
    LinearLayout mBottom;

    @BindView(R.id.pre_production_calculator_save)
    SuperTextView mSave;

    @BindView(R.id.pre_production_calculator_cancel)
    SuperTextView mCancel;

    @BindView(R.id.pre_production_calculator_confirm)
    SuperTextView mConfirm;

    private MuYingDateDialog yourDateDialog;
    private MuYingDateDialog lastMenstruationDialog;
    private MuYingOptionsDialog cycleDialog;

    /**
     * Read from the intent. Its id is sent when a record is created, and the object is stored in
     * the user session after a create succeeds.
     */
    private PatientData patientData;
    /**
     * Null or empty means no record exists yet, so save creates one instead of updating.
     */
    private String babyId;
    private boolean firstTime = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_production;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.pre_production_info));
        Intent intent = getIntent();
        babyId = intent.getStringExtra("babyId");
        patientData = intent.getParcelableExtra("patientData");
        // Defaults to 0 when the extra is absent; with 0, a successful save opens
        // MuYingIndexActivity.
        int babyOrigin = intent.getIntExtra("babyOrigin", 0);
        // Defaults are today as the last menstruation date and a 28-day cycle; fillBabyDetail may
        // overwrite both.
        mLastMenstruation.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        mCycle.setText(DEFAULT_CYCLE_DAYS);

        initYourDateDialog();
        initLastMenstruationDialog();
        initCycleDialog();

        // The screen starts in the save state, with the calculator panel hidden and the save
        // button shown.
        mInfo.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mSave.setVisibility(View.VISIBLE);

        // Cancel, calculate and save are bound through the tracking view helper with their spm
        // keys; the other clicks use plain listeners.
        SpmFactory.createViewSpm().setSpm("android.preProductionTimeInfo.caculate.cancel").setOnClickListener(this::resetCalculator).bindTo(mCancel);
        mCalculator.setOnClickListener(this::showCalculator);
        mYour.setOnClickListener(this::showYourDateDialog);
        mLastMenstruation.setOnClickListener(this::showLastMenstruationDialog);
        mCycle.setOnClickListener(this::showCycleDialog);
        SpmFactory.createViewSpm().setSpm("android.preProductionTimeInfo.caculate.caculate").setOnClickListener(this::calculate).bindTo(mConfirm);
        // babyOrigin is captured here so the save callbacks know which screen to open.
        SpmFactory.createViewSpm().setSpm("android.preProductionTimeInfo.preTime.save").setOnClickListener(view -> saveToServer(babyOrigin, view)).bindTo(mSave);
    }

    /**
     * Returns to the save state without changing any entered value.
     */
    void resetCalculator(View source) {
        mInfo.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        mSave.setVisibility(View.VISIBLE);
    }

    void showCalculator(View source) {
        mInfo.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.VISIBLE);
        mSave.setVisibility(View.GONE);
    }

    void showYourDateDialog(View source) {
        yourDateDialog.show(getFragmentManager(), YOUR_DATE_DIALOG_TAG);
    }

    void showLastMenstruationDialog(View source) {
        lastMenstruationDialog.show(getFragmentManager(), LAST_MENSTRUATION_DATE_DIALOG_TAG);
    }

    void showCycleDialog(View source) {
        cycleDialog.show(getFragmentManager(), CYCLE_DIALOG_TAG);
    }

    /**
     * Computes the due date from the last menstruation date and the cycle text and writes it to
     * mYour, then returns to the save state.
     */
    void calculate(View source) {
        boolean isFastDoubleClick = ClickUtils.isFastDoubleClick();
        if (!isFastDoubleClick) {
            String your = mYour.getText().toString().trim();
            String lastMenstruation = mLastMenstruation.getText().toString().trim();
            String cycle = mCycle.getText().toString().trim();
            // A date that cannot be parsed skips the calculation, but the calculator still closes.
            Date date = DateUtils.parseDate(lastMenstruation, "yyyy-MM-dd");
            if (date != null) {
                long now = date.getTime();
                // due date: last menstruation + cycle length + 253 days
                now += 24L * 60L * 60L * 1000L * (Integer.parseInt(cycle) + 225 + 28);
                // With a 28-day cycle the offset is 28 + 253 = 281 days, which is 281 × 86,400,000
                // ms added to the date's millis. The long factors keep that product from
                // overflowing int. A non-numeric cycle makes parseInt throw.
                String formatNew = DateUtils.formatMillis(now, "yyyy-MM-dd");
                mYour.setText(formatNew);
            }
            mInfo.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);
            mSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the entered values once a due date exists: babyId decides between createBabyInfo and
     * updateBabyInfo. If the due date is empty, only a toast asking for it is shown.
     */
    void saveToServer(int babyOrigin, View source) {
        boolean isFastDoubleClick = ClickUtils.isFastDoubleClick();
        if (!isFastDoubleClick) {
            String your = mYour.getText().toString().trim();
            if (TextUtils.isEmpty(your)) {
                Toast.makeText(PreProductionActivity.this, "请输入您的预产期时间", Toast.LENGTH_SHORT).show();
            } else {
                String lastMenstruation = mLastMenstruation.getText().toString().trim();
                String cycle = mCycle.getText().toString().trim();
                // Both dates get a midnight time suffix, so each yyyy-MM-dd text becomes a
                // yyyy-MM-dd HH:mm:ss string.
                String preProductionTime = your + " 00:00:00";
                String lastMenstruationTime = lastMenstruation + " 00:00:00";
                if (TextUtils.isEmpty(babyId)) {
                    ApiService.createBabyInfo(String.valueOf(patientData.getId()),
                            preProductionTime,
                            lastMenstruationTime,
                            cycle
                    ).subscribe(value -> onSaveSucceededCached(babyOrigin, value), this::onSaveFailedWithMessage);
                } else {
                    ApiService.updateBabyInfo(babyId,
                            preProductionTime,
                            lastMenstruationTime,
                            cycle
                    ).subscribe(value -> onSaveSucceeded(babyOrigin, value), this::onSaveFailed);
                }
            }
        }
    }

    /**
     * Success handler for a new record. It shows a success toast and stores patientData in
     * UserSession. It then opens MuYingIndexActivity for origin 0 or BaomaDetailActivity for
     * origin 1; any other origin opens nothing.
     */
    final void onSaveSucceededCached(int babyOrigin, Object cache) throws Exception {
        Toast.makeText(PreProductionActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        UserSession.getInstance().setPatientData(patientData);
        if (babyOrigin == 0) {
            MuYingIndexActivity.launch(PreProductionActivity.this);
        } else if (babyOrigin == 1) {
            BaomaDetailActivity.launch(PreProductionActivity.this);
        }
    }

    /**
     * Shows the error's message as a toast; the form keeps its values for another try.
     */
    void onSaveFailedWithMessage(Throwable throwable) throws Exception {
        Toast.makeText(PreProductionActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Success handler for an update, with the same toast and navigation as onSaveSucceededCached
     * but without touching UserSession.
     */
    void onSaveSucceeded(int babyOrigin, Object value) throws Exception {
        Toast.makeText(PreProductionActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        if (babyOrigin == 0) {
            MuYingIndexActivity.launch(PreProductionActivity.this);
        } else if (babyOrigin == 1) {
            BaomaDetailActivity.launch(PreProductionActivity.this);
        }
    }

    void onSaveFailed(Throwable throwable) throws Exception {
        Toast.makeText(PreProductionActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initListeners() {
        // Fetches the stored details only for an existing record, using the babyId that initViews
        // reads from the intent.
        if (!TextUtils.isEmpty(babyId)) {
            ApiService.getBabyDetail(babyId)
                    .subscribe(this::fillBabyDetail, throwable -> {
                        // On failure the defaults stay in place.
                    });
        }
    }

    /**
     * Overwrites the three fields with the server's values, converting the two millisecond
     * timestamps to yyyy-MM-dd; a null result leaves the defaults in place.
     */
    void fillBabyDetail(BabyDetailData babyDetailData) throws Exception {
        if (babyDetailData != null) {
            mLastMenstruation.setText(DateUtils.formatMillis(babyDetailData.getLastMenstruation(), "yyyy-MM-dd"));
            mYour.setText(DateUtils.formatMillis(babyDetailData.getPreProductionTime(), "yyyy-MM-dd"));
            mCycle.setText(String.valueOf(babyDetailData.getMenstruationCycle()));
        }
    }

    /**
     * Last menstruation picker limited to the 280 days up to and including today. MuYingDateDialog
     * reads the bundle's keys and values.
     */
    private void initLastMenstruationDialog() {
        Bundle bundle = new Bundle();
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_YEAR, -280);
        bundle.putSerializable("START_TIME_CALENDAR", startTime);
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.DAY_OF_YEAR, 0);
        bundle.putSerializable("END_TIME_CALENDAR", endTime);
        bundle.putInt("BASE_TEXT_SIZE", 4);
        bundle.putInt("DATE_TYPE", 1);
        lastMenstruationDialog = MuYingDateDialog.newInstance(bundle);
        lastMenstruationDialog.setOnTimeSelectListener(this::setLastMenstruation);
    }

    void setLastMenstruation(Date date) {
        mLastMenstruation.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    /**
     * Due date picker whose range runs from tomorrow through 280 days ahead.
     */
    private void initYourDateDialog() {
        Bundle bundle = new Bundle();
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_YEAR, 1);
        bundle.putSerializable("START_TIME_CALENDAR", startTime);
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.DAY_OF_YEAR, 280);
        bundle.putSerializable("END_TIME_CALENDAR", endTime);
        bundle.putInt("BASE_TEXT_SIZE", 4);
        bundle.putInt("DATE_TYPE", 1);
        this.yourDateDialog = MuYingDateDialog.newInstance(bundle);
        this.yourDateDialog.setOnTimeSelectListener(this::setYourDate);
    }

    void setYourDate(Date date) {
        mYour.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    /**
     * Cycle picker offering the strings "20" through "44", 25 options in all.
     */
    private void initCycleDialog() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 20; i < 45; i++) {
            items.add(String.valueOf(i));
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("CYCLIC_FIRST", false);
        bundle.putInt("TEXT_SIZE", 16);
        this.cycleDialog = MuYingOptionsDialog.newInstance(bundle, items);
        this.cycleDialog.setOnoptionsSelectListener((options1, options2, options3) -> onCycleSelected(items, options1, options2, options3));
    }

    /**
     * Only the first wheel's index is used, as an index into items, so index 8 gives "28"; the
     * other two indices are ignored.
     */
    final void onCycleSelected(ArrayList items, int options1, int options2, int options3) {
        String option1 = (String) items.get(options1);
        mCycle.setText(option1);
    }

    /**
     * Starts the form with an existing babyid (or null or empty for a new record), the patient
     * data and the origin code, then applies the right-in transition.
     */
    public static void launch(Activity fromActivity, String babyid, PatientData patientData,
                              int babyOrigin) {
        Intent intent = new Intent(fromActivity, PreProductionActivity.class);
        intent.putExtra("babyId", babyid);
        intent.putExtra("patientData", patientData);
        intent.putExtra("babyOrigin", babyOrigin);
        fromActivity.startActivity(intent);
        ClickUtils.applyTransition("right-in", fromActivity);
    }
}
