/*
 * Carries a page index into a long-click handler, so the adapter's showSaveDialog knows which
 * image to offer for saving; the adapter returns false, which tells the view the long press was
 * not consumed.
 */
package com.lantadex.huiyi.broswer.ui;

import android.view.View;

final class PhotoLongClickListener implements View.OnLongClickListener {
    private final ImageBroswerActivity.ImagePagerAdapter adapter;
    private final int position;

    private PhotoLongClickListener(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        this.adapter = imagePagerAdapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        return new PhotoLongClickListener(imagePagerAdapter, position);
    }

    @Override
    public boolean onLongClick(View view) {
        return this.adapter.showSaveDialog(this.position, view);
    }
}
