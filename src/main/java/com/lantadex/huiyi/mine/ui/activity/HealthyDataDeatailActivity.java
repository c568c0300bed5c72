/*
 * Shows one health record in detail. The record named by the intent's id and sourceType is
 * fetched, and on success a header with the report name, patient name, date and getIcpCode value
 * is shown above the record's groups. loadDetail drives every fetch: the initial load,
 * pull-to-refresh and the retry button. Each subscription goes into a CompositeDisposable that is
 * cleared in onDestroy. Failures stop the refresh spinner, show a toast and switch the container
 * to its error state.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.mine.entity.HealthyRecord;
import com.lantadex.huiyi.mine.ui.adapter.HealthyDataDetailAdapter;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.widget.RemoteImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The route parameters use the same keys, sourceType and id, that lauch writes and loadDetail
 * reads.
 */
@Router(
        value = "healthyDetail",
        stringParams = "sourceType",
        longParams = "id"
)
public class HealthyDataDeatailActivity extends AppBarActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    MaterialRefreshLayout swipeLayout;
    @BindView(R.id.activity_healthy_data_deatail)
    ContentViewHolder retry;
    private HealthyDataDetailAdapter adapter;
    /**
     * Zero until loadDetail reads the id extra; a missing extra also leaves it zero.
     */
    private long id = 0L;
    private String sourceType;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HealthyDataDeatailActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_healthy_data_deatail;
    }

    @Override
    protected void initViews() {
        this.mToolbar.setRightVisible(View.INVISIBLE);
        this.setTitle(this.getString(R.string.mime_health_data));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recycleView.setLayoutManager(manager);
        this.adapter = new HealthyDataDetailAdapter(this, R.layout.item_health_item);
        this.recycleView.setAdapter(this.adapter);
        this.swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                HealthyDataDeatailActivity.this.loadDetail();
            }
        });
        this.retry.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthyDataDeatailActivity.this.loadDetail();
            }
        });
    }

    @Override
    protected void loadInitialData() {
        this.loadDetail();
    }

    private void loadDetail() {
        // Starts the refresh animation before the request; both callbacks call finishRefresh to
        // stop it.
        this.swipeLayout.autoRefresh();
        // The extras are read again on every load, so a refresh always asks for the record the
        // activity was started with.
        this.sourceType = this.getIntent().getStringExtra("sourceType");
        this.id = this.getIntent().getLongExtra("id", 0L);
        this.disposables.add(ApiService.fetchHealthyRecord(this.id, this.sourceType).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                this.handleRecord((HealthyRecord) o);
            }

            public void handleRecord(HealthyRecord healthyRecord) {
                HealthyDataDeatailActivity.this.showRecord(healthyRecord);
                HealthyDataDeatailActivity.this.swipeLayout.finishRefresh();
                HealthyDataDeatailActivity.this.retry.showContent();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                this.handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                // With a network, the exception's own message is shown; without one, a fixed
                // prompt to check the connection is shown instead.
                if (NetworkUtils.isNetworkAvailable(HealthyDataDeatailActivity.this.getContext())) {
                    ToastUtils.show(HealthyDataDeatailActivity.this.getContext(), throwable.getMessage());
                } else {
                    ToastUtils.show(HealthyDataDeatailActivity.this.getContext(), "请检查网络连接");
                }

                throwable.printStackTrace();
                HealthyDataDeatailActivity.this.swipeLayout.finishRefresh();
                HealthyDataDeatailActivity.this.retry.showError();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending fetch, so neither callback runs on the destroyed screen.
        this.disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.healthydetail").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    private void showRecord(HealthyRecord record) {
        // A record with an empty group list leaves the list as it was: no header, footer or data
        // is set.
        if (record.getGroupList().size() > 0) {
            View headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_healthy_title, null);
            TextView reportTitle = (TextView) headerView.findViewById(R.id.report_title);
            TextView patientName = (TextView) headerView.findViewById(R.id.tv_patient_name);
            TextView uploadTime = (TextView) headerView.findViewById(R.id.upload_time);
            TextView uploadFrom = (TextView) headerView.findViewById(R.id.upload_from);
            reportTitle.setText(record.getReportName());
            patientName.setText(record.getName());
            uploadTime.setText(record.getDate());
            uploadFrom.setText(record.getIcpCode());
            RemoteImageView reportImage = (RemoteImageView) headerView.findViewById(R.id.report_image);
            // Picks one of two icons: sourceType "0" gets the first, and any other value, null
            // included, gets the second.
            if ("0".equals(record.getSourceType())) {
                reportImage.setImageUri("https://images.example/i4/2d18992c74db047d3aee0c9c8106c762-84-84.png");
            } else {
                reportImage.setImageUri("https://images.example/i4/6e1cb9c74e11225caf175d842c53e74b-84-84.png");
            }

            this.adapter.setHeaderView(headerView);
            LinearLayout footerView = new LinearLayout(this);
            // The empty footer adds 30dp of space below the last item.
            footerView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ClickUtils.dpToPx(this, 30.0F)));
            this.adapter.setFooterView(footerView);
            this.adapter.setNewData(record.getGroupList());
        }

    }

    /**
     * Writes the two extras loadDetail reads; the id is stored as a long, matching getLongExtra.
     */
    public static void lauch(Activity activity, long id, String sourceType) {
        Intent intent = new Intent(activity, HealthyDataDeatailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("sourceType", sourceType);
        activity.startActivity(intent);
    }
}
