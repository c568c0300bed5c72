package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's image carousel (home page and mine page banners): a ConvenientBanner used from
 * layouts.
 */
public class YTConvenientBanner<T> extends ConvenientBanner<T> {

    public YTConvenientBanner(Context context) {
        super(context);
    }

    public YTConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
