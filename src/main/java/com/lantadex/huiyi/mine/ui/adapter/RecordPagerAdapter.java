/*
 * Serves one Fragment per page from a caller-supplied list, and the page count follows that list.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    /**
     * Four public tab labels; the adapter itself never reads them, and nothing here ties their
     * count to the fragment list.
     */
    public static final String[] TAB_TITLES = new String[]{
            "全部",
            "待取号",
            "待就诊",
            "待评价",
    };

    private List<Fragment> fragments;

    public RecordPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; getItem expects a position below the list size.
        return fragments == null ? 0 : fragments.size();
    }
}
