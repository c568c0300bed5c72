/*
 * Lists the user's patients who qualify as mothers, and lets the user add a patient through a web
 * page. loadInitialData fetches all patients and filters them with filterValidPatients.
 * showPatients then shows the result with a footer, or shows an empty view with an add button. On
 * resume the list reloads only while needsReload is set, which happens when the add page is opened
 * or when a TagsChangedEvent reports the token or phone number. A login-invalid ApiException also
 * opens the login screen.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.SessionUtils;
import com.lantadex.huiyi.common.utils.IdCardUtils;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.muying.ui.adapter.BaomaSelectAdapter;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaomaSelectActivity extends AppBarActivity {

    @BindView(R.id.baoma_list)
    RecyclerView mBaomaList;

    /**
     * Comes from the "sourceCode" extra and is 0 when absent. It is only passed to
     * BaomaSelectAdapter.
     */
    private int sourceCode;

    /**
     * Set by the add button and by token or phone changes. onResume clears it once it has started
     * the reload.
     */
    private boolean needsReload;

    private BaomaSelectAdapter adapter;
    private View emptyView;
    private View footerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoma_select;
    }

    @Override
    protected void initViews() {
        sourceCode = getIntent().getIntExtra("sourceCode", 0);

        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.baoma_select));
        adapter = new BaomaSelectAdapter(sourceCode);
        // The empty view and the footer view are built once here and reused by every showPatients
        // call.
        emptyView = View.inflate(this, R.layout.empty_baoma_select, null);
        ((TextView) emptyView.findViewById(R.id.empty_des)).setText(R.string.empty_baoma_select);
        TextView emptyButton = (TextView) emptyView.findViewById(R.id.empty_bt);
        emptyButton.setText(R.string.patient_add);
        emptyButton.setOnClickListener(this::onAddPatientClick);

        footerView = View.inflate(this, R.layout.footer_common, null);
        ((TextView) footerView.findViewById(R.id.footer_content)).setText(R.string.footer_baoma_select);
        mBaomaList.setLayoutManager(new LinearLayoutManager(this));
        mBaomaList.setAdapter(adapter);
    }

    void onAddPatientClick(View target) {
        needsReload = true;
        // Builds the add-patient page URL from the static host, the H5 version and the current
        // city code, then appends this page's spm.
        String url = String.format("%s/yuantu/h5-cli/%s/add-patient.html?unionId=%s&spm=android.chooseMom",
                ApiUrls.getStaticHost(),
                AppConfig.getInstance().getH5VersionOrDefault(),
                AppConfig.getInstance().getCurrentCityCode());
        url = AppUtils.appendSpm(url, "android.baomaSelect");
        BroswerActivity.launch(this, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            loadInitialData();
            needsReload = false;
        }
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.chooseMom").setStartTime(pageStartTime).send();
        super.onPause();
    }

    /**
     * Runs on the main thread and only sets the flag, so the reload waits for the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent event) {
        if (event.containsTag("token")
                || event.containsTag("phoneNumber")) {
            needsReload = true;
        }
    }

    @Override
    protected void loadInitialData() {
        ApiService.fetchPatients("")
                .map(BaomaSelectActivity::filterValidPatients)
                .subscribe(
                        this::showPatients,
                        this::onLoadError
                );
    }

    // Keeps only female patients registered with a valid ID card.
    static List filterValidPatients(List patientList) throws Exception {
        // A null or empty input is returned unchanged. A list where no patient passes becomes an
        // empty list, and showPatients handles both cases the same way.
        if (patientList != null && !patientList.isEmpty()) {
            List<PatientData> validPatients = new ArrayList<>();
            for (PatientData patient : (List<PatientData>) patientList) {
                if (patient.getSex() == 2 && patient.getIdType() == 1 && IdCardUtils.isValidIdNo(patient.getIdNo())) {
                    validPatients.add(patient);
                }
            }
            return validPatients;
        }
        return patientList;
    }

    void showPatients(List patients) throws Exception {
        // A non-empty list shows its rows with the footer. Otherwise the rows are cleared and the
        // empty view with its add button is shown.
        if (patients != null && !patients.isEmpty() && patients.size() > 0) {
            adapter.setNewData(patients);
            adapter.setFooterView(footerView);
        } else {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(emptyView);
        }
    }

    void onLoadError(Throwable error) throws Exception {
        // Only an ApiException whose message the session check reports as an invalid login opens
        // the login screen. The toast shows for every error.
        if (error instanceof ApiException && SessionUtils.isLoginInvalid(error.getMessage())) {
            LoginActivity.launch(this, "right-in");
        }
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the code under "sourceCode", the key initViews reads. No transition is applied after
     * startActivity.
     */
    public static void launch(Activity activity, int sourceCode) {
        Intent intent = new Intent(activity, BaomaSelectActivity.class);
        intent.putExtra("sourceCode", sourceCode);
        activity.startActivity(intent);
    }
}
