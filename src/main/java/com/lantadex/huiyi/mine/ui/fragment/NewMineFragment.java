/*
 * Builds the Mine tab list by flattening the mine config from UrlConfig into one header section
 * and per-item sections for NewMineAdapter. A banner is fetched after each new adapter is set, and
 * the blacklist count is fetched, stored in UserSession and pushed into a single row. Token,
 * phoneNumber, mineData and unionId events rebuild both right away when the fragment is added;
 * otherwise they set dataStale and onResume does it. EventBus registration spans onCreate to
 * onDestroy, so events can arrive while the fragment is detached.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.mine.entity.BlackListData;
import com.lantadex.huiyi.mine.entity.MineItem;
import com.lantadex.huiyi.mine.entity.MineSection;
import com.lantadex.huiyi.mine.entity.MineTest;
import com.lantadex.huiyi.mine.filter.MineItemFilter;
import com.lantadex.huiyi.mine.ui.adapter.NewMineAdapter;
import com.lantadex.huiyi.searches.entity.AppAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mine tab. It builds the sectioned list from the mine config, loads a banner and the blacklist count,
 * and rebuilds on login or config events.
 */
public class NewMineFragment extends BaseFragment {
    /**
     * This stays null until the mine data is non-empty and is replaced on each rebuild. showAd and
     * notifyBlackItemChanged return early while it is null.
     */
    NewMineAdapter adapter;
    String tag = NewMineFragment.class.getName();
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * It starts true, so the first onResume rebuilds the list again after initViews has built it.
     * Events set it while the fragment is not added, and onResume clears it after rebuilding.
     */
    private boolean dataStale = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        refreshLayout.setPureScrollModeOn(true);
        setupMineList();
        loadBlackList();
    }

    private void loadAd() {
        // setupMineList calls this only after it sets a new adapter, so the banner goes to the
        // current adapter. Success goes to AppAdConsumer bound to this fragment, and errors go to
        // ThrowableConsumer.
        ApiService.fetchAppAd(20L, UserSession.getInstance().getUserId()).subscribe(AppAdConsumer.create(this), ThrowableConsumer.getInstance());
    }

    void showAd(AppAd appAd) {
        // The response is ignored unless an adapter exists and the first ad has at least one
        // content entry. Only that first ad's content list becomes the banner.
        if (this.adapter == null || appAd.getAdList() == null || appAd.getAdList().size() <= 0 || appAd.getAdList().get(0).getContentList() == null || appAd.getAdList().get(0).getContentList().size() <= 0) {
            return;
        }
        this.adapter.setBannerList(appAd.getAdList().get(0).getContentList());
        this.adapter.notifyDataSetChanged();
    }

    static void onAdError(Throwable t) {
        t.printStackTrace();
    }

    private void setupMineList() {
        List<MineTest> mineData = UrlConfig.getUrlConfig().getMineTests();
        // With null or empty mine data no adapter is built or replaced, so ad loading and count
        // notifications keep using the previous adapter, if any.
        if (mineData != null && !mineData.isEmpty()) {
            // Example: with four config entries the loop visits indexes 1 and 2. With two or fewer
            // entries it never runs, and the adapter gets an empty section list.
            List<MineSection> sections = new ArrayList<>();
            // the first entry holds the header items, the last one is not shown as a section
            for (int i = 1; i < mineData.size() - 1; i++) {
                if (i == 1) {
                    // The single header section goes in before any item, so it sits at index 0 and
                    // every item section lands at index 1 or later.
                    sections.add(new MineSection(true, ""));
                }
                List<MineItem> shown = new ArrayList<>();
                for (int j = 0; j < mineData.get(i).getColumn().size(); j++) {
                    MineItem item = mineData.get(i).getColumn().get(j);
                    // An item is kept only if it passes both filters. A column whose items are all
                    // filtered out adds no sections.
                    if (MineItemFilter.isVisibleForUnion(item) && MineItemFilter.isVersionSupported(item)) {
                        shown.add(item);
                    }
                }
                for (int j = 0; j < shown.size(); j++) {
                    MineItem item = shown.get(j);
                    // Position flag among the shown items of a column: 1 for the first item, 2 for the last, 0
                    // in between. Four items give 1,0,0,2, and a one-item column gets 1.
                    if (j == 0) {
                        sections.add(new MineSection(item, 1));
                    } else if (j == shown.size() - 1) {
                        sections.add(new MineSection(item, 2));
                    } else {
                        sections.add(new MineSection(item, 0));
                    }
                }
            }
            // The scan is reset here. 0 means no matching row, which cannot clash with a real
            // match because index 0 holds the header. If several titles match, the last one wins.
            this.blackItemPosition = 0;
            if (sections.size() > 0) {
                for (int i = 0; i < sections.size(); i++) {
                    if (sections.get(i).getMineItem() != null) {
                        String title = sections.get(i).getMineItem().getTitle();
                        // remember the missed-appointment item so it can be refreshed when the count changes
                        if (title != null && title.equals("\u723d\u7ea6\u8bb0\u5f55")) {
                            this.blackItemPosition = i;
                            Log.d(this.tag, "setData: blackpostion==" + i);
                        }
                    }
                }
            }
            // The new adapter replaces any earlier one on the RecyclerView, and loadAd then
            // fetches the banner again for it.
            this.adapter = new NewMineAdapter(getActivity(), sections);
            this.adapter.setMineItems(mineData.get(0).getColumn());
            mRecyclerView.setAdapter(this.adapter);
            loadAd();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mRecyclerView.getLayoutParams();
        // Pushes the list below the status bar. The platform's status_bar_height dimen is looked
        // up by name and added to the current top margin, and the other margins are kept.
        params.setMargins(params.leftMargin, params.topMargin + getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), params.rightMargin, params.bottomMargin);
    }

    @Override // com.lantadex.huiyi.common.ui.BaseFragment, android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's lifetime, not its view's, so the handlers check
        // isAdded before touching the list.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent event) {
        if (event.containsTag("token") || event.containsTag("phoneNumber")) {
            if (isAdded()) {
                setupMineList();
                loadBlackList();
            } else {
                this.dataStale = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter event) {
        if (event.containsTag("mineData") || event.containsTag("unionId")) {
            if (isAdded()) {
                setupMineList();
                loadBlackList();
            } else {
                this.dataStale = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is fetched again on every resume, even when the list is not rebuilt. A
        // deferred event only sets dataStale, so its rebuild happens here.
        loadBlackList();
        if (this.dataStale) {
            setupMineList();
            this.dataStale = false;
        }
    }

    @Override
    public void onPause() {
        // Reports time spent on this screen using pageStartTime from BaseFragment, before the base
        // pause runs.
        SpmFactory.createTimerSpm().setSpm("android.mine").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadBlackList() {
        // Uses the current city code. Results go to ListConsumer and errors to MineErrorConsumer,
        // both bound to this fragment.
        ApiService.fetchBlackList(AppConfig.getInstance().getCurrentCityCode()).subscribe(ListConsumer.create(this), MineErrorConsumer.create(this));
    }

    void updateBlackCount(List<BlackListData> list) {
        // Counts only the entries whose black flag is set, and a null or empty list gives 0.
        // Example: three entries with two flagged store 2 in UserSession before the row is
        // refreshed.
        int blackNum = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isBlackFlag()) {
                    blackNum++;
                }
            }
        }
        UserSession.getInstance().setBlackListCount(blackNum);
        notifyBlackItemChanged();
    }

    final void onBlackListError(Throwable t) {
        // On failure the stored count is reset to 0, so the row does not keep showing an earlier
        // count.
        UserSession.getInstance().setBlackListCount(0);
        notifyBlackItemChanged();
        t.printStackTrace();
    }

    private int blackItemPosition;

    private void notifyBlackItemChanged() {
        Log.d(this.tag, "notifyAdapter: ");
        // There is nothing to refresh before the first adapter exists or when no row matched, and
        // otherwise only that one row is rebound.
        if (this.adapter == null || this.blackItemPosition == 0) {
            return;
        }
        this.adapter.notifyItemChanged(this.blackItemPosition);
    }
}
