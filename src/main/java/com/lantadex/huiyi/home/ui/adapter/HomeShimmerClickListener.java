/*
 * Lets a click on a shimmer row reach HomeAdapter.onArrowClick with the row's ShimmerViewHolder, a
 * chosen ImageView and the view that was clicked.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lantadex.huiyi.common.ui.viewholder.ShimmerViewHolder;

final class HomeShimmerClickListener implements View.OnClickListener{
    private final HomeAdapter adapter;
    private final ShimmerViewHolder holder;
    /**
     * Held apart from the holder, so the clicked view v and this image may be different views.
     */
    private final ImageView imageView;

    private HomeShimmerClickListener(HomeAdapter adapter, ShimmerViewHolder holder, ImageView imageView) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageView = imageView;
    }

    public static View.OnClickListener create(HomeAdapter adapter, ShimmerViewHolder holder, ImageView imageView) {
        return new HomeShimmerClickListener(adapter, holder, imageView);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onArrowClick(this.holder, this.imageView, v);

    }
}
