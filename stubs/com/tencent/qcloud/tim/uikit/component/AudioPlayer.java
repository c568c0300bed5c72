// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: plays
// voice messages. The stand-in's chat has no voice messages, so nothing ever plays.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops the voice message being played, if any. */
    public void stopPlay() {
    }
}
