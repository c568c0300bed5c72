/*
 * Lists inspection appointments fetched from the API in a vertical list with divider lines. The
 * subscription made in loadInitialData is kept in a field and disposed in onDestroy, which stops a
 * late result from reaching the adapter of a destroyed screen. onPause sends a page timer event.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.ui.adapter.InspectionAppointAdapter;

import java.util.List;

import io.reactivex.disposables.Disposable;

@Router("inspectAppointList")
public class InspectionAppointActivity extends AppBarActivity {

    @BindView(R.id.inspection_appoint_list)
    RecyclerView mInspectionAppointList;

    private InspectionAppointAdapter adapter;

    /**
     * Null until loadInitialData subscribes; onDestroy disposes it if set.
     */
    private Disposable appointListDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inspection_appoint;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.inspection_appoint));
        mInspectionAppointList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new InspectionAppointAdapter(this);
        mInspectionAppointList.setLayoutManager(new LinearLayoutManager(this));
        mInspectionAppointList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.productionInspectionAppointment").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before loadInitialData ran.
        if (appointListDisposable != null) {
            appointListDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void loadInitialData() {
        appointListDisposable = ApiService.getInspectionAppointList()
                .subscribe(this::handleAppointList,
                        this::handleError);
    }

    /**
     * The untyped list goes straight to the adapter. A null or empty result returns early and
     * keeps whatever the adapter already shows.
     */
    void handleAppointList(List data) throws Exception {
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.setNewData(data);
    }

    void handleError(Throwable throwable) throws Exception {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.d("InspectionAppointActivi", String.valueOf(throwable.getMessage()));
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, InspectionAppointActivity.class));
        ClickUtils.applyTransition("right-in", activity);
    }

}
