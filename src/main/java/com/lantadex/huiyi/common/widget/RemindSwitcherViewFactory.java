/*
 * ViewFactory that lets a ViewSwitcher get its child views from HomeRemindSwitcher.createMenu.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;
import android.widget.ViewSwitcher;

final class RemindSwitcherViewFactory implements ViewSwitcher.ViewFactory {

    private final HomeRemindSwitcher switcher;

    private RemindSwitcherViewFactory(HomeRemindSwitcher switcher) {
        this.switcher = switcher;
    }

    public static ViewSwitcher.ViewFactory create(HomeRemindSwitcher layout) {
        return new RemindSwitcherViewFactory(layout);
    }

    @Override
    public View makeView() {
        // The ViewSwitcher calls this once for each child it builds, and a view can have only one
        // parent, so each call needs a fresh view.
        return switcher.createMenu();
    }

}
