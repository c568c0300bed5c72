/*
 * Relays each SmoothPhotoView transform state to ImagePagerAdapter.onViewStateChanged, so the
 * photo view never refers to the adapter; the adapter alone decides which state ends the activity.
 */
package com.lantadex.huiyi.broswer.ui;

import com.lantadex.huiyi.common.widget.photoview.SmoothPhotoView;

final class PhotoTransformListener implements SmoothPhotoView.OnTransformListener {
    private final ImageBroswerActivity.ImagePagerAdapter adapter;

    private PhotoTransformListener(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter) {
        this.adapter = imagePagerAdapter;
    }

    public static SmoothPhotoView.OnTransformListener create(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter) {
        return new PhotoTransformListener(imagePagerAdapter);
    }

    @Override
    public void onTransform(int state) {
        this.adapter.onViewStateChanged(state);
    }
}
