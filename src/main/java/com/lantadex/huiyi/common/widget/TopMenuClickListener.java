/*
 * Click listener for one entry of a HomeTopMenu. It keeps the entry's position and its
 * HomeTopService, and on each click hands them with the clicked view to the menu's handleClick.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

import com.lantadex.huiyi.home.entity.HomeTopService;

final class TopMenuClickListener implements View.OnClickListener {

    private final HomeTopMenu menu;
    private final int position;
    private final HomeTopService service;

    private TopMenuClickListener(HomeTopMenu menu, int position, HomeTopService service) {
        this.menu = menu;
        this.position = position;
        this.service = service;
    }

    public static View.OnClickListener create(HomeTopMenu menu, int position, HomeTopService service) {
        return new TopMenuClickListener(menu, position, service);
    }

    @Override
    public void onClick(View view) {
        menu.handleClick(position, service, view);
    }

}
