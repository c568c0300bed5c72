/*
 * Shows the list of medical-visit reminders for the current city in a pull-to-refresh list.
 * Loading starts from loadInitialData, from a pull on the refresh layout or from the retry view.
 * Each of these paths calls loadRemindList, which shows the refresh spinner and subscribes to the
 * reminder request. The result callbacks stop the spinner and switch between the list, the no-data
 * layout and the error view. All subscriptions are collected in one CompositeDisposable, which is
 * disposed in onDestroy.
 */
package com.lantadex.huiyi.remind.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.RemindData;
import com.lantadex.huiyi.remind.ui.adapter.RemindListAdapter;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.disposables.CompositeDisposable;

public class RemindListActivity extends AppBarActivity {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swip_refresh_layout)
    MaterialRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout noData;
    @BindView(R.id.show_retry)
    ContentViewHolder showRetry;

    /**
     * Holds every reminder request, so onDestroy can cancel the ones still running before their
     * callbacks touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remind_list;
    }

    @Override
    protected void initViews() {
        setTitle("就医提醒");
        setToolbarRightVisibility(View.INVISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        swipeRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadRemindList();
            }
        });
        showRetry.setRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        loadRemindList();
    }

    @Override
    protected void loadInitialData() {
        loadRemindList();
    }

    private void loadRemindList() {
        // autoRefresh shows the spinner for every trigger, including the first load and a retry,
        // so both result callbacks must stop it.
        swipeRefreshLayout.autoRefresh();
        // The city code is read on each call, so a refresh picks up a city that has changed since
        // the last load.
        disposables.add(ApiService.fetchReminds(AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(this::onRemindLoaded, this::onLoadError));
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so pending callbacks cannot reach views that are being
        // torn down.
        disposables.dispose();
        super.onDestroy();
    }

    private void onRemindLoaded(RemindData data) throws Exception {
        swipeRefreshLayout.finishRefresh();
        // A successful response clears any earlier error view, whether or not it holds items.
        showRetry.showContent();
        // Null data, a null list and an empty list all count as no data.
        if (data == null || data.getRemindItemDataList() == null || data.getRemindItemDataList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            showRemindList(data);
        }
    }

    private void onLoadError(Throwable t) throws Exception {
        swipeRefreshLayout.finishRefresh();
        showRetry.showError();
    }

    private void showRemindList(RemindData data) {
        // A new adapter is built on every successful load and replaces the previous one rather
        // than updating it.
        RemindListAdapter adapter = new RemindListAdapter(this);
        adapter.setNewData(data.getRemindItemDataList());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Starts the screen with a right-in transition. context is cast to Activity, so it must be
     * one.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, RemindListActivity.class);
        context.startActivity(intent);
        ClickUtils.applyTransition("right-in", (Activity)context);
    }
}
