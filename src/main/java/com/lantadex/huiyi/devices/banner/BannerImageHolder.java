package com.lantadex.huiyi.devices.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

public class BannerImageHolder implements Holder<Integer>{
    ImageView imageView;

    /**
     * Creates one full-size FIT_CENTER ImageView and keeps it in the field.
     */
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Must follow createView(Context), because imageView is null until then. data is unboxed, so a null
     * Integer throws.
     */
    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
