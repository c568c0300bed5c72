/*
 * Called by the pager's adapter once for each page it builds, with that page's item and index.
 */
package com.lantadex.huiyi.cardviewpager;

import android.content.Context;
import android.view.View;

/**
 * <p>描述：为 {@link CardViewPager} 的一页做出卡片的视图。</p>
 */
public interface CardViewCreator<T> {

    View createView(Context context, T item, int position);
}
