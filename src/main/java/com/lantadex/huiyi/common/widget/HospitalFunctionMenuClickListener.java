/*
 * Click listener for one hospital function entry. It captures the menu, the entry's data and its
 * title when created, and on each click passes them with the clicked view to the menu's
 * handleClick.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

import com.lantadex.huiyi.home.entity.HospitalFunctionData;

final class HospitalFunctionMenuClickListener implements View.OnClickListener {

    private final HospitalFunctionMenu menu;
    private final HospitalFunctionData data;
    private final String title;

    private HospitalFunctionMenuClickListener(HospitalFunctionMenu menu, HospitalFunctionData data, String title) {
        this.menu = menu;
        this.data = data;
        this.title = title;
    }

    public static View.OnClickListener create(HospitalFunctionMenu menu, HospitalFunctionData data, String title) {
        return new HospitalFunctionMenuClickListener(menu, data, title);
    }

    @Override
    public void onClick(View view) {
        menu.handleClick(data, title, view);
    }

}
