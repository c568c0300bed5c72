/*
 * Shows either a Lottie animation or a static image in one view. setJsonString plays an animation
 * parsed from JSON text. setImageUri sends http, https and protocol-relative URIs to Lottie's URL
 * loader, and sends every other URI to Glide, which uses the placeholder, error image and bitmap
 * transformation stored earlier by the setters. The setters only store options, so they must be
 * called before setImageUri for the next load to use them. imageUri holds the last non-empty URI
 * requested, which lets the setImageUriWith... methods skip reloading the same URI.
 */
package com.obtaria.framework.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.JsonReader;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.CharArrayReader;

public class LottieRemoteImageView extends LottieAnimationView {

    /**
     * Marks that no resource id was given. When both a drawable and a resource are set, the
     * drawable field wins.
     */
    private static final int NO_RESOURCE = -1;

    private int defaultImageResource = NO_RESOURCE;

    private int errorImageResource = NO_RESOURCE;

    private Drawable defaultDrawable;

    private Drawable errorDrawable;

    private Transformation<Bitmap> bitmapTransformation;

    private String imageUri;

    public LottieRemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LottieRemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieRemoteImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    public void setJsonString(StringBuffer sb){
        // Copies the buffer into a char array so it can be read through a CharArrayReader.
        char[] c = new char[sb.length()];
        for (int i = 0; i < sb.length(); i++) {
            c[i] = sb.charAt(i);
        }
        // Playback starts as soon as the composition is set, so callers need no separate play
        // call.
        setAnimation(new JsonReader(new CharArrayReader(c)), null);
        playAnimation();
    }

    public void setImageUri(String uri) {
        // Nothing happens once the hosting Activity is gone. An empty or null URI only shows the
        // default image and leaves imageUri unchanged, so a later request for the previous URI is
        // still skipped by the setImageUriWith... methods.
        if (!isContextDestroyed()) {
            if (TextUtils.isEmpty(uri)) {
                if (defaultDrawable != null) {
                    setImageDrawable(defaultDrawable);
                } else if (defaultImageResource != NO_RESOURCE) {
                    setImageResource(defaultImageResource);
                }
            } else {
                // protocol-relative URL
                if (uri.startsWith("//")) {
                    uri = "https:" + uri;
                }
                // The "http" prefix also matches "https". This branch records imageUri as well, so
                // the guards compare against the last URI actually requested.
                if (uri.startsWith("http")) {
                    imageUri = uri;
                    // remote URLs are loaded as Lottie animations
                    setAnimationFromUrl(uri);
                    playAnimation();
                } else {
                    imageUri = uri;
                    // A local path, with no http or // prefix, lands here. Glide shows the
                    // placeholder until the load finishes, or the error image if it fails.
                    RequestOptions options = new RequestOptions();
                    RequestBuilder<Drawable> request = Glide.with(getContext())
                            .load(uri);
                    if (bitmapTransformation != null) {
                        options.transform(bitmapTransformation);
                    }
                    if (defaultDrawable != null) {
                        options.placeholder(defaultDrawable);
                    } else if (defaultImageResource != NO_RESOURCE)
                        options.placeholder(defaultImageResource);
                    if (errorDrawable != null) {
                        options.error(errorDrawable);
                    } else if (errorImageResource != NO_RESOURCE) {
                        options.error(errorImageResource);
                    }
                    // into(this) binds the request to this view, so a later Glide load into the
                    // same view replaces this one.
                    request.apply(options)
                            .into(this);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private boolean isContextDestroyed() {
        Context context = getContext();
        // Only Activity contexts are checked, and any other context counts as alive.
        // Activity.isDestroyed exists from API 17, so older releases fall back to isFinishing,
        // which is why NewApi is suppressed.
        if (context instanceof Activity) {
            return Build.VERSION.SDK_INT >= 17 ? ((Activity) context).isDestroyed()
                    : ((Activity) context).isFinishing();
        }

        return false;
    }

    public void setDefaultImageDrawable(Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public void setDefaultImageBitmap(Bitmap bitmap) {
        this.defaultDrawable = new BitmapDrawable(bitmap);
    }

    public void setDefaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
    }

    public void setImageUriWithDefaultResource(int defaultImageResource, String newUri) {
        // Compares against the stored imageUri, which holds the URI after any https: prefix was
        // added. A protocol-relative newUri therefore never matches and always reloads. A drawable
        // set earlier still wins over this resource, because neither setter clears the other.
        if (imageUri == null || !imageUri.equals(newUri)) {
            setDefaultImageResource(defaultImageResource);
            setImageUri(newUri);
        }
    }

    public void setImageUriWithDefaultDrawable(Drawable defaultDrawable, String newUri) {
        // Uses the same skip rule as setImageUriWithDefaultResource. The drawable it stores
        // outranks any default resource for this load and later ones.
        if (imageUri == null || !imageUri.equals(newUri)) {
            setDefaultImageDrawable(defaultDrawable);
            setImageUri(newUri);
        }
    }

    public int getErrorImageResource() {
        return errorImageResource;
    }

    public void setErrorImageResource(int errorImageResource) {
        this.errorImageResource = errorImageResource;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setBitmapTransformation(Transformation<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = bitmapTransformation;
    }

    public String getImageUri() {
        return imageUri;
    }
}
