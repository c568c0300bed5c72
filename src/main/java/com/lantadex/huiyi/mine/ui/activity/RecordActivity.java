/*
 * Shows the reservation-record screen: four RecordFragment pages in a ViewPager, paged by a
 * TabLayout whose tabs carry custom views with a title and a badge. initViews builds the pages,
 * the tab views and a highlight listener, then selects the tab given by the "status" extra.
 * onResume fetches a count for the fourth tab's badge each time the screen returns. onPause sends
 * a page timer from pageStartTime. The TabHolder entries, kept by position, let the listener
 * recolor every title on each selection.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.BadgeView;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.mine.ui.adapter.RecordPagerAdapter;
import com.lantadex.huiyi.mine.ui.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能：预约记录
 */

@Router("record")
public class RecordActivity extends AppBarActivity {
    /**
     * Serves as the page timer ID and as the prefix of each tab's view-tracking ID.
     */
    public static final String SPM_PAGE = "android.reservation";

    @BindView(R.id.record_tab)
    TabLayout mTab;
    @BindView(R.id.record_pager)
    ViewPager mPager;

    /**
     * Tab index selected at the end of initViews, read from the "status" extra and 0 when the
     * extra is absent.
     */
    int initialTab;
    /**
     * Keyed by tab position from 0 upward and filled once in initViews, so the listener can walk
     * positions 0 to size-1.
     */
    private SparseArray<TabHolder> tabHolders = new SparseArray<>();

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so the badge is refreshed whenever the user comes back
        // to this screen.
        loadBadgeCount();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm(SPM_PAGE).setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    private void loadBadgeCount() {
        // The count goes to updateBadge on success; on failure the stack trace is only printed and
        // the badge keeps its old text.
        ApiService.fetchCount(3, AppConfig.getInstance().getCurrentCityCode())
                .subscribe(this::updateBadge, RecordActivity::logError);
    }

    /**
     * Writes the fourth tab's badge (index 3). A result of 0 hides it, and above 10 it is capped:
     * 12 shows "10+", while 7 shows "7".
     */
    void updateBadge(Integer result) throws Exception {
        BadgeView textBadgeItem = (BadgeView) mTab.getTabAt(3).getCustomView().findViewById(R.id.tab_badge);
        if (result == 0) {
            textBadgeItem.setVisibility(View.GONE);
        } else if (result > 10) {
            textBadgeItem.setText("10+");
        } else {
            textBadgeItem.setText(String.valueOf(result));
        }
    }

    static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        // Read before the tabs are built because the last step of this method selects this index.
        initialTab = getIntent().getIntExtra("status", 0);
        setTitle(getString(R.string.mine_record));
        mToolbar.setBackgroundResource(R.drawable.shadow);
        mToolbar.setRightVisible(View.INVISIBLE);
        // The ViewPager is linked before its adapter is set, and TabLayout builds one tab per page
        // once setAdapter runs, so the loop below finds four tabs.
        mTab.setupWithViewPager(mPager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(1));
        fragments.add(RecordFragment.newInstance(2));
        fragments.add(RecordFragment.newInstance(3));
        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // Gives each tab an inflated view whose title comes from RecordPagerAdapter.TAB_TITLES at
        // the same index. That array needs at least as many entries as there are tabs.
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            View view = View.inflate(this, R.layout.item_news_tab, null);
            TabHolder holder = new TabHolder(view, RecordPagerAdapter.TAB_TITLES[i], i);
            tabHolders.put(i, holder);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
        // Extending ViewPagerOnTabSelectedListener keeps tab taps switching the page. The override
        // also paints the selected title blue and every other title dark grey.
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(mPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int size = tabHolders.size();
                for (int i1 = 0; i1 < size; i1++) {
                    TextView tabTitle = tabHolders.get(i1).tabTitle;
                    if (i1 == tab.getPosition()) {
                        tabTitle.setTextColor(Color.parseColor("#76acf8"));
                    } else {
                        tabTitle.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        };

        mTab.addOnTabSelectedListener(tabSelectedListener);
        // Calls the listener on tab 0 directly so the titles start with the right colors. When
        // initialTab is 0, select() on the already selected first tab counts as a reselection and
        // would not recolor them.
        TabLayout.Tab tab = mTab.getTabAt(0);
        if (tab != null) {
            tabSelectedListener.onTabSelected(tab);
        }
        mTab.getTabAt(initialTab).select();
    }

    @Override
    protected void loadInitialData() {

    }

    /**
     * Puts no "status" extra on the intent, so the screen opens on the first tab, then plays the
     * right-in transition.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RecordActivity.class);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * Holds a tab's title view. The constructor sets the title text and binds a view-tracking ID
     * made of SPM_PAGE, a dot and the title's pinyin.
     */
    private static class TabHolder {
        View tabView;
        TextView tabTitle;

        TabHolder(View view, String title, int position) {
            tabView = view;
            tabTitle = (TextView) view.findViewById(R.id.tv_news_tab);
            tabTitle.setText(title);

            SpmFactory.createViewSpm()
                    .setSpm(String.format(Locale.getDefault(),  SPM_PAGE + ".%s", PinyinComparator.toPinyin(title))).bindTo(tabTitle);
        }
    }
}
