/*
 * Keeps a list of the app's living activities, filled and emptied by the Application lifecycle
 * callbacks: creation adds an activity, destruction removes it, and the other callbacks do
 * nothing. finishAll walks the list to close each tracked activity at once with the shared exit
 * animation.
 */
package com.lantadex.huiyi.common.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用Activity堆栈管理类
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Kept in creation order and set to null once the last activity is removed, so every method
     * checks for null before use.
     */
    private List<Activity> activities = new LinkedList<>();

    /**
     * Static, so one value serves every instance; 0 gives no exit animation.
     */
    public static int exitAnimRes = 0;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override public void onActivityStarted(Activity activity) {

    }

    @Override public void onActivityResumed(Activity activity) {

    }

    @Override public void onActivityPaused(Activity activity) {

    }

    @Override public void onActivityStopped(Activity activity) {

    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /**
     * 添加到栈中
     */

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<>();
        }
        // A second add of the same activity is ignored.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 从栈中移除，栈为空时置为null
     *
     * @param activity activity
     */

    public void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
        if (activities.size() == 0) {
            activities = null;
        }
    }

    /**
     * 方法        描述
     * finishAll   关闭所有activity
     */

    public void finishAll() {
        if (activities == null) {
            return;
        }
        for (Activity fragmentActivity : activities) {
            if (fragmentActivity != null) {
                fragmentActivity.finish();
                // Called right after finish to set that activity's transition: no enter animation,
                // and exitAnimRes as the exit.
                fragmentActivity.overridePendingTransition(0, exitAnimRes);
            }
        }
    }
}
