package com.lantadex.huiyi.common.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short snackbars.
 */
public class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** A short snackbar with the message and one action button. */
    public static void showShortWithAction(View view, String message, String action, View.OnClickListener listener) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction(action, listener).show();
    }
}
