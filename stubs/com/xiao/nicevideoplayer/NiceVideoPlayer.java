// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), not served by Maven Central: plays a
// video from a URL with Android's MediaPlayer on a TextureView, under a TxVideoPlayerController;
// full screen moves it over the activity's content.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Plays only through Android's MediaPlayer and keeps no play-state codes; the library's player can
 * also use IjkPlayer and reports numbered states to its controller.
 */
public class NiceVideoPlayer extends FrameLayout implements INiceVideoPlayer {

    private final FrameLayout mContainer;
    private TxVideoPlayerController mController;
    private final MediaPlayerCore mCore;
    private TextureView mTextureView;
    private Surface mSurface;
    private boolean mFullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCore = new MediaPlayerCore(this, context, this::notifyState);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The video to play, with the HTTP headers to send (may be null); stops what was playing. */
    public void setUp(String url, Map<String, String> headers) {
        mCore.setUp(url, headers);
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        mContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        notifyState();
    }

    /** Starts (or resumes) playing. */
    public void start() {
        // A paused video is resumed here too, since open() restarts a prepared player, whereas the
        // library's start() acts only from the idle state and leaves resuming to restart().
        if (!mCore.open()) {
            return;
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (mCore.player() != null) {
                    mSurface = new Surface(surfaceTexture);
                    mCore.player().setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mCore.prepare()) {
            notifyState();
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
        if (mFullScreen) {
            exitFullScreen();
        }
        mCore.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        notifyState();
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Moves the video over the whole of the activity's content. */
    public void enterFullScreen() {
        Activity activity = activity();
        if (mFullScreen || activity == null) {
            return;
        }
        // Only the container moves to the content view here; the library also hides the action bar
        // and turns the activity to landscape when entering full screen.
        removeView(mContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        notifyState();
    }

    @Override
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        notifyState();
        return true;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void notifyState() {
        if (mController != null) {
            mController.onPlayStateChanged(mCore.isPrepared(), isPlaying());
        }
    }
}
