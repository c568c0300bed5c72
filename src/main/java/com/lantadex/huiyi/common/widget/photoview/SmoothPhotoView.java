package com.lantadex.huiyi.common.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo that can grow out of the thumbnail it was opened from and shrink back into it.
 * setOriginalBounds gives the thumbnail's size and place on the screen; transformIn animates from
 * there to the full view, transformOut back, and the transform listener hears STATE_TRANSFORM_IN
 * or STATE_TRANSFORM_OUT when an animation has ended. The picture is loaded from setImageUri; a
 * default bitmap (e.g. the thumbnail) shows until it arrives.
 */
public class SmoothPhotoView extends PhotoView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    private static final long TRANSFORM_DURATION_MS = 300;

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    private boolean imageLoaded;
    private OnTransformListener onTransformListener;

    public SmoothPhotoView(Context context) {
        super(context);
    }

    /** The thumbnail's width, height and left and top on the screen, in pixels. */
    public void setOriginalBounds(int width, int height, int x, int y) {
        this.originalWidth = width;
        this.originalHeight = height;
        this.originalX = x;
        this.originalY = y;
    }

    public void setOnTransformListener(OnTransformListener onTransformListener) {
        this.onTransformListener = onTransformListener;
    }

    /** Shows the bitmap until the picture of setImageUri has loaded. */
    public void setDefaultImageBitmap(Bitmap bitmap) {
        if (!imageLoaded) {
            setImageBitmap(bitmap);
        }
    }

    public void setImageUri(String url) {
        Glide.with(getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageLoaded = true;
                setImageDrawable(resource);
            }
        });
    }

    public void transformIn() {
        runWhenLaidOut(() -> {
            applyOriginalBounds();
            animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                    .setDuration(TRANSFORM_DURATION_MS)
                    .withEndAction(() -> notifyTransform(STATE_TRANSFORM_IN))
                    .start();
        });
    }

    public void transformOut() {
        runWhenLaidOut(() -> {
            int[] location = new int[2];
            getLocationOnScreen(location);
            setPivotX(0);
            setPivotY(0);
            animate().scaleX(scaleOf(originalWidth, getWidth())).scaleY(scaleOf(originalHeight, getHeight()))
                    .translationX(originalX - location[0]).translationY(originalY - location[1])
                    .setDuration(TRANSFORM_DURATION_MS)
                    .withEndAction(() -> notifyTransform(STATE_TRANSFORM_OUT))
                    .start();
        });
    }

    private void applyOriginalBounds() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        setPivotX(0);
        setPivotY(0);
        setScaleX(scaleOf(originalWidth, getWidth()));
        setScaleY(scaleOf(originalHeight, getHeight()));
        setTranslationX(originalX - location[0]);
        setTranslationY(originalY - location[1]);
    }

    private static float scaleOf(int original, int full) {
        return full > 0 && original > 0 ? (float) original / full : 1f;
    }

    private void runWhenLaidOut(Runnable action) {
        if (getWidth() > 0 && getHeight() > 0) {
            action.run();
        } else {
            post(action);
        }
    }

    private void notifyTransform(int state) {
        if (onTransformListener != null) {
            onTransformListener.onTransform(state);
        }
    }

    /** Hears the end of transformIn (STATE_TRANSFORM_IN) and transformOut (STATE_TRANSFORM_OUT). */
    public interface OnTransformListener {
        void onTransform(int state);
    }
}
