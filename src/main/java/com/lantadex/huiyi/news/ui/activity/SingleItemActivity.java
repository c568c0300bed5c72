/*
 * Shows one news category as a paged list with pull-to-refresh and load-more. Each page holds 20
 * records and comes from ApiService.fetchMyNewsClassify, keyed by the category id from the
 * launching intent. Every request goes through loadPage, and its result lands in onPageLoaded or
 * onPageError. Those two methods switch the ContentViewHolder between content, empty and error
 * views and drive the adapter's load-more state. The page field is the shared cursor: refresh and
 * retry set it to 1 before loading, and each non-empty page moves it forward. Media playback
 * through NiceMediaPlayerManager is released on a reload, on stop, and when the row holding the
 * current player is detached.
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
import com.lantadex.huiyi.news.entity.NewsRecordData;
import com.lantadex.huiyi.news.ui.adapter.ItemNewsListAdapter;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SingleItemActivity extends AppBarActivity {

    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private ItemNewsListAdapter adapter;

    /**
     * This is the next page number to request. It goes up only after a page with records arrives,
     * so a failed or empty page is requested again with the same number.
     */
    private int page = 1;

    /**
     * Holds the records from the latest response. The adapter is built over the initial empty list
     * and is then filled through setNewData and addData.
     */
    private List<MyNewsData> records = new ArrayList<>();

    /**
     * Replaced only by a successful first-page load. The detach listener reads item types from
     * this list by record index.
     */
    private List<MyNewsData> allRecords = new ArrayList<>();

    private String title;

    private int classifyId;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        this.title = getIntent().getStringExtra("webview_title");
        // A missing extra gives -1, which is still sent as the category id.
        this.classifyId = getIntent().getIntExtra("classfyId", -1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_item;
    }

    @Override
    protected void initViews() {
        setTitle(title);

        setToolbarRightVisibility(View.INVISIBLE);

        // The content holder's retry action reloads from the first page and replaces the list.
        mContentViewHolder.setRetryListener(this::reloadFirstPage);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh starts over at page 1 and replaces the list instead of
                // appending to it.
                page = 1;
                loadPage(false);
            }
        });

        adapter = new ItemNewsListAdapter(records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter calls loadMore near the end of the list, and that call uses the current page
        // without resetting it.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addItemDecoration(new NewsItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        // Release the current player when its item is detached from the list.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                // Header rows are subtracted to turn the adapter position into a record index.
                // When the holder is already unbound, getAdapterPosition gives -1, so the result
                // is negative and is skipped below.
                int position = childViewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
                // An index equal to the size is moved to the last record; for example, with 20
                // records, index 20 becomes 19. Any other index outside 0 to size-1 is ignored.
                if (position == allRecords.size()) {
                    position = position - 1;
                }
                if (position >= allRecords.size() || position < 0) {
                    return;
                }
                if (allRecords != null) {
                    MultiItemEntity multiItemEntity = allRecords.get(position);
                    // Audio rows hold their player under audio_player and video rows under video.
                    // A player is released only if NiceMediaPlayerManager reports it as the
                    // current one, so detaching other rows leaves playback running.
                    if (multiItemEntity.getItemType() == NewsRecordData.TEXT_SPAN_SIZE) {
                        NiceAudioPlayer audioPlayer = ((BaseViewHolder) childViewHolder).getView(R.id.audio_player);
                        if (audioPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                        }
                    } else if (multiItemEntity.getItemType() == NewsRecordData.IMG_TEXT) {
                        NiceVideoPlayer videoPlayer = ((BaseViewHolder) childViewHolder).getView(R.id.video);
                        if (videoPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                        }
                    }
                }
            }
        });
    }

    /**
     * The View parameter matches the retry listener's signature and is not read. Paging is reset
     * to 1 before a replace load.
     */
    void reloadFirstPage(View view) {
        page = 1;
        loadPage(false);
    }

    final void loadMore() {
        loadPage(true);
    }

    @Override
    protected void loadInitialData() {
        // The page value is used as it stands, which is 1 for a newly created screen.
        loadPage(false);
    }

    private void loadPage(final boolean isLoadMore) {
        // 停止正在播放的视频。
        if (!isLoadMore) {
            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
        }
        // Requests 20 records of this category for the current page; the two nulls are the
        // publisher filters. Both callbacks receive isLoadMore, so one pair of handlers serves
        // both replace and append loads.
        ApiService.fetchMyNewsClassify(classifyId, null, null, page, 20).subscribe(data -> onPageLoaded(isLoadMore, data), throwable -> onPageError(isLoadMore, throwable));
    }

    void onPageLoaded(boolean isLoadMore, MyNewsClassifyData data) throws Exception {
        // Every response stops the refresh spinner first, whichever branch follows.
        refreshLayout.finishRefresh();
        if (isLoadMore) {
            if (data == null) {
                // Each adapter state change is guarded by isLoading, so the footer is changed only
                // while a load-more is pending.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            } else {
                records = data.getRecords();
                // Once the page requested lies beyond the reported pages, load-more is ended.
                if (data.getTotalPageNum() < page) {
                    if (adapter.isLoading()) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A page that is in range but empty counts as a failure, and page is not
                    // advanced.
                    if (records != null && !records.isEmpty()) {
                        adapter.addData(records);
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        page++;
                    } else {
                        if (adapter.isLoading()) {
                            adapter.loadMoreFail();
                        }
                    }
                }
            }
        } else {
            if (data == null) {
                // On a first-page load, null data and an empty record list both show the same
                // empty message.
                mContentViewHolder.showEmpty("暂无相关资讯");
            } else {
                records = data.getRecords();
                if (records != null && !records.isEmpty()) {
                    mContentViewHolder.showContent();
                    // allRecords is pointed at the first page so that detach lookups start from
                    // the same indexes as the adapter.
                    allRecords = records;
                    adapter.setNewData(records);
                    // After page 1 loads, page becomes 2, ready for the first load-more.
                    page++;
                } else {
                    mContentViewHolder.showEmpty("暂无相关资讯");
                }
            }
        }
    }

    void onPageError(boolean isLoadMore, Throwable throwable) throws Exception {
        refreshLayout.finishRefresh();
        // A load-more error only marks the footer as failed. A first-page error replaces the
        // screen state instead.
        if (isLoadMore) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        } else {
            if (throwable instanceof ApiException) {
                // API error code 101 is shown as an empty state with the server's message. Other
                // API errors use the error view with that message.
                if (((ApiException) throwable).getErrorCode() == 101) {
                    mContentViewHolder.showEmpty(((ApiException) throwable).getMessage());
                } else {
                    mContentViewHolder.showError(((ApiException) throwable).getMessage());
                }
            } else {
                // Non-API errors show the network-error view unless the holder is already at view
                // index 3.
                if (mContentViewHolder.getCurrentViewIndex() != 3) {
                    mContentViewHolder.showNetworkError();
                }
            }
        }
    }

    /**
     * Starts the screen; the extra keys must match those read in readIntentExtras.
     */
    public static void launch(Context context, String title, int id) {
        Intent intent = new Intent(context, SingleItemActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("classfyId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any player is released when the screen stops, so playback does not outlive the visible
        // activity.
        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first. The activity closes only when the manager
        // returns false.
        if (NiceMediaPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
