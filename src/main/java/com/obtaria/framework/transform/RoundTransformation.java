/*
 * Glide transformation that rounds bitmap corners with a fixed pixel radius. Equality, hash and
 * disk-cache key all depend on that radius, so images rounded differently are cached apart.
 */
package com.obtaria.framework.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.obtaria.framework.utils.BaseClickUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image, by 5 dp unless a radius in pixels is given.
 */
public class RoundTransformation extends BitmapTransformation {

    private static final String ID = "com.obtaria.framework.transform.RoundTransformation";

    private final int radiusPx;

    public RoundTransformation(Context context) {
        // At a density of 2, for example, 5 dp becomes 10 px.
        this(context, BaseClickUtils.dpToPx(context, 5));
    }

    /**
     * The context is not kept; only the radius matters.
     */
    public RoundTransformation(Context context, int radiusPx) {
        this.radiusPx = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // The same radius means Glide may reuse a cached result.
        return o instanceof RoundTransformation && ((RoundTransformation) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID followed by the radius, for example the ID then 10, identifies the result on
        // disk.
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
