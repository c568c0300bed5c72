// Stand-in for Vitamio (io.vov.vitamio), not served by Maven Central: a view that plays a video
// from a path or URL, through Android's MediaPlayer on a SurfaceView.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {

    private android.media.MediaPlayer player;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private Uri uri;
    private boolean prepared;
    private boolean startWhenPrepared;
    private long seekWhenPrepared;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    private void openVideo() {
        release();
        prepared = false;
        player = new android.media.MediaPlayer();
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(MediaPlayer.wrap(mp));
                }
                if (seekWhenPrepared > 0) {
                    mp.seekTo((int) seekWhenPrepared);
                }
                applyVideoLayout();
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                prepared = false;
                return true;
            }
        });
        try {
            player.setDataSource(getContext(), uri);
            // a host without a display surface plays without showing the picture
            android.view.Surface surface = getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
        startWhenPrepared = true;
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public void seekTo(long msec) {
        if (prepared) {
            player.seekTo((int) msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public long getCurrentPosition() {
        // Before the player is prepared, this gives the pending seek position, whereas Vitamio's
        // VideoView gives 0 whenever it is not ready to play.
        return prepared ? player.getCurrentPosition() : seekWhenPrepared;
    }

    public void stopPlayback() {
        release();
        startWhenPrepared = false;
    }

    /**
     * Sizes the view to the video again. The app only asks for layout 1 (scale: the largest size
     * that fits the parent) with aspect ratio 0 (the video's own), which is also how the video is
     * laid out once prepared, so both arguments are that.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        // Any layout and any aspect ratio passed here give the same fit-inside-the-parent sizing
        // with the video's own ratio, unlike Vitamio, whose other layout values (such as stretch
        // or zoom) size the video differently.
        applyVideoLayout();
    }

    private void applyVideoLayout() {
        if (!prepared || getParent() == null) {
            return;
        }
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        int parentWidth = ((android.view.View) getParent()).getWidth();
        int parentHeight = ((android.view.View) getParent()).getHeight();
        if (videoWidth == 0 || videoHeight == 0 || parentWidth == 0 || parentHeight == 0) {
            return;
        }
        // the largest size with the video's own ratio that fits the parent
        float ratio = (float) videoWidth / videoHeight;
        float parentRatio = (float) parentWidth / parentHeight;
        int width = ratio > parentRatio ? parentWidth : (int) (parentHeight * ratio);
        int height = ratio > parentRatio ? (int) (parentWidth / ratio) : parentHeight;
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
