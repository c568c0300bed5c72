/*
 * Plays a GIF resource by decoding it into an android.graphics.Movie and drawing the frame for the
 * elapsed time on each draw. The resource comes from XML attributes or from setGifResource.
 * onMeasure scales the movie down to fit, onLayout centers it, and onDraw, while playing, draws a
 * frame and asks for the next one, forming a redraw loop. The loop continues only while the
 * visible flag, kept by the layout and visibility callbacks, is true, and pause/resume keep the
 * position through currentTime and movieStart.
 */
package com.lantadex.huiyi.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.lantadex.huiyi.R;

/**
 * A View that plays a GIF resource through a Movie object
 *
 */
public class GifView extends View {
    private static final int DEFAULT_DURATION = 1000;

    private int gifResource;
    private Movie movie;

    private long movieStart;
    private int currentTime;

    private float offsetX;
    private float offsetY;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;

    private volatile boolean paused;
    private boolean visible = true;

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // disable hardware acceleration
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView);

        // Indexes 0 and 1 are positions in the GifView styleable: a resource id, which is -1 when
        // absent and means no movie, and the initial paused flag.
        gifResource = array.getResourceId(0, -1);
        paused = array.getBoolean(1, false);

        array.recycle();

        if (gifResource != -1) {
            movie = decodeMovie(gifResource);
        }
    }

    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        // Decodes at once; requestLayout is needed because the new movie's size drives onMeasure.
        movie = decodeMovie(this.gifResource);
        requestLayout();
    }

    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            // decodeStream returns null for data it cannot decode, which leaves the view at
            // minimum size drawing nothing; the stream is closed in either case.
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public int getGifResource() {
        return gifResource;
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Backdates the start by the paused position so playback continues from the same
            // frame: paused at 300 ms and resumed at uptime 10000 gives a start of 9700.
            movieStart = SystemClock.uptimeMillis() - currentTime;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            invalidate();
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isPlaying() {
        return !this.paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleW = 1f;
            //缩放
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED){
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                //判断要不要缩放
                if(movieWidth > maximumWidth){
                    scaleW = (float)movieWidth/(float)maximumWidth;
                }
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED){
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                //判断要不要缩放
                if(movieHeight > maximumHeight){
                    scaleH = (float)movieHeight/(float)maximumHeight;
                }
            }

            // The scale never exceeds 1: a 400x200 movie limited to 200x300 gives scaleW 2, scaleH
            // 1, scale 0.5 and a measured size of 200x100; smaller movies keep their size, even
            // under larger EXACTLY specs.
            scale = 1f / Math.max(scaleH,scaleW);
            scaledWidth = (int) (movieWidth *scale);
            scaledHeight = (int) (movieHeight *scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Centers the scaled movie, so a 300-wide view with a 200-wide movie gives offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;

        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateCurrentTime();
                drawFrame(canvas);
                // Each drawn frame while playing schedules the next, so the animation keeps
                // running; when paused, the same frame is drawn again.
                scheduleRedraw();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        // When not visible, nothing is scheduled and the loop stops until a visibility callback
        // calls this method again.
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateCurrentTime() {
        long now = SystemClock.uptimeMillis();

        // A start of 0 marks the first frame, so playback starts at the first draw rather than at
        // construction.
        if (movieStart == 0) { // first time
            movieStart = now;
        }

        int duration = movie.duration();
        if (duration == 0) {
            // Prevents a modulo by zero for movies that report no duration.
            duration = DEFAULT_DURATION;
        }

        // Elapsed time wraps at the duration: start 5000, now 7350 and duration 1000 give frame
        // time 350.
        currentTime = (int) ((now - movieStart) % duration);
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);

        // The offsets are in view pixels but the canvas is scaled, so they are divided by scale:
        // offsetX 50 at scale 0.5 is drawn at 100 scaled units, which is 50 pixels.
        movie.draw(canvas, offsetX / scale, offsetY / scale);

        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the loop, and turning it on restarts it through
        // scheduleRedraw.
        visible = screenState == SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }
}
