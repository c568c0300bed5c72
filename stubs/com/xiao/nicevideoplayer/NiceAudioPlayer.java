// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer; the app's build adds an audio player to
// it), not served by Maven Central: a play/pause button and the sound's length; plays the URL with
// Android's MediaPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public class NiceAudioPlayer extends LinearLayout implements INiceVideoPlayer {

    private final ImageView mPlayButton;
    private final TextView mLength;
    private String mUrl;
    private Map<String, String> mHeaders;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    public NiceAudioPlayer(Context context) {
        this(context, null);
    }

    public NiceAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLength = new TextView(context);
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    /** The sound to play, with the HTTP headers to send (may be null); stops what was playing. */
    public void setUp(String url, Map<String, String> headers) {
        if (mMediaPlayer != null) {
            release();
        }
        mUrl = url;
        mHeaders = headers;
    }

    /** The sound's length in seconds, shown as m:ss. */
    public void setMaxLength(int seconds) {
        mLength.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    }

    public void start() {
        if (mMediaPlayer != null) {
            if (mPrepared) {
                mMediaPlayer.start();
                notifyState();
            }
            return;
        }
        NiceMediaPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                notifyState();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            notifyState();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        NiceMediaPlayerManager.instance().forget(this);
        notifyState();
    }

    /** An audio player is never full screen. */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean exitFullScreen() {
        return false;
    }

    private void notifyState() {
        mPlayButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
