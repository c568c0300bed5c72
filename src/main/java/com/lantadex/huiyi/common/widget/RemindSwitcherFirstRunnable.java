/*
 * Runnable that calls reapplyAnimations on the HomeRemindSwitcher it was created for, each time it
 * runs.
 */
package com.lantadex.huiyi.common.widget;

final class RemindSwitcherFirstRunnable implements Runnable {

    private final HomeRemindSwitcher switcher;

    private RemindSwitcherFirstRunnable(HomeRemindSwitcher switcher) {
        this.switcher = switcher;
    }

    public static Runnable create(HomeRemindSwitcher switcher) {
        return new RemindSwitcherFirstRunnable(switcher);
    }

    @Override
    public void run() {
        switcher.reapplyAnimations();
    }

}
