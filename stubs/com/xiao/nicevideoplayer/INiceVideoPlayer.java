// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not served by Maven Central: what the
// manager needs of a video or audio player.
package com.xiao.nicevideoplayer;

public interface INiceVideoPlayer {
    /** Stops playing and frees the media player. */
    void release();

    boolean isFullScreen();

    /** Returns whether the player was full screen. */
    boolean exitFullScreen();
}
