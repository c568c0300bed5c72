// Stand-in for the PingAn face SDK (com.pingan.ai.face), not served by Maven: its settings.
package com.pingan.ai.face.config;

public class FaceConfig {

    private FaceConfig() {
    }

    public static void setEnabled(boolean enabled) {
    }
}
