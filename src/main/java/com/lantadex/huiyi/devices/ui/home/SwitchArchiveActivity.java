/*
 * Lists the user's patient archives loaded through ApiService.fetchPatients and lets the user pick
 * one, which is stored in AppConfig before the screen finishes with RESULT_OK. The first load,
 * pull-to-refresh and every delivered activity result all call loadArchives. Its success and error
 * callbacks end the refresh animation, close the loading dialog if there is one and switch the
 * content holder's state. The patients field mirrors the adapter's data so an item click can map a
 * position back to a PatientData, and the toolbar's right action opens a web page for adding an
 * archive.
 */
package com.lantadex.huiyi.devices.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.devices.ui.home.adapter.ArchiveAdapter;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SwitchArchiveActivity extends AppBarActivity {

    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created only in onActivityResult; the first load and pull refreshes run without it, which is
     * why both callbacks check for null.
     */
    private LoadingDialog loadingDialog;

    private ArchiveAdapter archiveAdapter;

    /**
     * Last list from a successful load; null before the first one and replaced, not merged, on
     * each response.
     */
    List<PatientData> patients;

    /**
     * Inflated once without a parent and given to the adapter only when a response has no
     * patients.
     */
    private View emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_switch_archive;
    }

    @Override
    protected void initViews() {
        setTitle("切换档案");
        setRightActionText("新增");

        archiveAdapter = new ArchiveAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_patient, null);
        recyclerView.setAdapter(archiveAdapter);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadArchives();
            }
        });

        //列表点击事件
        archiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes patients, the same list handed to the adapter, which is set
                // from each successful response.
                selectArchive(patients.get(position));
            }
        });
    }

    @Override
    protected void loadInitialData() {
        loadArchives();
    }

    private void loadArchives() {
        String patientId = "";
        ApiService.fetchPatients(patientId)
                .subscribe(new Consumer<List<PatientData>>() {
                               @Override
                               public void accept(List<PatientData> patients) throws Exception {
                                   // Runs whether or not a pull-to-refresh started this load.
                                   refreshLayout.finishRefresh();
                                   if (loadingDialog != null) {
                                       loadingDialog.dismiss();
                                   }
                                   contentViewHolder.showContent();
                                   // On a null or empty response the patients list and adapter
                                   // data are cleared and the empty view is shown.
                                   if (patients == null || patients.size() == 0) {
                                       // The callback parameter shadows the field of the same
                                       // name, so SwitchArchiveActivity.this is needed to update
                                       // the field.
                                       SwitchArchiveActivity.this.patients = patients;
                                       archiveAdapter.setNewData(patients);
                                       archiveAdapter.setEmptyView(emptyView);
                                       return;
                                   }
                                   // Example: a response of three patients is stored here and
                                   // shown as three rows, positions 0 to 2 indexing back into this
                                   // same list.
                                   SwitchArchiveActivity.this.patients = patients;
                                   archiveAdapter.setNewData(patients);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                refreshLayout.finishRefresh();
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // The message goes to the content holder on every failure; the
                                // toast below repeats it only while a network is available.
                                contentViewHolder.showError(throwable.getMessage());
                                //网络判断
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    ToastUtils.show(getContext(), throwable.getMessage());
                                }
                            }
                        });
    }

    @Override
    protected void onToolbarAction(int action) {
        //新增档案
        if (action == ACTION_RIGHT) {
            BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.buildAddPatientUrl(), "android.switchArchive"));
            return;
        }
        super.onToolbarAction(action);
    }

    /**
     * The caller gets its requestCode back in onActivityResult, paired with the RESULT_OK that
     * selectArchive sets.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SwitchArchiveActivity.class), requestCode);
    }

    //返回本页面后重新加载档案列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, so any result delivered here starts a fresh load
        // behind a new loading dialog.
        super.onActivityResult(requestCode, resultCode, data);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
         loadArchives();
    }

    /**
     * 保存选中的档案并返回
     * @param patientData 选中的档案
     */
    private void selectArchive(PatientData patientData) {
        //存储选择的patientId
        AppConfig.getInstance().savePatient(patientData.getId(), patientData);
        // No Intent data is attached, so the caller learns the chosen archive only from what
        // savePatient stored.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
