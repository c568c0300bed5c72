/*
 * A Tray preference module named "formsModel", version 1, that backs FormsConfig and binds to the
 * application context.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.support.annotation.NonNull;

import net.grandcentrix.tray.TrayPreferences;

public class FormsConfigStore extends TrayPreferences {

    public FormsConfigStore(@NonNull Context context) {
        super(context.getApplicationContext(), "formsModel", 1);
    }
}
