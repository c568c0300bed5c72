package com.obtaria.framework.transform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to the largest centred circle.
 */
public class CircleCropTransformation extends CircleCrop {

    /** The context is taken for the callers' sake; the crop needs none. */
    public CircleCropTransformation(Context context) {
    }
}
