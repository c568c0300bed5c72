/*
 * Click listener that hands each clicked view to adapter.onLoginHeaderClick. It keeps only the
 * adapter.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.view.View;

/**
 * 我的页面的点击事件
 */

final class NewMineClickListener implements View.OnClickListener {

    private final NewMineAdapter adapter;

     /**
      * With no per-row state stored, one instance can serve any number of views.
      */
     private NewMineClickListener(NewMineAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(NewMineAdapter adapter) {
        return new NewMineClickListener(adapter);
    }


    @Override
    public void onClick(View v) {
        adapter.onLoginHeaderClick(v);
    }
}
