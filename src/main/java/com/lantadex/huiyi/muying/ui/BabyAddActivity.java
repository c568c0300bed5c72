/*
 * Offers two ways to add a baby for a patient passed in through the launching intent. launch puts
 * the PatientData and, in one overload, a babyOrigin int into the intent. initViews reads both
 * back and binds each image to a tracked click that forwards them: mBirthed opens BabyInfoActivity
 * and mBirthing opens PreProductionActivity. onPause reports how long the page was shown.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.recharge.entity.PatientData;

public class BabyAddActivity extends AppBarActivity {
    @BindView(R.id.baoma_select)
    TextView mBaomaSelect;
    @BindView(R.id.baoma_birthed)
    ImageView mBirthed;
    @BindView(R.id.baoma_birthing)
    ImageView mBirthing;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Sends a timer tracking event tagged android.addBaby, measured from pageStartTime, before
        // the superclass pause runs.
        SpmFactory.createTimerSpm().setSpm("android.addBaby").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_add;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.muying_baby_add_baby));
        mToolbar.setRightVisible(View.INVISIBLE);
        final Intent intent = getIntent();
        final PatientData patient = intent.getParcelableExtra("patientData");
        // Defaults to 0 when the one-argument launch was used, and BabyInfoActivity treats 0 as
        // opening MuYingIndexActivity after a successful create.
        final int babyOrigin = intent.getIntExtra("babyOrigin", 0);
        SpmFactory.createViewSpm().setSpm("android.addBaby.item.1").setOnClickListener(v -> onBabyInfoClick(patient, babyOrigin, v)).bindTo(mBirthed);
        SpmFactory.createViewSpm().setSpm("android.addBaby.item.2").setOnClickListener(v -> onPreProductionClick(patient, babyOrigin, v)).bindTo(mBirthing);
        // Without patient data the label keeps the text it has in the layout.
        if (null != patient) {
            mBaomaSelect.setText(patient.getPatientName());
        }
    }

    @Override
    protected void loadInitialData() {

    }

    final void onBabyInfoClick(PatientData patient, int babyOrigin,View v) {
        // A null babyId makes BabyInfoActivity create a new record on save instead of updating
        // one.
        BabyInfoActivity.launch(this, null, patient,babyOrigin,false);
    }

    final void onPreProductionClick(PatientData patient, int babyOrigin,View v) {
        PreProductionActivity.launch(this,null, patient,babyOrigin);
    }

    public static void launch(Activity activity,PatientData patientData) {
        final Intent intent = new Intent(activity, BabyAddActivity.class);
        intent.putExtra("patientData",patientData);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity,PatientData patientData,int babyOrigin) {
        final Intent intent = new Intent(activity, BabyAddActivity.class);
        intent.putExtra("patientData",patientData);
        // The origin is passed on unchanged to whichever screen is opened next.
        intent.putExtra("babyOrigin",babyOrigin);
        activity.startActivity(intent);
    }

}
