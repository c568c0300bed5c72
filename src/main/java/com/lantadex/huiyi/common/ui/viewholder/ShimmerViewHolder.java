package com.lantadex.huiyi.common.ui.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The row holder of the home list. An adapter gets it from createBaseViewHolder when the adapter
 * names this class as its holder type.
 */
public class ShimmerViewHolder extends BaseViewHolder {

    public ShimmerViewHolder(View view) {
        super(view);
    }
}
