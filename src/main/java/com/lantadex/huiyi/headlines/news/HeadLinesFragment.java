/*
 * Shows one news tab per classification loaded for the current city. onCreateView (inherited)
 * calls initView, which shows a network error or requests the classifications; the retry button
 * repeats that request. A non-empty result goes through initData, which binds the TabLayout and
 * ViewPager, builds one TabFragment per classification and pushes the content holder down by the
 * status bar height. An EventBus TagFilter event carrying "unionId" rebuilds the tabs from the
 * stored list. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.lantadex.huiyi.headlines.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.news.entity.ClassifysData;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 头条业务
 * </P>
 *
 */
public class HeadLinesFragment extends BaseFragment {

    private TabLayout tabLayout = null;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ContentViewHolder contentHolder;
    /**
     * Null until the first successful response; setupTabs and onConfigChanged both read it, so
     * tabs exist only after a load.
     */
    private List<ClassifysData> classifys = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_message;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(R.id.msg_tab_menu);
        viewPager = (ViewPager) view.findViewById(R.id.msg_viewpager);
        setupTabs();
        // Looks up the system dimen status_bar_height by name in the "android" package and adds it
        // to the holder's top margin.
        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) contentHolder.getLayoutParams();
        lp.setMargins(lp.leftMargin,lp.topMargin + getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height","dimen", "android")),lp.rightMargin,lp.bottomMargin);

    }

    private void setupTabs() {
        // Both lists are cleared and refilled together, so titles and fragments stay index-aligned
        // for PageAdapter.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < classifys.size(); i++) {
            titles.add(classifys.get(i).getName());//加入数据
            // Each page is a fresh TabFragment whose arguments carry the classification id.
            fragments.add(new TabFragment().newInstance(classifys.get(i).getId()));
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles, so it must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        //设置当前选中项的样式
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        TextView tabView = new TextView(getActivity());
        // applyDimension with COMPLEX_UNIT_PX returns 25 unchanged, and that value is then used as
        // sp, so the selected tab's text is 25 sp in colour_307aff.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 25, getResources().getDisplayMetrics()));
        tabView.setText(tab.getText());
        tabView.setTextColor(getResources().getColor(R.color.color_307aff));
        tab.setCustomView(tabView);
        //切换变换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabView = new TextView(getActivity());
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 25, getResources().getDisplayMetrics()));
                tabView.setText(tab.getText());
                tabView.setTextColor(getResources().getColor(R.color.color_307aff));
                tab.setCustomView(tabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to TabLayout's default title view.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        contentHolder = (ContentViewHolder) view.findViewById(R.id.content_view_holder);
        // Without a network the request is skipped and only the network-error state with its retry
        // button shows.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            contentHolder.showNetworkError();
        } else {
            requestClassifys(view, savedInstanceState);
        }
        // Retry reuses the view and saved state captured here and ignores the clicked view.
        contentHolder.setRetryListener(v -> retryLoad(view, savedInstanceState, v));
    }

    void retryLoad(View view, Bundle savedInstanceState, View v) {
        requestClassifys(view, savedInstanceState);
    }

    private void requestClassifys(View view, Bundle savedInstanceState) {
        ApiService.fetchNewsClassifys(AppConfig.getInstance().getCurrentCityCode())
                .subscribe(list -> onClassifysLoaded(view, savedInstanceState, list), this::onClassifysError);
    }

    void onClassifysLoaded(View view, Bundle savedInstanceState, List<ClassifysData> classifys) throws Exception {
        this.classifys = classifys;
        // Null or empty lists show the empty message; only a non-empty list reaches initData and
        // the content state.
        if (this.classifys == null || this.classifys.isEmpty()) {
            contentHolder.showEmpty("暂未发现有效的资讯信息,请持续关注!");
        } else {
            initData(view, savedInstanceState);
            contentHolder.showContent();
        }
    }



    final void onClassifysError(Throwable throwable) throws Exception {
        // For ApiException, code 101 means no data, and any other code shows the error. Other
        // throwables show the network error prompt with retry.
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            if (e.getErrorCode() == 101) {//无数据状态
                contentHolder.showEmpty(e.getMessage());
            } else {//请求失败
                contentHolder.showError(e.getMessage());
            }
        } else {
            contentHolder.showNetworkError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter config) {
        // The null and empty guards stop a rebuild before the first successful load has created
        // the tabs.
        if (config.containsTag("unionId") && tabLayout != null && classifys != null && !classifys.isEmpty()) {
            setupTabs();
        }
    }

    /*
    pageAdapter
     */
    final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the shared lists directly, so after a rebuild the adapter serves the new
            // fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
