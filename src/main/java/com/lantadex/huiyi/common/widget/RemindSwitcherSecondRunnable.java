/*
 * Runnable that calls showNextItem on the HomeRemindSwitcher it was created for, each time it
 * runs.
 */
package com.lantadex.huiyi.common.widget;

final class RemindSwitcherSecondRunnable implements Runnable {

    private final HomeRemindSwitcher switcher;

    private RemindSwitcherSecondRunnable(HomeRemindSwitcher switcher) {
        this.switcher = switcher;
    }

    public static Runnable create(HomeRemindSwitcher switcher) {
        return new RemindSwitcherSecondRunnable(switcher);
    }

    @Override
    public void run() {
        switcher.showNextItem();
    }

}
