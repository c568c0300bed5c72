/*
 * Click listener bound to one bottom menu entry. It keeps the menu, the entry's position and its
 * HomeBottomService, and on each click hands all three plus the clicked view to the menu's
 * handleClick.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

import com.lantadex.huiyi.home.entity.HomeBottomService;

final class HorizontalBottomMenuClickListener implements View.OnClickListener {

    private final HomeHorizontalBottomMenu menu;
    private final int position;
    private final HomeBottomService service;

    private HorizontalBottomMenuClickListener(HomeHorizontalBottomMenu menu, int position, HomeBottomService service) {
        this.menu = menu;
        this.position = position;
        this.service = service;
    }

    public static View.OnClickListener create(HomeHorizontalBottomMenu menu, int position, HomeBottomService service) {
        return new HorizontalBottomMenuClickListener(menu, position, service);
    }

    @Override
    public void onClick(View view) {
        menu.handleClick(position, service, view);
    }

}
