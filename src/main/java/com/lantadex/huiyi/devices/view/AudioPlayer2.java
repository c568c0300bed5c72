package com.lantadex.huiyi.devices.view;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays back a recorded audio file (the fetal heart's sound) for FetalHeartVoicePlayView. Times are
 * in whole seconds, as the view's seek bar and labels count them.
 */
public class AudioPlayer2 {
    private static final String LOG_TAG = "AudioPlayer2";

    /** Told when the playback reaches the end of the file. */
    public interface CompletionListener {
        void onCompletion();
    }

    private MediaPlayer player;
    private CompletionListener completionListener;

    /** Opens the file and prepares it, so its duration is known at once. */
    public void setDataSource(String path) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(LOG_TAG, "cannot open " + path, e);
            player.release();
            player = null;
        }
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /** The length of the file in seconds, 0 when none is open. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration() / 1000;
    }

    /** The playing position in seconds. */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition() / 1000;
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
