/*
 * Click listener that keeps a TabFragment and, on each click, calls its onRefresh with the clicked
 * view. The private createInstance builds the same object as create.
 */
package com.lantadex.huiyi.headlines.news;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final TabFragment fragment;

    private TabClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TabFragment fragment) {
        return new TabClickListener(fragment);
    }

    private static View.OnClickListener createInstance(TabFragment fragment) {
        return new TabClickListener(fragment);
    }

    public void onClick(View view) {
        fragment.onRefresh(view);
    }
}
