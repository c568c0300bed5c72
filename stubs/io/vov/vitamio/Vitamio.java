// Stand-in for Vitamio (io.vov.vitamio), not served by Maven Central. Vitamio unpacks its own
// native player before first use; the stand-in plays through Android's MediaPlayer, which is
// always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
