// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not served by Maven Central: keeps the
// one player that is playing, so starting another stops it.
package com.xiao.nicevideoplayer;

public class NiceMediaPlayerManager {

    private static NiceMediaPlayerManager sInstance;

    private INiceVideoPlayer mCurrentNiceVideoPlayer;

    private NiceMediaPlayerManager() {
    }

    public static synchronized NiceMediaPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceMediaPlayerManager();
        }
        return sInstance;
    }

    public INiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrentNiceVideoPlayer;
    }

    /** The player starts playing; the one playing before is released. */
    public void setCurrentNiceVideoPlayer(INiceVideoPlayer player) {
        if (mCurrentNiceVideoPlayer != player) {
            releaseNiceVideoPlayer();
            mCurrentNiceVideoPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrentNiceVideoPlayer != null) {
            INiceVideoPlayer player = mCurrentNiceVideoPlayer;
            mCurrentNiceVideoPlayer = null;
            player.release();
        }
    }

    /** The player has stopped by itself. */
    void forget(INiceVideoPlayer player) {
        if (mCurrentNiceVideoPlayer == player) {
            mCurrentNiceVideoPlayer = null;
        }
    }

    /** Back leaves full screen if the playing player is full screen; returns whether it did. */
    public boolean onBackPressd() {
        return mCurrentNiceVideoPlayer != null && mCurrentNiceVideoPlayer.isFullScreen()
                && mCurrentNiceVideoPlayer.exitFullScreen();
    }
}
