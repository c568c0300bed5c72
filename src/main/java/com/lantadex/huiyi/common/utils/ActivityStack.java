package com.lantadex.huiyi.common.utils;

import android.app.Activity;

import com.lantadex.huiyi.common.jsbrige.BridgePageHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the pages a user went through in the web and chat screens, newest last. Pages push
 * themselves when created and remove themselves when destroyed; finishTop closes the newest pages
 * at once, e.g. to go back several web pages after a finished form.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the newest count pages (at least the newest one). With reload, the page that is on
     * top afterwards reloads when it is a web page.
     */
    public void finishTop(int count, boolean reload) {
        int toClose = Math.max(count, 1);
        for (int i = 0; i < toClose && !activities.isEmpty(); i++) {
            Activity top = activities.remove(activities.size() - 1);
            top.finish();
        }
        if (reload && !activities.isEmpty()) {
            Activity top = activities.get(activities.size() - 1);
            if (top instanceof BridgePageHost) {
                ((BridgePageHost) top).reload();
            }
        }
    }
}
