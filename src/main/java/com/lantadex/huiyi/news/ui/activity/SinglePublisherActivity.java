/*
 * Shows the news from one publisher as a paged list under a header with its logo, name, tag,
 * article count and a link to its hospital or doctor page. loadNews requests page pageIndex with
 * 20 records and passes the result to onNewsLoaded or the failure to onNewsError. A first-page
 * load replaces the list and refills the header, a load-more appends, and each page shown advances
 * pageIndex. Refresh and retry reset pageIndex to 1. Audio and video go through the shared
 * NiceMediaPlayerManager and are released when a playing row scrolls away, before a first-page
 * load and on stop.
 */
package com.lantadex.huiyi.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.HospitalLeafData;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.home.ui.activity.HospitalSelectActivity;
import com.lantadex.huiyi.news.NewsItemDecoration;
import com.lantadex.huiyi.news.entity.MyNewsClassifyData;
import com.lantadex.huiyi.news.entity.MyNewsData;
import com.lantadex.huiyi.news.ui.adapter.TYSListAdapter;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;
import com.obtaria.framework.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the route "singlePublisher"; the listed names match the extras read
 * in readIntentExtras, so both must be renamed together.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "singlePublisher", stringParams = "publisherId", intParams = "publisherType")
public class SinglePublisherActivity extends AppBarActivity {
    /**
     * Filters the news request, and is passed on as the hospital id when the header link is
     * followed for type 1.
     */
    private String publisherId;
    /**
     * Only 1 and 3 change the header link (hospital lookup or doctor page); the value is also sent
     * with every news request.
     */
    private int publisherType;
    /**
     * Taken from the first record of each first-page load; it stays null until one succeeds, and
     * onGoClick will not open the doctor page while it is null.
     */
    private MyNewsData.DoctBean doctor;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        this.publisherId = getIntent().getStringExtra("publisherId");
        // Defaults to -1 when the extra is missing, which matches neither branch in initViews or
        // onGoClick.
        publisherType = getIntent().getIntExtra("publisherType", -1);
    }

    /**
     * 1-based number of the next page to request; reset to 1 by refresh and retry, and raised by
     * one only after a page is shown.
     */
    private int pageIndex = 1;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private TYSListAdapter adapter;
    /**
     * Holds the most recently received page; the adapter is built over this initially empty list,
     * and each response reassigns the field.
     */
    private List<MyNewsData> records = new ArrayList<>();
    /**
     * Reassigned only on first-page loads, to the list given to setNewData; the detach listener
     * reads item types from it.
     */
    private List<MyNewsData> items = new ArrayList<>();
    private ImageView iconView;
    private TextView nameView;
    private LoadingDialog loadingDialog;
    private TextView classifyView;
    private TextView articleCountView;
    private TextView goView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_item;
    }

    @Override
    protected void initViews() {
        setTitle("健康头条");
        setToolbarRightVisibility(View.INVISIBLE);
        // A retry from the holder's error or empty view starts again from page 1.
        mContentViewHolder.setRetryListener(this::onRetry);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting before loadNews(false) makes the refreshed page replace the list
                // instead of being appended.
                pageIndex = 1;
                loadNews(false);
            }
        });
        // Built over the empty records list, so the list stays blank until the first page arrives.
        adapter = new TYSListAdapter(records);

        View mHeaderView = View.inflate(this, R.layout.layout_publisher_header, null);
        // The tracking id ends with publisherId, so it uses the value readIntentExtras stored; a
        // click on the header row runs onGoClick.
        SpmFactory.createViewSpm()
                .setSpm("android.newsTopic.head." + publisherId)
                .setOnClickListener(this::onGoClick)
                .bindTo(mHeaderView.findViewById(R.id.rl_header));
        iconView = mHeaderView.findViewById(R.id.img_icon);
        nameView = mHeaderView.findViewById(R.id.tv_name);
        classifyView = mHeaderView.findViewById(R.id.tv_classify);
        goView = mHeaderView.findViewById(R.id.tv_go);
        // Only types 1 and 3 get a label; any other type keeps the layout's text.
        if (publisherType == 1) {
            goView.setText("去医院主页  ");
        } else if (publisherType == 3) {
            goView.setText("去医生主页  ");
        }
        articleCountView = mHeaderView.findViewById(R.id.tv_artical_count);
        // The header shifts every adapter position by the header count, which the detach listener
        // below subtracts again.
        adapter.setHeaderView(mHeaderView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new NewsItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list requests page pageIndex as a load-more.
        adapter.setOnLoadMoreListener(() -> loadNews(true));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // Releases the player of an audio or video item once it leaves the screen
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.getChildViewHolder(view);
                // Adapter positions count the header, so subtracting the header count maps back
                // into items. The header itself gives a negative index and is skipped, and so is
                // the load-more row after the items.
                int pos = viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
                if (pos < 0 || items == null || pos >= items.size()) {
                    return;
                }
                MultiItemEntity entity = items.get(pos);
                // Type 4 rows hold an audio player and type 3 rows a video player. A row's player
                // is released only if it is the one the manager is currently playing, so playback
                // in another row goes on.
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

    /**
     * Same as pull-to-refresh: it goes back to page 1 and replaces the list.
     */
    void onRetry(View v) {
        pageIndex = 1;
        loadNews(false);
    }

    /**
     * Type 1 opens a hospital screen after a lookup. Type 3 opens the doctor web page once a first
     * page has supplied doctor, and shows a toast before that. Any other type does nothing.
     */
    void onGoClick(View view) {
        if (publisherType == 1) {
            checkHospitalAndOpen(this.publisherId);
        } else if (publisherType == 3) {
            if (doctor != null) {
                openDoctorPage();
            } else {
                ToastUtils.show(this, "未获取到医生信息");
            }
        }
    }

    /**
     * Shows a loading dialog while the hospital's leaves are fetched, then opens a selection
     * screen when there are several leaves and the hospital page otherwise. A failed request
     * dismisses the dialog and also opens the hospital page.
     */
    private void checkHospitalAndOpen(final String corpId) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiService.fetchHospitalLeaves(corpId, null)
                .compose(SchedulersCompat.applyExecutorSchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Each emitted value is cast to HospitalLeafData; a value of another type
                        // would throw inside onNext.
                        handleLeafData((HospitalLeafData) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        HospitalActivity.launch(SinglePublisherActivity.this, corpId);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleLeafData(@NonNull HospitalLeafData data) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // For example, 2 leaves open HospitalSelectActivity, while 1 leaf, 0
                        // leaves or a null list open HospitalActivity.
                        if (data.getLeafList() != null && data.getLeafList().size() > 1) {
                            HospitalSelectActivity.launch(SinglePublisherActivity.this, corpId);
                        } else {
                            HospitalActivity.launch(SinglePublisherActivity.this, corpId);
                        }
                    }
                });

    }

    @Override
    protected void loadInitialData() {
        loadNews(false);
    }

    /**
     * A first-page load stops any playing media first, since the rows holding the players are
     * about to be replaced. The request filters by publisherId and publisherType (the first
     * argument is null) and asks for page pageIndex with 20 records. The result or failure reaches
     * onNewsLoaded or onNewsError with the same isLoadMore flag.
     */
    private void loadNews(final boolean isLoadMore) {
        if (!isLoadMore) {
            NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
        }
        ApiService.fetchMyNewsClassify(null, publisherId,
                publisherType, pageIndex,
                20)
                .subscribe(
                        classifyData -> onNewsLoaded(isLoadMore, classifyData),
                        throwable -> onNewsError(isLoadMore, throwable));
    }

    /**
     * Stops the refresh spinner, then either appends a load-more page and reports the outcome to
     * the adapter, or replaces the list and refills the header for a first page; pageIndex rises
     * only when records were shown.
     */
    void onNewsLoaded(boolean isLoadMore, MyNewsClassifyData classifyData) throws Exception {
        refreshLayout.finishRefresh();
        // Shows the total record count the server reports, not the number loaded so far.
        articleCountView.setText("文章 " + classifyData.getTotalRecordNum());
        if (isLoadMore) {
            if (classifyData == null) {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                return;
            }
            records = classifyData.getRecords();
            // Once pageIndex lies beyond the reported pages, the adapter is told loading has
            // ended, not that it failed.
            if (classifyData.getTotalPageNum() < pageIndex) {
                // For example, with 3 pages in total, pageIndex is 4 once page 3 is shown; the
                // next response reports 3 < 4, so loading ends.
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd();
                }
                return;
            }
            // A page in range that has no records counts as a failure, so the adapter can offer
            // another try at the same pageIndex.
            if (records == null || records.isEmpty()) {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                return;
            }
            // Appends after the existing rows; loadMoreComplete lets the next load-more fire.
            adapter.addData(records);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
            pageIndex++;
        } else {
            // A null or empty first page returns without touching the list, the header, pageIndex
            // or the content view.
            if (classifyData == null) {
                return;
            }
            records = classifyData.getRecords();
            if (records == null || records.isEmpty()) {
                return;
            }
            // Switching to content hides any earlier empty, error or network-error view.
            mContentViewHolder.showContent();
            items = records;
            adapter.setNewData(records);
            // Every header field comes from the first record's publisher, which is why the empty
            // check above must come first.
            MyNewsData.PublisherBean publisher = records.get(0).getPublisher();

            nameView.setText(publisher.getPublisherName());
            classifyView.setText(publisher.getPublisherTag());
            Glide.with(getContext())
                    .load(publisher.getPublisherLogo())
                    .into(iconView);

            // Replaced on each first-page load; this is what enables the type-3 header link.
            doctor = records.get(0).getDoct();
            // After a first page, the next load-more asks for page 2.
            pageIndex++;
        }
    }

    /**
     * A failed load-more only marks the adapter as failed, so the user can retry and the list
     * stays. For a first page, ApiException code 101 shows the empty view with the server's
     * message, any other ApiException shows the error view, and any other throwable shows the
     * network-error view unless the holder already shows view index 3.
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
     * Builds the doctor page address from the static host and the configured page version. It then
     * adds doctor's getCorpId, getCorpName, getDoctCode, getDoctName and getDeptCode values and a
     * fixed "1" as register parameters, adds a tracking parameter and opens the result in
     * BroswerActivity. If appendRegisterParams returns an empty address, nothing opens.
     */
    private void openDoctorPage() {
        String urlTemplate = ApiUrls.getStaticHost() + "examplecorp/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/doctor.html";
        doctor.getCorpName();
        doctor.getDoctName();
        doctor.getCorpId();
        doctor.getDoctCode();
        doctor.getDeptCode();
        String toUrl = AppUtils.appendRegisterParams(urlTemplate, "" + doctor.getCorpId(), doctor.getCorpName(),
                doctor.getDoctCode(), doctor.getDoctName(), doctor.getDeptCode(), "1");
        if (TextUtils.isEmpty(toUrl)) {
            return;
        }
        String realUrl = AppUtils.appendSpm(toUrl, "android.newsTopic");
        BroswerActivity.launch(SinglePublisherActivity.this, realUrl);
    }

    // The extra keys here must match those read in readIntentExtras and in the route annotation.
    public static void launch(Context context, String publisherId, int publisherType) {
        Intent intent = new Intent(context, SinglePublisherActivity.class);
        intent.putExtra("publisherId", publisherId);
        intent.putExtra("publisherType", publisherType);
        context.startActivity(intent);
    }

    /**
     * Stops any playback once the screen is no longer visible, so audio or video does not go on in
     * the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceMediaPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * The player manager handles the back press first; the activity closes only when the manager
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (!NiceMediaPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }
}
