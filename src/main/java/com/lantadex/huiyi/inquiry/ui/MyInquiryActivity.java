/*
 * Hosts two consultation tabs in a TabLayout backed by a ViewPager whose MyInquiryAdapter is built
 * from corpId and the tab titles. readIntentExtras parses corpId, initViews creates the titles,
 * and loadInitialData calls setupTabs, which needs both. setupTabs replaces each tab's view with
 * an inflated layout, keeps a NewsTabHolder per position in tabHolders, and adds a selection
 * listener that recolours every holder's title so only the selected tab is highlighted. Each pause
 * sends a timer tracking event.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.inquiry.adapter.MyInquiryAdapter;
import com.lantadex.huiyi.inquiry.entity.InquiryClassifyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@com.github.mzule.activityrouter.annotation.Router(value = "inquiryDoct", stringParams = "corpId")
public class MyInquiryActivity extends AppBarActivity {
    @BindView(R.id.video_tabs)
    TabLayout tabLayout;
    @BindView(R.id.video_viewpager)
    ViewPager viewPager;


    private MyInquiryAdapter pagerAdapter;

    /**
     * Stays -1 when the corpId extra is missing or empty; a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int corpId=-1;
    private List<String> tabTitles;
    /**
     * Keyed by tab position from 0; the selection listener loops over 0 to size-1 and looks each
     * key up, so the keys must stay contiguous.
     */
    Map<Integer, NewsTabHolder> tabHolders = new HashMap<>();
    //默认选中第一个tab
    private int selectedTab = 0;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        String corpIdStr=getIntent().getStringExtra("corpId");
        if(!TextUtils.isEmpty(corpIdStr)){
            this.corpId=Integer.parseInt(corpIdStr);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_inquiry;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A timer event is sent on every pause, using the inherited pageStartTime.
        SpmFactory.createTimerSpm().setSpm("android.myInterrogation").setStartTime(pageStartTime).send();
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle("我的问诊");
        tabTitles=new ArrayList<>();
        tabTitles.add("图文问诊");
        tabTitles.add("视频问诊");
    }

    @Override
    protected void loadInitialData() {
        setupTabs();
    }

    private void setupTabs(){
        InquiryClassifyData data=new InquiryClassifyData(corpId,tabTitles);
        pagerAdapter = new MyInquiryAdapter(getSupportFragmentManager(),data);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Clearing keeps holders from an earlier setupTabs run from mixing with the new tabs'
        // positions.
        if (!tabHolders.isEmpty()) {//tabhodlders非空说明已经添加过holders
            tabHolders.clear();
        }
        //holders构造
        View popView;
        NewsTabHolder holder;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            popView = LayoutInflater.from(this).inflate(R.layout.item_news_tab, null);

            holder = new NewsTabHolder(popView, pagerAdapter.getPageTitle(i).toString(), i);
            tabHolders.put(i, holder);
            tab.setCustomView(popView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                for (int i = 0; i < tabHolders.keySet().size(); i++) {
                    // The selected position gets #0084ff and all others #333333;
                    // super.onTabSelected also moves the ViewPager to that tab.
                    tabHolders.get(i).titleView.setTextColor(i == tab.getPosition() ? Color.parseColor("#0084ff") : Color.parseColor("#333333"));
                }
            }
        });

        // Guards against a selectedTab beyond the tab count, where getTabAt would return null.
        if (selectedTab < tabLayout.getTabCount()) {
            tabLayout.getTabAt(selectedTab).select();//默认选中
        }
    }


    static class NewsTabHolder {
        TextView titleView;
        View tabView;

        public NewsTabHolder(View v, String title, int pos) {
            tabView = v;
            titleView = (TextView) v.findViewById(R.id.tv_news_tab);
            titleView.setText(title);
            // Only position 0 starts highlighted, matching the default selectedTab of 0 before any
            // selection event fires.
            if (pos == 0) {
                titleView.setTextColor(titleView.getResources().getColor(R.color.color_0084ff));
            }
        }
    }

    /**
     * Adds no extras, so corpId stays -1 for activities started this way.
     */
    public static void launch(Activity context){
        Intent intent=new Intent(context,MyInquiryActivity.class);
          context.startActivity(intent);
    }
}
