/*
 * Shows the window services for one unionId in a four-column grid, with pull-to-refresh and a
 * search entry. initViews reads the unionId extra, applies an icon font to the search and back
 * glyphs, and makes header rows span the whole grid. It also binds tracked click listeners and
 * hooks the retry and refresh actions. loadInitialData, retry and pull-to-refresh all call
 * loadServices. Its result goes to onServicesLoaded or onLoadError, which both stop the refresh
 * indicator before updating the content view. Leaving the page sends a timer event with the time
 * spent on it.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.home.ui.adapter.HomeServiceAdapter;
import com.lantadex.huiyi.search.ui.activity.SearchWindowServiceActivity;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.List;

/**
 * 底部导航栏服务
 */
@Router(value = "windowService", stringParams = "unionId")
public class HomeBottomServiceActivity extends BaseActivity {

    /**
     * Read from the "unionId" extra; used for the service request and handed on to the search
     * screen.
     */
    private String unionId;
    private HomeServiceAdapter adapter;

    @BindView(R.id.home_bottom_service_search_icon)
    TextView mSearchIcon;
    @BindView(R.id.home_bottom_service_back)
    TextView mBack;
    @BindView(R.id.home_bottom_service_list)
    RecyclerView mSearchList;
    @BindView(R.id.home_bottom_service_refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.home_bottom_service_content)
    ContentViewHolder mBottomService;
    @BindView(R.id.home_bottom_service_search)
    View mSearch;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The timer event is sent before super.onPause, measured from pageStartTime.
        SpmFactory.createTimerSpm().
                setSpm("android.windowService").
                setStartTime(pageStartTime).
                send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_bottom_service;
    }

    @Override
    protected void initViews() {
        unionId = getIntent().getStringExtra("unionId");
        // The font comes from the app assets, so the two TextViews render icon glyphs from their
        // text.
        Typeface iconFont = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        mSearchIcon.setTypeface(iconFont);
        mBack.setTypeface(iconFont);

        adapter = new HomeServiceAdapter();

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mSearchList.setLayoutManager(layoutManager);
        mSearchList.setAdapter(adapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes the full span count, 4 here, so it fills its own row; each other
                // item takes one of the four columns.
                return adapter.isHeaderAt(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        SpmFactory.createViewSpm().
                setSpm("android.windowService.head.search").
                setOnClickListener(this::onSearchClick).
                bindTo(mSearch);

        //左上角返回按钮
        SpmFactory.createViewSpm().
                setSpm("android.homePage.navgationBar.1").
                setOnClickListener(this::onBackClick).
                bindTo(mBack);

        mBottomService.setRetryListener(this::onRetryClick);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refreshing reloads the whole list, since the request has no paging.
                loadServices();
            }
        });
    }

    final void onSearchClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            SearchWindowServiceActivity.launch(this, unionId);
        }
    }

    final void onBackClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            finish();
        }
    }

    void onRetryClick(View v) {
        loadServices();
    }

    @Override
    protected void loadInitialData() {
        loadServices();
    }

    /**
     * 加载数据
     */
    private void loadServices() {
        // The subscription is not stored, so it is not cancelled when the activity goes away.
        ApiService.fetchWindowServices(unionId).subscribe(this::onServicesLoaded, this::onLoadError);
    }

    void onServicesLoaded(List list) throws Exception {
        mRefresh.finishRefresh();
        mBottomService.showContent();
        // A null result leaves the previous data in the adapter, although the content view is
        // still shown.
        if (list != null) {
            adapter.setNewData(list);
        }
    }

    void onLoadError(Throwable throwable) throws Exception {
        mRefresh.finishRefresh();
        // An ApiException shows its own message; any other error shows the default error view.
        if (throwable instanceof ApiException) {
            mBottomService.showError(throwable.getMessage());
        } else {
            mBottomService.showError();
        }
    }


    /**
     * 启动
     */
    public static void launch(Activity activity, String unionId) {
        Intent intent = new Intent(activity, HomeBottomServiceActivity.class);
        intent.putExtra("unionId", unionId);
        activity.startActivity(intent);
        // The caller must be an Activity, because the transition is applied to it right after the
        // start.
        ClickUtils.applyTransition("right-in", activity);
    }
}
