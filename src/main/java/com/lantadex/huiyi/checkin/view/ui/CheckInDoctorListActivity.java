/*
 * Hosts the check-in doctor list as the view for CheckInPresenter, reachable through the
 * "reportDoctor" route. initViews wires the retry control, pull-to-refresh and the RecyclerView
 * with its adapter; loadInitialData, a refresh and a retry each call presenter.load. The
 * presenter's callbacks then switch the ContentViewHolder between content, error and empty states
 * and hand the list to the adapter, while showProgress drives the refresh indicator.
 */
package com.lantadex.huiyi.checkin.view.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.checkin.CheckInContract;
import com.lantadex.huiyi.checkin.presenter.CheckInPresenter;
import com.lantadex.huiyi.checkin.view.adapter.CheckInDoctorListAdapter;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.inquiry.entity.ConversationData;
import com.lantadex.huiyi.mine.base.AppBarMVPActivity;
import com.lantadex.huiyi.news.NewsItemDecoration;

import java.util.List;

@Router(value = "reportDoctor")
public class CheckInDoctorListActivity extends AppBarMVPActivity implements CheckInContract.View2 {
    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;
    @BindView(R.id.show_refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    CheckInContract.Presenter presenter;
    private CheckInDoctorListAdapter adapter;

    /**
     * loadInitialData and the refresh and retry paths all use presenter, so it must be set before they
     * run.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new CheckInPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_in_doctor_list;
    }

    @Override
    protected void initViews() {
        setTitle("我报到的医生");
        setToolbarRightVisibility(View.INVISIBLE);
        contentViewHolder.setRetryListener(RetryClickListener.create(this));
        // A pull-to-refresh reloads the whole list, and the new result replaces the adapter data
        // through showList.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                CheckInDoctorListActivity.this.presenter.load();
            }
        });
        adapter=new CheckInDoctorListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new NewsItemDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Retry first switches the holder to its loading state, then reloads; the presenter's result
     * later replaces that state with content, error or empty.
     */
    void onRetryClick(View view) {
        contentViewHolder.showLoading();
        this.presenter.load();
    }

    @Override
    protected void loadInitialData() {
        this.presenter.load();
    }

    @Override
    public void showContent() {
        contentViewHolder.showContent();
    }

    @Override
    public void showError(String message) {
        contentViewHolder.showError(message);
    }

    @Override
    public void showEmpty(String message) {
        contentViewHolder.showEmpty(message);
    }

    @Override
    public void showProgress(boolean show) {
        // Progress is shown through the refresh layout's own indicator, so an initial load and a
        // pull-to-refresh use the same spinner.
        if (show){
            refreshLayout.autoRefresh();
        }
        else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showList(List<ConversationData> data) {
        // setNewData replaces the adapter's list rather than appending, so each load shows only
        // the latest result.
        adapter.setNewData(data);
    }
}
