package com.lantadex.huiyi.searches.listener;

import android.view.View;

/**
 * 类描述：点击监听
 */
public interface OnItemLayoutClickListener {

    /**
     * 点击监听
     */
    void onItemLayoutClick(View v, int position,Object tag);
}
