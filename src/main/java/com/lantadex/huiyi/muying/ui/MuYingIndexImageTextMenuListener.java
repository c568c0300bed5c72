package com.lantadex.huiyi.muying.ui;

import android.view.View;

import com.lantadex.huiyi.common.api.entity.ImageTextEntity;
import com.lantadex.huiyi.common.widget.ImageTextMenu.OnImageClickListener;

/**
 * Menu callback that forwards both the tapped view and its ImageTextEntity to openEntity. The
 * plain click listeners here pass only the view.
 */
final class MuYingIndexImageTextMenuListener implements OnImageClickListener {
    private final MuYingIndexActivity activity;

    private MuYingIndexImageTextMenuListener(MuYingIndexActivity muYingIndexActivity) {
        this.activity = muYingIndexActivity;
    }

    public static OnImageClickListener create(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexImageTextMenuListener(muYingIndexActivity);
    }

    private static OnImageClickListener newInstance(MuYingIndexActivity muYingIndexActivity) {
        return new MuYingIndexImageTextMenuListener(muYingIndexActivity);
    }

    @Override
    public void onImageClick(View view, ImageTextEntity imageTextEntity) {
        this.activity.openEntity(view, imageTextEntity);
    }
}
