/*
 * Shows search results for one keyword, split into tabs that TabAdapter supplies over a ViewPager.
 * The keyword comes from the "keyWord" extra set by lauch. initViews gives every tab a custom view
 * held in a TabViewHolder in tabHolders, and the tab listener recolors all holders so only the
 * selected tab is highlighted. The back icon and the title both close the page. An
 * UnreadCountEvent delivered on the main thread selects a tab by index.
 */
package com.lantadex.huiyi.searches.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.searches.ui.adapter.TabAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class SearchIndexActivity extends BaseActivity {
    @BindView(R.id.layout_search_result)
    TabLayout searchResultTab;
    @BindView(R.id.news_viewpager)
    ViewPager newsViewpager;
    @BindView(R.id.search_back)
    IconFontView searchBack;
    @BindView(R.id.search_title)
    TextView searchTitle;
    /* 搜索关键词 */
    String keyWord;
    /**
     * Keyed by tab position from 0 to tab count minus 1; the selection listener looks holders up
     * by exactly those indexes.
     */
    Map<Integer, TabViewHolder> tabHolders = new HashMap<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_index;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("keyWord");
        searchBack.setOnClickListener(SearchIndexPrimaryClickListener.create(this));
        searchTitle.setText(keyWord);
        searchTitle.setOnClickListener(SearchIndexSecondaryClickListener.create(this));

        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), keyWord);

        newsViewpager.setAdapter(tabAdapter);
        searchResultTab.setupWithViewPager(newsViewpager);
        if (!tabHolders.isEmpty()) {
            tabHolders.clear();
        }
        // Custom tab views can only be set after setupWithViewPager has created the tabs.
        // TabAdapter.TITLES needs at least as many entries as there are tabs.
        for (int i = 0; i < searchResultTab.getTabCount(); i++) {
            TabLayout.Tab tab = searchResultTab.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_news_tab, null);
            tabHolders.put(i, new TabViewHolder(view, TabAdapter.TITLES[i], i));
            tab.setCustomView(view);
        }
        // Calling super keeps the pager following tab taps. The loop then sets the selected
        // position to #76acf8 and every other position to #333333.
        searchResultTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(newsViewpager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                for (int i = 0; i < tabHolders.keySet().size(); i++) {
                    tabHolders.get(i).tabText.setTextColor(i == tab.getPosition() ? Color.parseColor("#76acf8") : Color.parseColor("#333333"));
                }

            }
        });


    }

    /**
     * Tapping the keyword title finishes this page, the same as the back icon.
     */
    final void onTitleClick(View view) {
        finish();
    }

    final void onBackClick(View view) {
        finish();
    }


    @Override
    protected void loadInitialData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends time on this page as an android.search timer event measured from pageStartTime.
        SpmFactory
                .createTimerSpm()
                .setSpm("android.search")
                .setStartTime(pageStartTime)
                .send();
    }

    /**
     * Passes the keyword as the "keyWord" extra that initViews reads.
     */
    public static void lauch(Activity activity, String keyWorld) {
        Intent intent = new Intent(activity, SearchIndexActivity.class);
        intent.putExtra("keyWord", keyWorld);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    static class TabViewHolder {
        TextView tabText;
        View tabView;


        public TabViewHolder(View view, String tabName, int position) {
            this.tabView = view;
            tabText = (TextView) view.findViewById(R.id.tv_news_tab);
            tabText.setText(tabName);

            // Position 0 starts in the selected color, matching the pager's first page.
            if (position == 0) {
                tabText.setTextColor(Color.parseColor("#76acf8"));
            }
            // Tags the label with a view event numbered from 1; for example, position 0 gives
            // android.search.title.1.
            SpmFactory.createViewSpm()
                    .setSpm(String.format("android.search.title.%d", position + 1))
                    .bindTo(tabText);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTabChange(EventModels.UnreadCountEvent event) {
        // event.count is used as a tab index, so it must lie between 0 and tab count minus 1.
        searchResultTab.getTabAt(event.count).select();
    }

}
