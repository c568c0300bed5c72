package com.lantadex.huiyi.common;

import android.content.Context;
import android.support.annotation.NonNull;

public class FormsConfigStore extends net.grandcentrix.tray.f_2 {

    /**
     * The application context keeps the store from holding on to a shorter-lived Activity.
     */
    public FormsConfigStore(@NonNull Context context) {
        super(context.getApplicationContext(), "formsModel", 1);
    }
}
