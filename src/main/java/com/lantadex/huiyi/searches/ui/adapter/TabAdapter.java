/*
 * Supplies a view pager with one SearchItemFragment per tab, each built from the tab index, the
 * search keyword and a type string. TITLES and TYPES are parallel arrays read at the same
 * position; for example, position 2 gives the title "医生" and the type "docts".
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.searches.ui.SearchItemFragment;

public class TabAdapter extends FragmentStatePagerAdapter {
    public static final String[] TITLES = new String[]{"推荐", "医院", "医生", "科室", "疾病","症状","文章"};
    public static final String[] TYPES = new String[]{"all", "corps", "docts", "dept", "jib", "zzk", "news"};
    String keyWord;

    public TabAdapter(FragmentManager fm, String keyWord) {
        super(fm);
        this.keyWord = keyWord;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putString("keyWord", keyWord);
        args.putString("type", TYPES[position]);
        return BaseFragment.newInstance(SearchItemFragment.class, args);
    }

    @Override
    public int getCount() {
        // The page count comes from TITLES, so TYPES must have an entry for every title or getItem
        // throws on the extra pages.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
