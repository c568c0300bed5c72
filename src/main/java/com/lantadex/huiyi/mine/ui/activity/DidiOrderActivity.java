/*
 * Lists the user's orders fetched through the Didi open SDK, one page of PAGE_SIZE at a time.
 * onResume, pull-to-refresh and the retry button each reset currentPage to 1 and reload when the
 * SDK reports a login. Without a login, refresh and retry ask for phone-state and storage
 * permissions and then open the SDK's login page, while onResume shows the not-logged-in message.
 * loadOrders runs the SDK call on an AsyncTask. Its result handler adds to or replaces the
 * adapter's data, and advances currentPage only after a full page arrives.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdu.didi.openapi.DIOpenSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.mine.entity.DiDiOrderItem;
import com.lantadex.huiyi.mine.ui.adapter.DiDiOrderAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Router("myTrips")
public class DidiOrderActivity extends AppBarActivity {
    private static final String TAG = "DidiOrderActivity";
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request. Each full reload sets it to 1, and showOrders increments it only when
     * a page comes back with PAGE_SIZE items.
     */
    int currentPage = 1;
    private DiDiOrderAdapter adapter;
    private View emptyView;
    /**
     * Request map reused for every SDK call; fetchOrders clears and refills it with the page
     * number and page size before each call.
     */
    private Map<String, String> params = new HashMap<>();
    public static final String METHOD_GET_ORDER_LIST = "getOrderList";
    public static final String PARAM_CURRENT_PAGE = "currentPage";
    public static final String PARAM_PAGE_SIZE = "pageSize";
    public static final String DIDI_ORDER_JSON = "orderList";
    private Gson gson = new Gson();
    /**
     * Shown in the content holder's error state when loadOrders finds no login; the retry action
     * there is onLoginCheckClick.
     */
    public static final String RETRY = "您还没登录\n请点击刷新登录";

    @BindView(R.id.didi_order_content)
    ContentViewHolder mDidiOrder;

    @BindView(R.id.didi_order_refresh)
    MaterialRefreshLayout mRefresh;

    @BindView(R.id.didi_order_list)
    RecyclerView mDidiOrderList;

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first page again, like the refresh and retry paths.
        currentPage = 1;
        loadOrders(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_didi_order;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.mine_didi_order));
        mToolbar.setRightVisible(View.INVISIBLE);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // When DIOpenSDK.isLogin returns false, both permissions are requested before
                // DIOpenSDK.callPage is called.
                if (DIOpenSDK.isLogin(DidiOrderActivity.this)) {
                    currentPage = 1;
                    loadOrders(false);
                } else {
                    RxPermissions permisstions = new RxPermissions(DidiOrderActivity.this);
                    permisstions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(this::onPermissionResult);
                }
            }

            // RxPermissions emits true here only when both requested permissions are granted, so
            // denying either one shows the toast instead of the login page.
            private void onPermissionResult(final Boolean b) throws Exception {
                if (b) {
                    // 已获得权限
                    DIOpenSDK.callPage(DidiOrderActivity.this, "login", null, DidiOrderActivity::ignoreParams);
                } else {
                    Toast.makeText(DidiOrderActivity.this, "您拒绝了手机号码或存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Retry repeats the refresh listener's logic: reload if logged in, otherwise request
        // permissions and open the login page.
        mDidiOrder.setRetryListener(this::onLoginCheckClick);

        adapter = new DiDiOrderAdapter();
        emptyView = View.inflate(this, R.layout.empty_didi_order, null);
        // The adapter calls this when the list is scrolled to its end; loadNextPage loads the next
        // page only while load-more is still enabled.
        adapter.setOnLoadMoreListener(this::loadNextPage);

        mDidiOrderList.setLayoutManager(new LinearLayoutManager(this));
        mDidiOrderList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mDidiOrderList.setAdapter(adapter);
    }

    void onLoginCheckClick(View v) {
        if (DIOpenSDK.isLogin(this)) {
            currentPage = 1;
            loadOrders(false);
        } else {
            RxPermissions permisstions = new RxPermissions(this);
            permisstions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onPermissionResult);
        }
    }

    static final void ignoreParams(Map params) {

    }

    /**
     * Same handling as the refresh listener's onPermissionResult, used by the retry path.
     */
    void onPermissionResult(final Boolean b) throws Exception {
        if (b) {
            // 已获得权限
            DIOpenSDK.callPage(this, "login", null, DidiOrderActivity::ignoreParams);
        } else {
            Toast.makeText(this, "您拒绝了手机号码或存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    final void loadNextPage() {
        if (adapter.isLoadMoreEnable()) {
            loadOrders(true);
        }
    }

    @Override
    protected void loadInitialData() {
        // Only resets the page number; onResume does the first load.
        currentPage = 1;
    }

    private void loadOrders(final boolean isLoadMore) {
        // Without a login the list is left as it is and the content holder shows RETRY.
        boolean isLogin = DIOpenSDK.isLogin(this);
        if (isLogin) {
            // currentPage is read when execute is called, so the requested page is fixed before
            // the background work starts.
            new AsyncTask<Integer, Void, List<DiDiOrderItem>>() {
                @Override
                protected List<DiDiOrderItem> doInBackground(Integer... params) {
                    return fetchOrders(params);
                }

                @Override
                protected void onPostExecute(List<DiDiOrderItem> list) {
                    showOrders(list);
                }

                /**
                 * 加载订单列表
                 */
                protected List<DiDiOrderItem> fetchOrders(Integer... params) {
                    List<DiDiOrderItem> result = null;
                    // params holds currentPage and then PAGE_SIZE, as passed to execute. With
                    // fewer than two values the method returns null, which showOrders treats as no
                    // orders.
                    if (params != null && params.length >= 2) {
                        DidiOrderActivity.this.params.clear();
                        DidiOrderActivity.this.params.put(PARAM_CURRENT_PAGE, params[0].toString());
                        DidiOrderActivity.this.params.put(PARAM_PAGE_SIZE, params[1].toString());
                        // Runs on the AsyncTask's background thread. The orders come back as a
                        // JSON string stored under the orderList key of the returned map.
                        Map<String, String> dataResult = DIOpenSDK.synCall(DidiOrderActivity.this, METHOD_GET_ORDER_LIST, DidiOrderActivity.this.params);
                        if (dataResult != null && !dataResult.isEmpty()) {
                            String didiOrderJson = dataResult.get(DIDI_ORDER_JSON);
                            if (!TextUtils.isEmpty(didiOrderJson)) {
                                TypeToken token = new TypeToken<List<DiDiOrderItem>>() {
                                };
                                result = DidiOrderActivity.this.gson.fromJson(didiOrderJson, token.getType());
                                if (result != null && !result.isEmpty()) {
                                    for (DiDiOrderItem didiOrderItem : result) {
                                        // Before the list reaches the UI thread, each item gets a
                                        // display date that DateUtils.getWeekTimeLabel builds from
                                        // its setup time.
                                        didiOrderItem.setDate(DateUtils.getWeekTimeLabel(didiOrderItem.getSetuptime()));
                                    }
                                } else {
                                    // An empty parsed list becomes null, so empty data and missing
                                    // data take the same path in showOrders.
                                    result = null;
                                }

                            }
                        }
                    }
                    return result;
                }

                protected void showOrders(List<DiDiOrderItem> items) {
                    // Ends the pull-to-refresh spinner and leaves any error state on every
                    // outcome, including an empty page.
                    mRefresh.finishRefresh();
                    mDidiOrder.showContent();

                    // An empty load-more page marks load-more as failed rather than ended. An
                    // empty first page shows emptyView instead.
                    if (items == null || items.isEmpty()) {
                        // No orders returned.
                        if (isLoadMore) {
                            if (adapter.isLoading()) {
                                adapter.loadMoreFail();
                            }
                        } else {
                            adapter.setEmptyView(emptyView);
                        }
                    } else {
                        // Have orders.
                        if (isLoadMore) {
                            adapter.addData(items);

                            // A short page is treated as the last one. With PAGE_SIZE 10, a
                            // load-more that returns 4 items ends loading and leaves currentPage
                            // unchanged. One that returns 10 items completes the load and moves
                            // currentPage, for example from 2 to 3.
                            if (items.size() < PAGE_SIZE) {
                                if (adapter.isLoading()) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                if (adapter.isLoading()) {
                                    adapter.loadMoreComplete();
                                }
                                currentPage++;
                            }
                        } else {
                            // A first page replaces all data. A full page of 10 moves currentPage
                            // from 1 to 2, so the next load-more asks for page 2.
                            adapter.setNewData(items);

                            if (items.size() < PAGE_SIZE) {
                                // Disable the loading.
                                adapter.loadMoreEnd();
                            } else {
                                currentPage++;
                            }
                        }
                    }

                }
            }.execute(currentPage, PAGE_SIZE);
        } else {
            mDidiOrder.showError(RETRY);
        }
    }

    /**
     * Starts the screen and then applies the right-in transition on the calling activity.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, DidiOrderActivity.class);
        context.startActivity(intent);

        ClickUtils.applyTransition("right-in", context);
    }
}
