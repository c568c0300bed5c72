package com.lantadex.huiyi.common;

import android.content.Context;
import android.support.annotation.NonNull;

public class UrlConfigStore extends net.grandcentrix.tray.f_2 {

    public UrlConfigStore(@NonNull Context context) {
        super(context.getApplicationContext(), "urlModel", 1);
    }

}
