// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not served by Maven Central: the
// Android MediaPlayer behind NiceVideoPlayer and NiceAudioPlayer, playing a URL with its headers.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

final class MediaPlayerCore {

    private final INiceVideoPlayer mOwner;
    private final Context mContext;
    /** The owner's view shows the play state again. */
    private final Runnable mNotifyState;
    private String mUrl;
    private Map<String, String> mHeaders;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    MediaPlayerCore(INiceVideoPlayer owner, Context context, Runnable notifyState) {
        mOwner = owner;
        mContext = context;
        mNotifyState = notifyState;
    }

    /** The media to play, with the HTTP headers to send (may be null); the owner stops what was playing. */
    void setUp(String url, Map<String, String> headers) {
        if (mMediaPlayer != null) {
            mOwner.release();
        }
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Resumes the open player if it is prepared and returns false; with none open, makes the owner
     * the one playing and opens a new player, which starts once prepared, and returns true.
     */
    boolean open() {
        if (mMediaPlayer != null) {
            if (mPrepared) {
                mMediaPlayer.start();
                mNotifyState.run();
            }
            return false;
        }
        NiceMediaPlayerManager.instance().setCurrentNiceVideoPlayer(mOwner);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                mNotifyState.run();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mNotifyState.run();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mOwner.release();
                return true;
            }
        });
        return true;
    }

    /** Loads the URL into the player just opened; returns false after releasing the owner if that fails. */
    boolean prepare() {
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            mOwner.release();
            return false;
        }
    }

    /** The open player, null when none is. */
    MediaPlayer player() {
        return mMediaPlayer;
    }

    boolean isPrepared() {
        return mPrepared;
    }

    void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            mNotifyState.run();
        }
    }

    boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /** Frees the player; the owner is no longer the one playing. */
    void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        NiceMediaPlayerManager.instance().forget(mOwner);
    }
}
