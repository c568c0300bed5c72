// Stand-in for Realm (io.realm; the app uses its old 1.x API), which Maven Central serves only in
// versions that need Realm's Gradle plugin: opens the realm file of a configuration (making it
// when missing). The app keeps no objects in it.
package io.realm;

import java.io.File;
import java.io.IOException;

public class Realm {

    private Realm() {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        File file = configuration.getRealmFile();
        try {
            if (!file.exists() && !file.createNewFile()) {
                throw new IllegalStateException("can't make " + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Realm();
    }
}
