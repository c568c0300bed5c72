/*
 * Click listener that ties one ImageTextEntity to its menu, and its final fields keep it bound to
 * that entity. Each click forwards the entity and the clicked view to the menu's handleClick.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

import com.lantadex.huiyi.common.api.entity.ImageTextEntity;

final class ImageTextMenuClickListener implements View.OnClickListener {

    private final ImageTextMenu menu;
    private final ImageTextEntity entity;

    private ImageTextMenuClickListener(ImageTextMenu menu, ImageTextEntity entity) {
        this.menu = menu;
        this.entity = entity;
    }

    public static View.OnClickListener create(ImageTextMenu menu, ImageTextEntity entity) {
        return new ImageTextMenuClickListener(menu, entity);
    }

    @Override
    public void onClick(View view) {
        menu.handleClick(entity, view);
    }

}
