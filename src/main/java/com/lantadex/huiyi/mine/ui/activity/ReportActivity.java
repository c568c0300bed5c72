/*
 * Shows the report screen: two ReportFragment pages in a ViewPager, paged by a TabLayout.
 * initViews reads the "corpId" and "title" extras and builds one fragment for category 1 and one
 * for category 2. Each fragment receives the category, title and corpId as arguments. The inner
 * adapter serves those fragments with fixed page titles, and onPause sends a page timer.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.mine.ui.fragment.ReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：报告单页面
 */
@Router(value = "report", stringParams = {"corpId","title"})
public class ReportActivity extends AppBarActivity {

    @BindView(R.id.report_tabs)
    TabLayout mReportTabs;

    @BindView(R.id.report_viewpager)
    ViewPager mReportViewPager;
    // Its size sets the page count, and getPageTitle uses the same positions to index titles,
    // which has two entries.
    private List<Fragment> fragments = new ArrayList<>();
    private String corpId;
    private String title;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.report").setStartTime(this.pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.home_report);
        mToolbar.setRightVisible(View.INVISIBLE);
        Intent intent = getIntent();
        // corpId must be stored before createFragment runs, because createFragment copies the
        // field into each fragment's arguments.
        corpId = intent.getStringExtra("corpId");
        title = intent.getStringExtra("title");
        fragments.add(createFragment(1,title));
        fragments.add(createFragment(2,title));
        mReportViewPager.setAdapter(new ReportPagerAdapter());
        // Runs after the adapter is set, so the tabs are built at once from the adapter's two page
        // titles.
        mReportTabs.setupWithViewPager(mReportViewPager);
    }

    @Override
    protected void loadInitialData() {

    }

    // Packs the arguments under the keys "type", "title" and "corpId". Passing 1 or 2 decides
    // which category the fragment shows.
    private Fragment createFragment(int inspectCategory,String title) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt("type", inspectCategory);
        args.putString("title",title);
        args.putString("corpId",corpId);
        fragment.setArguments(args);
        return fragment;
    }

    // Declared as an inner class so it can read the activity's fragments list and fragment
    // manager.
    class ReportPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = {"检验报告", "影像报告"};

        public ReportPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    // Only corpId is passed here, so "title" is absent and both fragments get a null title.
    public static void launch(Activity activity, String corpId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("corpId", corpId);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}
