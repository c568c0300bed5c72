package com.obtaria.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obtaria.framework.utils.ContextUtils;

/**
 * Image view that loads an image from a URI, with the default image shown while it loads or
 * when the URI is empty, and an optional transformation (circle, rounded corners). It is a
 * RoundedImageView, so one layout can serve the adapters that bind either type.
 */
public class RemoteImageView extends RoundedImageView {

    private static final int NO_RESOURCE = -1;

    private int defaultImageResource = NO_RESOURCE;

    private Transformation<Bitmap> bitmapTransformation;

    private String imageUri;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the URI ("//host/..." is read as https); an empty one shows the default image. Does
     * nothing once the host Activity is gone.
     */
    public void setImageUri(String uri) {
        if (ContextUtils.isDestroyed(getContext())) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            imageUri = null;
            Glide.with(getContext()).clear(this);
            if (defaultImageResource != NO_RESOURCE) {
                setImageResource(defaultImageResource);
            }
            return;
        }
        if (uri.startsWith("//")) {
            uri = "https:" + uri;
        }
        imageUri = uri;
        RequestOptions options = new RequestOptions();
        if (bitmapTransformation != null) {
            options.transform(bitmapTransformation);
        }
        if (defaultImageResource != NO_RESOURCE) {
            options.placeholder(defaultImageResource).error(defaultImageResource);
        }
        Glide.with(getContext()).load(uri).apply(options).into(this);
    }

    /** Sets the default image and loads the URI, unless it is the one already loaded. */
    public void setImageUriWithDefaultResource(int defaultImageResource, String newUri) {
        if (imageUri == null || !imageUri.equals(newUri)) {
            setDefaultImageResource(defaultImageResource);
            setImageUri(newUri);
        }
    }

    public void setDefaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
    }

    public void setBitmapTransformation(Transformation<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = bitmapTransformation;
    }
}
