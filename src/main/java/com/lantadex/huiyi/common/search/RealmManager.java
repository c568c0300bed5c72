/*
 * Opens a Realm database on construction, using a fixed file name and a configuration that deletes
 * the stored data instead of migrating it when the schema changes.
 */
package com.lantadex.huiyi.common.search;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private static final String realmFileName = "huiyi.realm";

    private Realm realm;

    public RealmManager(Context context){
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(context);
        RealmConfiguration realmConfiguration = builder.deleteRealmIfMigrationNeeded().name(realmFileName).build();
        realm = Realm.getInstance(realmConfiguration);
    }

}
