/*
 * Shows the current mother's name and age above her baby list, with footer actions to add a baby
 * or switch to another mother. A row can be opened, or marked as the one shown on the home page.
 * initViews takes the patient from UserSession. loadInitialData fills the header, starts the
 * refresh animation and requests the list, and onBabyListLoaded stores the list in babyList and in
 * the adapter. The list reloads on every resume, on pull to refresh and on a new intent. Marking a
 * baby for the home page changes the flags locally only after the server call succeeds, and every
 * finish posts a ConnectEvent on the EventBus.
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

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.IdCardUtils;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.lantadex.huiyi.muying.ui.adapter.BaomaDetailAdapter;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class BaomaDetailActivity extends AppBarActivity {

    @BindView(R.id.baoma_detail_list)
    RecyclerView mBaomaDetailList;
    @BindView(R.id.swip_refresh_layout)
    MaterialRefreshLayout refreshLayout;

    private PatientData patient;

    private TextView nameView;
    private TextView ageView;

    private BaomaDetailAdapter adapter;
    /**
     * Holds the last non-empty list from the server, and is read by setDefaultBaby and
     * markDefaultBaby. It stays null until a load returns rows.
     */
    private List<BabyListData.BabyListBean> babyList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoma_detail;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.baoma_detail));
        // May be null. Every action and loadInitialData check it, so a null patient leaves the list
        // unloaded.
        patient = UserSession.getInstance().getPatientData();

        View header = View.inflate(this, R.layout.header_baoma_detail, null);
        nameView = (TextView) header.findViewById(R.id.baoma_detail_name);
        ageView = (TextView) header.findViewById(R.id.baoma_detail_age);

        View footer = View.inflate(this, R.layout.footer_baoma_detail, null);
        SuperTextView addBaby = (SuperTextView) footer.findViewById(R.id.baoma_detail_baby_add);
        SuperTextView pickBaoma = (SuperTextView) footer.findViewById(R.id.baoma_detail_baoma_switch);
        addBaby.setOnClickListener(this::onAddBabyClick);
        pickBaoma.setOnClickListener(this::onSwitchBaomaClick);

        adapter = new BaomaDetailAdapter(this);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        // Pull to refresh reruns the whole load, header included.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadInitialData();
            }
        });
        mBaomaDetailList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's show listener goes to setDefaultBaby, and its item click goes to
        // onBabyItemClick.
        adapter.setOnBRVAHItemShowClickListener(this::setDefaultBaby);
        adapter.setOnBRVAHItemClickListener(this::onBabyItemClick);
        mBaomaDetailList.setAdapter(adapter);
    }

    void onAddBabyClick(View target) {
        if (patient != null) {
            BabyAddActivity.launch(this, patient, 1);
        }
    }

    void onSwitchBaomaClick(View target) {
        BaomaSelectActivity.launch(this, 0);
    }

    final void setDefaultBaby(BaomaDetailAdapter adapter,
                              BabyListData.BabyListBean baby, int position) {
        // The request is not sent until a list has loaded.
        if (babyList != null && !babyList.isEmpty()) {
            ApiService.setHomeBaby(String.valueOf(baby.getId()))
                    .subscribe(
                            hint -> markDefaultBaby(position, hint),
                            this::onSetDefaultError
                    );
        }
    }

    /**
     * Sets the flag to 1 for the row at position and to 0 for every other row, then redraws all
     * rows and shows a toast. For example, with 3 babies and position 1 the flags become 0, 1, 0.
     */
    final void markDefaultBaby(int position, Object hint) throws Exception {
        int size = babyList.size();
        for (int index = 0; index < size; index++) {
            babyList.get(index).setIsDefault(position == index ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        ToastUtils.show(this, "设置首页显示成功");
    }

    private void onSetDefaultError(Throwable error) throws Exception {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    final void onBabyItemClick(BaomaDetailAdapter adapter, BabyListData.BabyListBean babyInfo, int i) {
        if (patient != null) {
            // Type 0 opens BabyInfoActivity. Any other type opens PreProductionActivity with 1 as
            // its last argument. Both receive the baby id as a string.
            if (babyInfo.getType() == 0) {
                BabyInfoActivity.launch(this, String.valueOf(babyInfo.getId()),
                        patient, 0, false);
            } else {
                PreProductionActivity.launch(this, String.valueOf(babyInfo.getId()),
                        patient, 1);
            }
        }
    }

    @Override
    protected void onToolbarAction(int action) {
        // Toolbar action 0 opens MuYingIndexActivity and closes this screen. Any other action does
        // nothing.
        if (action == 0) {
            MuYingIndexActivity.launch(this);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, including the first one and each return from a screen this
        // activity launched.
        loadInitialData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initViews rebuilds the adapter and reads the session's current patient again before the
        // reload.
        initViews();
        loadInitialData();
    }

    @Override
    protected void loadInitialData() {
        if (patient != null) {
            nameView.setText(patient.getPatientName());
            refreshLayout.autoRefresh();
            // The age comes from the ID number through IdCardUtils.getAge and is formatted in the
            // device's locale.
            ageView.setText(String.format(Locale.getDefault(), "%d岁",
                    Integer.valueOf(IdCardUtils.getAge(patient.getIdNo()))));

            ApiService.fetchBabyList(
                    String.valueOf(patient.getId()))
                    .subscribe(
                            this::onBabyListLoaded,
                            this::onBabyListError
                    );
        }
    }

    /**
     * A null or empty result keeps the previous rows and the previous babyList; the refresh ends
     * either way.
     */
    void onBabyListLoaded(List babyList) throws Exception {
        if (babyList != null && !babyList.isEmpty()) {
            this.babyList = babyList;
            adapter.setNewData(babyList);
        }
        refreshLayout.finishRefresh();
    }

    void onBabyListError(Throwable error) throws Exception {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        refreshLayout.finishRefresh();
    }

    @Override
    public void finish() {
        // Posts the event before super.finish, so it goes out on every finish, including the one
        // from the toolbar action.
        EventBus.getDefault().post(new EventModels.ConnectEvent());
        super.finish();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BaomaDetailActivity.class));
        ClickUtils.applyTransition("right-in", activity);
    }
}
