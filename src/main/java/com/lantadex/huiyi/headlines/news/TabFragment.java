/*
 * Shows a paged news list for one classification. newInstance packs the classification id into the
 * arguments, and initViews reads it back, binds the refresh layout, content holder and list, and
 * loads page 1. A pull-to-refresh or a retry click resets page to 1 and reloads; scrolling to the
 * end asks for the current page as a load-more. onDataLoaded and onLoadError share page, the
 * adapter and the holder: page goes up by one only after a non-empty response.
 */
package com.lantadex.huiyi.headlines.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.nicevideoplayer.NiceMediaPlayerManager;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.lantadex.huiyi.news.ui.HeadLinesItemDecoration;
import com.lantadex.huiyi.news.ui.adapter.ItemNewsListAdapter;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends com.lantadex.huiyi.common.ui.BaseFragment {

    private static final String ARG_CLASSIFY_ID = "classifyId";

    ContentViewHolder contentHolder;
    MaterialRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private ItemNewsListAdapter adapter;
    /**
     * The next page to request. Each successful load leaves it one past the page just fetched.
     */
    private int page = 1;
    private java.util.List<MyNewsData> records = new ArrayList<>();
    private java.util.List<MyNewsData> allRecords = new ArrayList<>();

    private int classifyId;

    public Fragment newInstance(int classifyId){
        Fragment fragment=new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CLASSIFY_ID, classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_item;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Requires the arguments set by newInstance.
        classifyId=getArguments().getInt(ARG_CLASSIFY_ID);
        initViewContent(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViewContent(View view) {
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        contentHolder = (ContentViewHolder) view.findViewById(R.id.content_view_holder);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycle_view);
        page=1;
        loadData(false);
        contentHolder.setRetryListener(this::onRefresh);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page=1;
                loadData(false);
            }
        });
        adapter=new ItemNewsListAdapter(records);


        //设置布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addItemDecoration(new HeadLinesItemDecoration(this.getContext()));
        recyclerView.setAdapter(adapter);

    }




    final void onRefresh(View v) {
        page=1;
        loadData(false);
    }

    final void loadMore() {
            loadData(true);
    }

    @SuppressLint("CheckResult")
    private void loadData(final boolean isLoadMore) {
        if(!isLoadMore){
            // Only a first-page load releases the shared video player; load-more keeps it.
            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
        }
        // Requests 20 records per page for this classification.
        ApiService.fetchMyNewsClassify(classifyId,null,null,page,20)
                .subscribe(data -> onDataLoaded(isLoadMore, data), throwable -> onLoadError(isLoadMore, throwable));
    }


    void onDataLoaded(boolean isLoadMore,MyNewsClassifyData data) throws Exception {
        // Refresh is finished for both kinds of load.
        refreshLayout.finishRefresh();

        if (isLoadMore){
            if(data==null ) {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }else{
                records=data.getRecords();

                //如果够了
                if(data.getTotalPageNum()<page){
                    if (adapter.isLoading()) {
                        adapter.loadMoreEnd();
                    }
                //不够但没有数据
                }else if(records==null || records.isEmpty()){
                    if (adapter.isLoading()) {
                        adapter.loadMoreFail();
                    }
                }else{
                    adapter.addData(records);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                    // Incremented only after records have been appended, so a failed or empty page
                    // is asked for again.
                    page++;
                }
            }
        }else{
            if(data==null){
                contentHolder.showEmpty("未能查询到有效信息 请稍后关注");
                contentHolder.setDefaultEmptyImage(R.mipmap.icon_empty_data);
            }else{
                records=data.getRecords();
                if(records==null || records.isEmpty()){
                    contentHolder.showEmpty("未能查询到有效信息 请稍后关注");
                    contentHolder.setDefaultEmptyImage(R.mipmap.icon_empty_data);
                }else{
                    contentHolder.showContent();
                    allRecords=records;
                    // A first-page load replaces the adapter's list and then moves on to page 2.
                    adapter.setNewData(records);
                    page++;
                }
            }
        }

    }

    void onLoadError(boolean isLoadMore,Throwable throwable) throws Exception {
        refreshLayout.finishRefresh();

        if (isLoadMore) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        } else {
            if (throwable instanceof ApiException) {
                ApiException e = (ApiException) throwable;
                // ApiException code 101 shows the empty state with the server's message; other
                // codes show it as an error.
                if (e.getErrorCode() == 101) {//无数据状态
                    contentHolder.showEmpty(e.getMessage());
                } else {//请求失败
                    contentHolder.showError(e.getMessage());
                }
            }
            else if(contentHolder.getCurrentViewIndex()!=3){
                contentHolder.showError();
            }
        }
    }




    @Override
    public void onPause() {
        // Each pause sends one timer record keyed by the classification id; for id 7 the key is
        // "android.infomation7".
        super.onPause();
        // 使用SPM实现页面统计功能
        SpmFactory.createTimerSpm()
                .setSpm("android.infomation" + classifyId)
                .setStartTime(pageStartTime)
                .send();
    }
}
