/*
 * Binds a list to a ViewPager whose pages are plain views made on demand. bindCards copies the
 * list into a CardAdapter, which asks the creator for a view when the pager builds a page and
 * removes that view when the pager drops it.
 */
package com.lantadex.huiyi.cardviewpager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：卡片式ViewPager：每一项一张卡片，卡片视图由 {@link CardViewCreator} 做出，左右两侧露出
 * 相邻卡片的边。</p>
 */
public class CardViewPager extends ViewPager {

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets pages draw inside the pager's padding, so side padding leaves the neighbouring
        // cards visible.
        setClipToPadding(false);
        // Keeps two pages on each side of the current one alive.
        setOffscreenPageLimit(2);
    }

    /**
     * Shows one card per item, made by the creator, and starts at the first. The cards are plain
     * views, so the screen's fragment manager holds nothing of them.
     */
    public <T> void bindCards(FragmentManager fragmentManager, CardViewCreator<T> creator, List<T> items) {
        // Copies the list so later changes to the caller's list don't change the page count; null
        // gives an adapter with no pages.
        setAdapter(new CardAdapter<>(creator, items == null ? new ArrayList<T>() : new ArrayList<>(items)));
    }

    private static final class CardAdapter<T> extends PagerAdapter {
        private final CardViewCreator<T> creator;
        private final List<T> items;

        CardAdapter(CardViewCreator<T> creator, List<T> items) {
            this.creator = creator;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View card = creator.createView(container.getContext(), items.get(position), position);
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the card view itself as the page object, so identity is the
            // whole test.
            return view == object;
        }
    }
}
