// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not served by Maven Central: the cover
// image with a play/pause button and a full-screen button over a NiceVideoPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantadex.huiyi.R;

/**
 * Has only a cover image, a centre play/pause button and a text full-screen toggle; the library's
 * controller also shows a title, the length, a progress bar and seek controls.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final ImageView mPlayButton;
    private final TextView mFullScreen;
    private NiceVideoPlayer mPlayer;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFullScreen = new TextView(context);
        mFullScreen.setText(R.string.nicevideoplayer_full_screen);
        mFullScreen.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mFullScreen.setPadding(padding, padding, padding, padding);
        addView(mFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    // Calling start() on a paused player resumes it in this stub, so the button
                    // needs no separate restart call.
                    mPlayer.start();
                }
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isFullScreen()) {
                    mPlayer.exitFullScreen();
                } else {
                    mPlayer.enterFullScreen();
                }
            }
        });
    }

    /** The view the cover image is loaded into. */
    public ImageView imageView() {
        return mImage;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    /** Shows the cover until the video plays, and play or pause on the button. */
    void onPlayStateChanged(boolean started, boolean playing) {
        mImage.setVisibility(started ? GONE : VISIBLE);
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mFullScreen.setText(mPlayer.isFullScreen() ? R.string.nicevideoplayer_exit_full_screen
                : R.string.nicevideoplayer_full_screen);
    }
}
