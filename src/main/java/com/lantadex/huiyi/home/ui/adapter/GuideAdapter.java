/*
 * Pages through a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view for
 * that position and returns it as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<View> pages;
    public GuideAdapter(List<View> pages){
        this.pages = pages;
    }
    @Override
    public int getCount() {
        // A null list yields zero pages.
        return pages!=null?pages.size():0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==(View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }
}
