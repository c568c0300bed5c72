/*
 * Lists the user's missed-appointment records for the current city. The first load, a
 * pull-to-refresh and the error-state retry all call requestList, which fetches through
 * ApiService. Its result goes to showList, which either shows an empty state or passes the rows to
 * BlackAdapter and resets the sticky-header cache; failures go to showError. Tapping the reminder
 * text opens the complaint-rules web page, and onPause sends a timer event tagged
 * "android.blackList".
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.recyclerview.StickyHeaderDecoration;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.mine.ui.adapter.BlackAdapter;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.List;

/**
 * Registered with the router as "blackList" with no parameters, which fits launch adding no
 * extras.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "blackList")
public class BlackListActivity extends AppBarActivity {

    @BindView(R.id.black_list)
    RecyclerView mBlackList;
    @BindView(R.id.activity_black_list)
    ContentViewHolder mViewHolder;
    @BindView(R.id.black_list_refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.black_list_remind)
    TextView mRemind;

    private BlackAdapter adapter;
    /**
     * Draws sticky section headers from the adapter's rows and caches them, so it must be cleared
     * whenever the rows change.
     */
    private StickyHeaderDecoration headerDecoration;


    @Override
    protected void onResume() {
        // Unlike BillDetailActivity, pageStartTime is not reset here.
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.blackList")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.mine_black_list));
        mToolbar.setRightVisible(View.INVISIBLE);

        mViewHolder.setDefaultEmptyImage(R.mipmap.empty_black_list);
        // The click listener is attached through SpmFactory with the tag
        // "android.blackList.topRemind.0" instead of directly on mRemind.
        SpmFactory.createViewSpm()
                .setSpm("android.blackList.topRemind.0")
                .setOnClickListener(this::openComplainRule)
                .bindTo(mRemind);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                requestList();
            }
        });

        mViewHolder.setRetryListener(this::onRetry);
        adapter = new BlackAdapter(this);
        // The decoration is built on the same adapter instance that the list shows, so headers
        // follow that adapter's data.
        headerDecoration = new StickyHeaderDecoration(adapter);
        mBlackList.addItemDecoration(headerDecoration);
        mBlackList.setLayoutManager(new LinearLayoutManager(this));
        mBlackList.setAdapter(adapter);
    }

    void openComplainRule(View view) {
        BroswerActivity.launch(this, AppUtils.appendSpm(UrlConfig.getUrlConfig().getMyBean().getBlackListComplainRule(), "android.blackList"));
    }

    void onRetry(View view) {
        requestList();
    }

    @Override
    protected void loadInitialData() {
        requestList();
    }

    private void requestList() {
        // The city code is read on every request, so a refresh uses the city that is current at
        // that moment.
        ApiService.fetchBlackListItems(AppConfig.getInstance().getCurrentCityCode())
                .subscribe(this::showList, this::showError);
    }

    void showList(List datas) throws Exception {
        // Both the success and the failure path stop the refresh indicator first, whatever started
        // the request.
        mRefresh.finishRefresh();
        if (datas.isEmpty()) {
            // On an empty result the adapter is not updated; its earlier rows stay behind the
            // empty state.
            mViewHolder.showEmpty("当前无爽约的记录");
        } else {
            mViewHolder.showContent();
            adapter.setNewData(datas);
            // The cache is cleared after the new rows are set, so the headers are rebuilt from the
            // new data.
            headerDecoration.clearHeaderCache();
        }
    }

    void showError(Throwable throwable) throws Exception {
        mRefresh.finishRefresh();
        // An ApiException shows its own message, while any other error shows the generic
        // network-error state.
        if (throwable instanceof ApiException) {
            mViewHolder.showError(throwable.getMessage());
        } else {
            mViewHolder.showNetworkError();
        }
    }

    public static void launch(Activity activity) {

        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
        // The slide-in transition is applied after the activity start has been requested.
        ClickUtils.applyTransition("right-in", activity);
    }
}
