/*
 * Shows a news feed screen: a pull-to-refresh list whose header holds a five-column category grid
 * and, when the app config has one, an activity banner, followed by paged news records with
 * load-more. refreshData is the reload path: it releases any playing media, resets pageIndex to 1,
 * then requests categories, shows the banner and requests the first page of records, each result
 * updating the header, list or content-state holder. EventBus events and onVisible start reloads,
 * and reloadPending defers them to onResume while the fragment is not added. pageIndex is shared
 * by reload and load-more, and a detach listener releases the shared media player when its row
 * scrolls off.
 */
package com.lantadex.huiyi.news.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xiao.nicevideoplayer.NiceAudioPlayer;
import com.xiao.nicevideoplayer.NiceMediaPlayerManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.ActivityBean;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.news.NewsItemDecoration;
import com.lantadex.huiyi.news.entity.ClassifysData;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.lantadex.huiyi.news.ui.adapter.NewsHeaderAdapter;
import com.lantadex.huiyi.news.ui.adapter.NewsListAdapter;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    // 窗口刷新
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    // 列表视图
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Created by showActivityBanner the first time a banner is shown, and null until then.
     */
    ImageView activityImage;

    private NewsHeaderAdapter headerAdapter;
    private NewsListAdapter listAdapter;

    /**
     * Set when an event or category result arrives while the fragment is not added; onResume
     * consumes it with one refreshData and clears it.
     */
    private boolean reloadPending = false;

    /**
     * Next 1-based page to request; reset to 1 by refreshData and pull-to-refresh, and incremented
     * by onRecordsLoaded after a non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Starts as the empty list given to the adapter, then is reassigned to each page received.
     */
    private List<MyNewsData> records = new ArrayList<>();
    /**
     * Indexed by the detach listener with adapter position minus header count; assigned only when
     * a reload returns a non-empty first page.
     */
    private List<MyNewsData> allRecords = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the fragment
        // is not added, which is why the handlers check isAdded.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadPending) {
            refreshData();
            reloadPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter tagFilter) {
        // Only changes whose tags include "unionId" reload the feed; other tags are ignored.
        if (tagFilter.containsTag("unionId")) {
            if (isAdded()) {
                refreshData();
            } else {
                reloadPending = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventModels.SelectEvent event) {
        // Only a selecting event reloads; an event with selected false is ignored.
        if (event.selected) {
            if (isAdded()) {
                refreshData();
            } else {
                reloadPending = true;
            }
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // 顶部留出状态栏高度
        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) mContentViewHolder.getLayoutParams();
        // Adds the system status bar height, looked up by name in the android package, to the
        // existing top margin so the content starts below the status bar.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin
                        + getResources().getDimensionPixelSize(getResources()
                        .getIdentifier("status_bar_height", "dimen", "android")),
                layoutParams.rightMargin, layoutParams.bottomMargin);
        mContentViewHolder.setRetryListener(this::onRetryClick);

        //显示下拉刷新
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 1;
                refreshData();
            }
        });
        initRecyclerView();
    }

    private void onRetryClick(View v) {
        refreshData();
    }

    private void showActivityBanner(ActivityBean activity) {
        // Until a banner is added the header layout holds only the category grid set in
        // initRecyclerView, so a count of 1 means no banner yet; index 1 puts it below the grid,
        // and later calls reuse activityImage.
        if (listAdapter.getHeaderLayout().getChildCount() == 1) {
            View view = View.inflate(getContext(), R.layout.layout_news_head_activity, null);
            activityImage = view.findViewById(R.id.img);
            listAdapter.addHeaderView(view, 1);
        }

        Glide.with(getContext())
                .load(activity.getImgUrl())
                .into(activityImage);

        // The listener is replaced on each call, so a click opens the activity most recently
        // shown.
        activityImage.setOnClickListener(v -> openActivity(activity, v));
    }

    private void openActivity(ActivityBean activity, View v) {
        // Posts a usage record for the activity name and only logs the result; the browser launch
        // below does not wait for it.
        ApiService.submitSimple(activity.getName(), 1, "web").subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onResponse((ApiResponse) o);
            }

            public void onResponse(ApiResponse response) {
                LogUtils2.log("uploadStatistics:" + response.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.log("uploadStatistics:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
        // The cast requires the fragment's context to be an Activity.
        BroswerActivity.launch((Activity) getContext(), AppUtils.appendSpm(activity.getPageUrl(), "android.information"));
    }

    private void initRecyclerView() {
        listAdapter = new NewsListAdapter(records);
        View headerView = View.inflate(getContext(), R.layout.layout_news_head, null);
        RecyclerView headerRecyclerView = headerView.findViewById(R.id.recycle_header);
        // Five columns match the five-entry cap in trimClassifys, so the categories fit one row.
        headerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        headerAdapter = new NewsHeaderAdapter();
        headerRecyclerView.setAdapter(headerAdapter);
        listAdapter.setHeaderView(headerView);

        // The adapter calls loadMore at the end of the list, which requests pageIndex with refresh
        // set to true.
        listAdapter.setOnLoadMoreListener(this::loadMore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Layout exceptions are printed and swallowed here instead of propagating.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new NewsItemDecoration(getContext()));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Removes header rows to index allRecords; with one header, adapter position 3
                // maps to index 2, while headers and unbound holders give a negative index and are
                // skipped.
                int pos = holder.getAdapterPosition() - listAdapter.getHeaderLayoutCount();
                if (pos < 0 || allRecords == null || pos >= allRecords.size()) {
                    return;
                }
                MultiItemEntity item = allRecords.get(pos);
                // Type 4 rows hold an audio player and type 3 rows a video player; the manager is
                // released only when the detached row's player is the one it currently tracks.
                if (item.getItemType() == 4) {
                    NiceAudioPlayer audioPlayer = ((BaseViewHolder) holder).getView(R.id.audio_player);
                    if (audioPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                } else if (item.getItemType() == 3) {
                    NiceVideoPlayer videoPlayer = ((BaseViewHolder) holder).getView(R.id.video);
                    if (videoPlayer == NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    final void loadMore() {
        loadRecords(true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible it reloads from page 1.
        refreshData();
    }

    private void loadActivity() {
        // With no activity in the config nothing is shown, and a banner already in the header is
        // left as it is.
        if (AppConfig.getInstance().getActivity() != null) {
            showActivityBanner(AppConfig.getInstance().getActivity());
        }
    }

    private void refreshData() {
        // Stops playback before the list is replaced, so media from the old rows does not keep
        // playing.
        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
        pageIndex = 1;
        loadClassifys();
        loadActivity();
        loadRecords(false);
    }

    private void loadClassifys() {
        // Categories are requested for the city code currently held by the app config.
        ApiService.fetchNewsClassifys(AppConfig.getInstance().getCurrentCityCode())
                .subscribe(this::onClassifysLoaded, this::handleClassifysError);
    }

    final void onClassifysLoaded(List<ClassifysData> classifysData) throws Exception {
        // The content state is shown before the isAdded check, so it appears even when the
        // categories are deferred.
        mContentViewHolder.showContent();
        if (isAdded()) {
            showClassifys(trimClassifys(classifysData));
        } else {
            reloadPending = true;
        }
    }

    private void handleClassifysError(Throwable e) throws Exception {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getErrorCode();
            // Error code 101 shows the empty state with the server message; any other API code
            // shows the error state.
            if (code == 101) {
                mContentViewHolder.showEmpty(e.getMessage());
            } else {
                mContentViewHolder.showError(e.getMessage());
            }
        } else {
            // Non-API failures show the network-error state unless the holder is already at view
            // index 3.
            if (mContentViewHolder.getCurrentViewIndex() != 3) {
                mContentViewHolder.showNetworkError();
            }
        }
    }

    private List<ClassifysData> trimClassifys(List<ClassifysData> classifysDatas) {
        // Keeps at most the first five entries, so eight categories become entries 0 to 4; null or
        // five-or-fewer lists pass through unchanged.
        return classifysDatas != null && classifysDatas.size() > 5 ? classifysDatas.subList(0, 5) : classifysDatas;
    }

    private void showClassifys(List<ClassifysData> classifysDatas) {
        // A null or empty list leaves the header's previous categories in place.
        if (classifysDatas != null && !classifysDatas.isEmpty()) {
            headerAdapter.setNewData(classifysDatas);
        }
    }

    private void loadRecords(boolean refresh) {
        // Always asks for 20 records with the three filters null; refresh is true for load-more
        // and false for a full reload, and only picks the branch that handles the result.
        ApiService.fetchMyNewsClassify(null, null, null, pageIndex, 20)
                .subscribe(data -> onRecordsLoaded(refresh, data), throwable -> onRecordsError(refresh, throwable));
    }

    /**
     * pageIndex advances only after a non-empty page. Example: a reload fetches page 1 and sets
     * pageIndex to 2, so the next load-more asks for page 2. When the page asked for lies beyond
     * the reported total page count, load-more is marked as ended.
     */
    private void onRecordsLoaded(boolean refresh, MyNewsClassifyData data) throws Exception {
        // Ends the pull-to-refresh spinner whatever the outcome.
        refreshLayout.finishRefresh();
        if (refresh) {
            if (data == null) {
                //加载失败
                if (listAdapter.isLoading()) {
                    listAdapter.loadMoreFail();
                }
            } else {
                records = data.getRecords();
                // With 3 total pages, pageIndex reaches 4 after the third page, so a fourth
                // load-more appends nothing and ends load-more.
                if (data.getTotalPageNum() < pageIndex) {
                    // 加载完毕
                    if (listAdapter.isLoading()) {
                        listAdapter.loadMoreEnd();
                    }
                } else {
                    if (records != null && !records.isEmpty()) {
                        // Appends the page to what the adapter already shows, after records was
                        // reassigned to this page.
                        listAdapter.addData(records);
                        if (listAdapter.isLoading()) {
                            listAdapter.loadMoreComplete();
                        }
                        pageIndex++;
                    } else {
                        //加载失败
                        if (listAdapter.isLoading()) {
                            listAdapter.loadMoreFail();
                        }
                    }
                }
            }
        } else {
            // A null or empty first page leaves the list, the content state and pageIndex
            // unchanged.
            if (data != null) {
                records = data.getRecords();
                if (records != null && !records.isEmpty()) {
                    mContentViewHolder.showContent();
                    // allRecords is the adapter's own list, so it grows with each page added on
                    // load-more. The detach listener reads row types from it.
                    allRecords = records;
                    listAdapter.setNewData(records);
                    pageIndex++;
                }
            }
        }
    }

    void onRecordsError(boolean refresh, Throwable e) throws Exception {
        refreshLayout.finishRefresh();
        // A load-more failure only marks the load-more footer as failed; a reload failure maps to
        // the same states as a category failure.
        if (refresh) {
            //加载失败
            if (listAdapter.isLoading()) {
                listAdapter.loadMoreFail();
            }
        } else {
            if (e instanceof ApiException) {
                int code = ((ApiException) e).getErrorCode();
                if (code == 101) {
                    mContentViewHolder.showEmpty(e.getMessage());
                } else {
                    mContentViewHolder.showError(e.getMessage());
                }
            } else {
                if (mContentViewHolder.getCurrentViewIndex() != 3) {
                    mContentViewHolder.showNetworkError();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Commits the time spent on this page since pageStartTime, and stops playback when the
        // page leaves the foreground.
        SpmFactory.createTimerSpm().setSpm("android.information").setStartTime(pageStartTime).send();
        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
