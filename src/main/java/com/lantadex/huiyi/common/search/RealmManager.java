package com.lantadex.huiyi.common.search;

import android.content.Context;

import io.realm.j;
import io.realm.n;

public class RealmManager {

    /**
     * Every instance builds its configuration with this same file name.
     */
    private static final String realmFileName = "huiyi.realm";

    private j realm;

    public RealmManager(Context context){
        n.a_2 builder = new n.a_2(context);
        n realmConfiguration = builder.a().a(realmFileName).c();
        realm = j.c(realmConfiguration);
    }

}
