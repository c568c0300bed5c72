// Stand-in for RongCloud CallLib (io.rong.calllib), not served by Maven Central: call constants.
package io.rong.calllib;

public class RongCallCommon {

    private RongCallCommon() {
    }

    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
