// Stand-in for Realm (io.realm; the app uses its old 1.x API), which Maven Central serves only in
// versions that need Realm's Gradle plugin: where a realm is kept.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File realmFile;

    private RealmConfiguration(Builder builder) {
        this.realmFile = new File(builder.context.getFilesDir(), builder.name);
    }

    File getRealmFile() {
        return realmFile;
    }

    public static class Builder {
        private final Context context;
        private String name = "default.realm";

        public Builder(Context context) {
            this.context = context;
        }

        /** The realm file's name in the app's files folder. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * A realm whose schema has changed is deleted and made anew rather than migrated; the app
         * keeps no objects, so its schema never changes.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
