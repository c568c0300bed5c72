/*
 * Acts as the source of the save Flowable: when subscribed, on the scheduler chosen by subscribeOn
 * (IO in onSaveClick), it asks the adapter to load the image at its fixed index and push it to the
 * emitter. Exceptions from saveImage escape subscribe, and Flowable.create turns them into an
 * error.
 */
package com.lantadex.huiyi.broswer.ui;

import android.graphics.Bitmap;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class SaveImageSubscriber implements FlowableOnSubscribe<Bitmap> {
    private final ImageBroswerActivity.ImagePagerAdapter adapter;
    private final int position;

    private SaveImageSubscriber(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        this.adapter = imagePagerAdapter;
        this.position = position;
    }

    public static FlowableOnSubscribe<Bitmap> create(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        return new SaveImageSubscriber(imagePagerAdapter, position);
    }

    @Override
    public void subscribe(FlowableEmitter<Bitmap> emitter) throws Exception {
        this.adapter.saveImage(this.position, emitter);
    }
}
