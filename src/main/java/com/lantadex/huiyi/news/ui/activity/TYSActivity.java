/*
 * Shows a paged news list for one classification id, with pull-to-refresh, retry and loading on
 * reaching the end. loadNews requests page pageIndex of 20 records for classifyId. onNewsLoaded
 * replaces the list on a first-page load and appends on a load-more, advancing pageIndex after
 * each page shown, while onNewsError picks an empty, error or network-error view. Refresh and
 * retry reset pageIndex to 1. Players are released through NiceMediaPlayerManager when a playing
 * row scrolls away, before each first-page load and on stop; there is no header, and an empty
 * first page shows an empty message.
 */
package com.lantadex.huiyi.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xiao.nicevideoplayer.NiceAudioPlayer;
import com.xiao.nicevideoplayer.NiceMediaPlayerManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.news.NewsItemDecoration;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.lantadex.huiyi.news.ui.adapter.TYSAdapter;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TYSActivity extends AppBarActivity {

    private String title;
    private int classifyId;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        this.title = getIntent().getStringExtra("webview_title");
        // Read under the key "classfyId" as written by launch; it is -1 when absent, and that
        // value is still sent with the request.
        this.classifyId = getIntent().getIntExtra("classfyId", -1);
    }

    /**
     * 1-based number of the next page to request; reset to 1 by refresh and retry, and raised only
     * after a page is shown.
     */
    private int pageIndex = 1;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private TYSAdapter adapter;
    private List<MyNewsData> records = new ArrayList<>();
    /**
     * Reassigned only on first-page loads; the detach listener reads item types from it.
     */
    private List<MyNewsData> items = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_item;
    }

    @Override
    protected void initViews() {
        setTitle("听医说");
        setToolbarRightVisibility(View.INVISIBLE);
        // A retry from the content holder reloads from page 1.
        mContentViewHolder.setRetryListener(this::onRetry);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting first makes the refreshed page replace the list rather than be
                // appended.
                pageIndex = 1;
                loadNews(false);
            }
        });
        adapter = new TYSAdapter(records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Reaching the end of recyclerView calls loadMore, which requests the current pageIndex.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addItemDecoration(new NewsItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // Releases the player of an audio or video item once it leaves the screen
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.getChildViewHolder(view);
                // Subtracting the header count maps adapter positions back to items; negative
                // positions and the load-more row past the items are skipped.
                int pos = viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
                if (pos < 0 || items == null || pos >= items.size()) {
                    return;
                }
                MultiItemEntity entity = items.get(pos);
                // Type 4 rows hold an audio player and type 3 rows a video player; only the player
                // the manager is currently playing is released.
                if (entity.getItemType() == 4) {
                    NiceAudioPlayer niceAudioPlayer = viewHolder.getView(R.id.audio_player);
                    if (niceAudioPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                } else if (entity.getItemType() == 3) {
                    NiceVideoPlayer niceVideoPlayer = viewHolder.getView(R.id.video);
                    if (niceVideoPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                }
            }
        });
    }

    void onRetry(View v) {
        pageIndex = 1;
        loadNews(false);
    }

    final void loadMore() {
        loadNews(true);
    }

    @Override
    protected void loadInitialData() {
        loadNews(false);
    }

    /**
     * A first-page load stops playback first, because its rows will be replaced. Only classifyId
     * filters the request; the other two filter arguments are null.
     */
    private void loadNews(final boolean isLoadMore) {
        if (!isLoadMore) {
            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
        }
        ApiService.fetchMyNewsClassify(classifyId, null, null, pageIndex, 20)
                .subscribe(classifyData -> onNewsLoaded(isLoadMore, classifyData),
                        throwable -> onNewsError(isLoadMore, throwable));
    }

    /**
     * Stops the refresh spinner. A load-more ends loading once pageIndex passes the reported page
     * count, fails on a null or empty page and otherwise appends; a first page replaces the list.
     * pageIndex grows only when records were shown.
     */
    void onNewsLoaded(boolean isLoadMore, MyNewsClassifyData classifyData) throws Exception {
        refreshLayout.finishRefresh();
        if (isLoadMore) {
            if (classifyData == null) {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                return;
            }
            records = classifyData.getRecords();
            // When pageIndex lies beyond the reported pages, loading is marked ended rather than failed.
            if (classifyData.getTotalPageNum() < pageIndex) {
                // For example, with 2 pages in total, pageIndex is 3 once page 2 is shown, so the
                // next response reports 2 < 3 and loading ends.
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd();
                }
                return;
            }
            // An empty page in range is a failure, so the next load-more retries the same
            // pageIndex.
            if (records == null || records.isEmpty()) {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                return;
            }
            adapter.addData(records);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
            pageIndex++;
        } else {
            // A null or empty first page shows the empty view with a fixed message and leaves
            // pageIndex and the list unchanged.
            if (classifyData == null) {
                mContentViewHolder.showEmpty("暂无相关资讯");
                return;
            }
            records = classifyData.getRecords();
            if (records == null || records.isEmpty()) {
                mContentViewHolder.showEmpty("暂无相关资讯");
                return;
            }
            mContentViewHolder.showContent();
            // Points items at the shown list so the detach listener can find item types.
            items = records;
            adapter.setNewData(records);
            pageIndex++;
        }
    }

    /**
     * A failed load-more only marks the adapter failed and keeps the list. For a first page,
     * ApiException code 101 shows the empty view with its message, other ApiExceptions show the
     * error view, and other throwables show the network-error view unless the holder already shows
     * view index 3.
     */
    void onNewsError(boolean isLoadMore, Throwable throwable) throws Exception {
        refreshLayout.finishRefresh();
        if (isLoadMore) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        } else {
            if (throwable instanceof ApiException) {
                ApiException exception = ((ApiException) throwable);
                if (exception.getErrorCode() == 101) {
                    mContentViewHolder.showEmpty(exception.getMessage());
                } else {
                    mContentViewHolder.showError(exception.getMessage());
                }
            } else {
                if (mContentViewHolder.getCurrentViewIndex() != 3) {
                    mContentViewHolder.showNetworkError();
                }
            }
        }
    }

    /**
     * The extra keys, including the spelling "classfyId", must match those read in
     * readIntentExtras.
     */
    public static void launch(Context context, String title, int classifyId) {
        Intent intent = new Intent(context, TYSActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("classfyId", classifyId);
        context.startActivity(intent);
    }


    /**
     * Stopping the screen ends any playback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * The player manager gets the back press first; the activity closes only if it returns false.
     */
    @Override
    public void onBackPressed() {
        if (!NiceMediaPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }
}
