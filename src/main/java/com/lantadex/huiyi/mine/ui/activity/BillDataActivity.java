/*
 * Lists bills for a unionId in pages of pageSize entries, with pull-to-refresh, retry and endless
 * loading. Initial load, refresh and retry all set pageNo to 1 and call loadBills(false), which
 * replaces the list; the load-more listener increments pageNo and calls loadBills(true), which
 * appends. pageNo is the state these paths share: a failed load-more decrements it again, so the
 * same page is requested next time.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.mine.entity.BillList;
import com.lantadex.huiyi.mine.ui.adapter.BillDataAdapter;

import io.reactivex.functions.Consumer;

/**
 * Registers the screen with the router under bill, with unionId as a string parameter; initViews
 * reads it back from the intent extras.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "bill", stringParams = "unionId")
public class BillDataActivity extends AppBarActivity {
    @BindView(R.id.show_refresh)
    MaterialRefreshLayout showRefresh;
    /**
     * Stays null when the intent has no unionId, as with lauch; loadBills then fills it with the
     * current city code on first use and keeps it.
     */
    String unionId;
    /**
     * Page last requested, starting at 1.
     */
    int pageNo = 1;
    int pageSize = 30;
    @BindView(R.id.bill_data_showretry)
    ContentViewHolder billDataShowretry;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.no_datalayout)
    LinearLayout noData;
    private BillDataAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_data;
    }

    @Override
    protected void initViews() {
        unionId = getIntent().getStringExtra("unionId");
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.mime_bill_data));
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BillDataAdapter(this);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moved forward before the request, so loadBills asks for the next page;
                // onLoadError undoes this on failure.
                pageNo++;
                loadBills(true);
            }
        });
        showRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                loadBills(false);
            }
        });
        billDataShowretry.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                loadBills(false);
            }
        });
    }

    @Override
    protected void loadInitialData() {
        pageNo = 1;
        loadBills(false);
    }

    private void loadBills(final boolean loadMore) {
        if (TextUtils.isEmpty(unionId)) {
            unionId = AppConfig.getInstance().getCurrentCityCode();
        }
        ApiService.fetchBillList(pageNo, pageSize, unionId)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object billList) throws Exception {
                        onBillsLoaded((BillList) billList);
                    }

                    public void onBillsLoaded(BillList billList) {
                        billDataShowretry.showContent();
                        showRefresh.finishRefresh();
                        if (loadMore) {
                            // A reported page lower than the one requested is treated as the end:
                            // for pageNo 4 and getCurrentPage 3, nothing is appended and loading
                            // is marked finished.
                            if (billList.getCurrentPage() < pageNo) {
                                if (adapter.isLoading()) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.addData(billList.getData());
                                if (adapter.isLoading()) {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A first page that is null, has no data list or has an empty list
                            // shows the no-data layout; otherwise its entries replace whatever the
                            // list held.
                            if (billList != null && billList.getData() != null && billList.getData().size() > 0) {
                                noData.setVisibility(View.GONE);
                                recycleView.setVisibility(View.VISIBLE);
                                adapter.setNewData(billList.getData());
                            } else {
                                noData.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        onLoadError((Throwable) throwable);
                    }

                    public void onLoadError(Throwable throwable) {
                        throwable.printStackTrace();
                        showRefresh.finishRefresh();
                        if (loadMore) {
                            // Rolling back keeps pageNo on the last page that loaded, so the next
                            // load-more request asks for the failed page again.
                            pageNo--;
                            if (adapter.isLoading()) {
                                adapter.loadMoreFail();
                            }
                        } else {
                            // A failed first-page load hides the list and switches the holder to
                            // its error state, whose retry reloads page 1.
                            noData.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                            billDataShowretry.showError();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports a timing event each time the screen pauses, measured from pageStartTime.
        SpmFactory.createTimerSpm().setSpm("android.bill").setStartTime(pageStartTime).send();
    }

    public static void lauch(Activity context) {
        Intent intent = new Intent(context, BillDataActivity.class);
        context.startActivity(intent);
        // Runs the right-in transition for the screen just started.
        ClickUtils.applyTransition("right-in", context);
    }
}
