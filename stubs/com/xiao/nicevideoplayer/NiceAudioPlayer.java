// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer; the app's build adds an audio player to
// it), not served by Maven Central: a play/pause button and the sound's length; plays the URL with
// Android's MediaPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

public class NiceAudioPlayer extends LinearLayout implements INiceVideoPlayer {

    private final ImageView mPlayButton;
    private final TextView mLength;
    private final MediaPlayerCore mCore;

    public NiceAudioPlayer(Context context) {
        this(context, null);
    }

    public NiceAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCore = new MediaPlayerCore(this, context, this::notifyState);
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
        mCore.setUp(url, headers);
    }

    /** The sound's length in seconds, shown as m:ss. */
    public void setMaxLength(int seconds) {
        mLength.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    }

    public void start() {
        if (mCore.open()) {
            mCore.prepare();
        }
    }

    public void pause() {
        mCore.pause();
    }

    public boolean isPlaying() {
        return mCore.isPlaying();
    }

    @Override
    public void release() {
        mCore.release();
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
