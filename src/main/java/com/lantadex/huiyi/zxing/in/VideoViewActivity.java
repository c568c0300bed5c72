/*
 * Plays the video at the URL passed as "videoUrl" full screen and on a loop with a Vitamio
 * VideoView, showing a looping Lottie overlay until the player first reports info. launch starts
 * it with the URL; onCreate hides the navigation bar, inflates the layout and starts playback. The
 * position is saved on pause and restored on resume, playback stops on destroy, and the close
 * button finishes the screen.
 */
package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;

import io.vov.vitamio.widget.VideoView;

public class VideoViewActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, View.OnClickListener {
    private RelativeLayout rl;
    private VideoView mVideoView;
    private LottieAnimationView lottieAnimationView;
    /**
     * Playback position saved in onPause; it starts at 0, so the first onResume seeks to the
     * start.
     */
    private long currentPosition;
    private ImageView ivClose;
    private String mVideoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when started without the extra; launch always puts it in.
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        enableImmersiveMode();
        io.vov.vitamio.Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_video_view);
        initViews();
    }

    private void initViews() {
        rl = (RelativeLayout) findViewById(R.id.rl);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_animationView);
        // The overlay rl and its animation stay up until onPlayerInfo hides them.
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);
        ivClose.setOnClickListener(this);
        // Playback starts here in onCreate, and the onResume that follows seeks to
        // currentPosition, 0 the first time, and calls start again.
        startPlayBack();
    }

    private void startPlayBack() {
        mVideoView.setVideoPath(mVideoUrl);
        mVideoView.start();
        // Once the player is prepared, configurePlayer turns on looping and registers
        // onPlayerInfo.
        mVideoView.setOnPreparedListener(this::configurePlayer);

    }

    final void configurePlayer(io.vov.vitamio.MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnInfoListener(this::onPlayerInfo);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    /**
     * Every info event, whatever what and extra hold, hides the overlay and stops the animation,
     * and true marks it handled; later events only hide an already hidden overlay.
     */
    final boolean onPlayerInfo(io.vov.vitamio.MediaPlayer mediaPlayer, int what, int extra) {
        // Hide the loading overlay once the player reports info
        rl.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Continues from the position onPause saved.
        mVideoView.seekTo(currentPosition);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // Read after pausing, so the saved value is where playback stopped.
        currentPosition = mVideoView.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ivClose) {
            finish();
        }
    }

    private void enableImmersiveMode() {
        // Hides the navigation bar at start. When the system UI visibility changes, the listener
        // reapplies full-screen flags, including IMMERSIVE_STICKY, and requests focus again. Any
        // exception is swallowed, leaving the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);

                        getWindow().getDecorView().requestFocus();
                    }
                });
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Starts the player for videoUrl and applies the app's right-in transition.
     */
    public static void launch(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VideoViewActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(mVideoView != null) {
            // Recomputes the video layout for the new configuration with the same fixed arguments
            // each time; the null check covers a call before initViews has run.
            mVideoView.setVideoLayout(1, 0.0F);
        }
        super.onConfigurationChanged(newConfig);

    }
}
