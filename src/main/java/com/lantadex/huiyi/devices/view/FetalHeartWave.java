/*
 * Draws a scrolling waveform on a transparent SurfaceView from a fixed buffer of 688 samples. The
 * first surfaceCreated starts a thread that draws once, then runs a Looper whose dataHandler takes
 * float arrays, pushes them into the buffer and redraws. The running flag, set by the surface
 * callbacks, and the buffer are both guarded by the view's own lock. Detaching from the window
 * quits the looper, so the next surface gets a new thread.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FetalHeartWave extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private static final int SAMPLE_COUNT = 688; // number of samples kept on screen

    private static final int AMPLITUDE_RANGE = 2000;// amplitude range of the sample data
    public static final String SHADOW_PACKAGE = "com.rainbowl.shadow";
    /**
     * This is null until the draw thread has prepared its looper, and null again after detach, so
     * senders must check it. Each message's obj must be a float[].
     */
    public Handler dataHandler;
    private Thread drawThread;
    private SurfaceHolder holder;
    private float canvasWidth;
    private float canvasHeight;
    private float width = 720;
    private float height = 80;
    private float xStep;
    private float[] samples = new float[SAMPLE_COUNT];

    private Paint paint = new Paint();
    private Path path = new Path();
    public boolean running = false;

    public FetalHeartWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FetalHeartWave(Context context) {
        this(context, null);
    }

    public FetalHeartWave(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        initHolder();
        setZOrderOnTop(true);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = 0;
        }
    }

    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT); // make background be transparent
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The thread is created when none exists; detaching from the window quits it. Surface
        // callbacks only toggle running, and the handler drops data while it is false.
        if (drawThread == null) {
            drawThread = new Thread(this);
            drawThread.start();
        }
        synchronized (this) {
            running = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            running = false;
        }
    }

    /**
     * Turns strings into floats, writing 0 for any entry that fails to parse. Null or empty input
     * returns null.
     */
    private float[] parseFloats(String[] data) {
        float[] samples = null;
        if (data != null && data.length > 0) {
            samples = new float[data.length];
            for (int i = 0; i < data.length; i++) {
                try {
                    samples[i] = Float.valueOf(data[i]);
                } catch (Exception ex) {
                    samples[i] = 0;
                }
            }
        }
        return samples;
    }

    @Override
    public void run() {
        drawFrame();
        Looper.prepare();
        dataHandler = new Handler() {
            public void handleMessage(Message msg) {
                synchronized (FetalHeartWave.this) {
                    if (!running) return;
                    float[] data = (float[]) msg.obj;
                    // New samples go to the front and older ones shift toward the end, dropping
                    // the oldest. A chunk longer than the buffer is ignored. With 3 new values,
                    // samples 0..684 move to 3..687.
                    if (samples.length >= data.length) {
                        System.arraycopy(samples, 0, samples, data.length, samples.length - data.length);
                        System.arraycopy(data, 0, samples, 0, data.length);
                        drawFrame();
                    }
                }
            }
        };
        // If the view has already dropped or replaced its thread reference, the looper is quit
        // before loop, so the thread ends at once.
        if (drawThread != Thread.currentThread()) {
            Looper.myLooper().quit();
        }
        Looper.loop();
    }

    private void drawFrame() {
        Canvas canvas = null;
        try {
            // The dirty rect uses the size from the previous frame, because drawWave updates
            // canvasWidth and canvasHeight only after the lock.
            canvas = holder.lockCanvas(new Rect(0, 0, (int) canvasWidth, (int) canvasHeight));
            if (canvas == null) return;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawWave(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
        }
    }

    private void drawWave(Canvas canvas) {
        width = getWidth() == 0 ? width : getWidth();
        height = getHeight() == 0 ? height : getHeight();
        // Sample i is drawn i steps left of the right edge, so index 0, the newest, sits at the
        // right. With width 720, xStep is 720/688, about 1.05 pixels.
        xStep = width / SAMPLE_COUNT;
        canvasWidth = (int) width;
        canvasHeight = (float) (height * 0.9);
        paint.setStrokeWidth((float) (xStep + 1.5));
        float baseY = canvasHeight - 2; // baseline sits 2 pixels above the bottom of the drawing area
        path.reset();
        // A sample of 0 lies on the baseline and 2000 reaches 3 pixels from the top. With height
        // 80, baseY is 70, so 1000 maps to 70 - 0.5 * 67 = 36.5. Points above the top are clamped
        // to 0, while negative samples fall below the baseline.
        float firstY = baseY - (samples[0] / AMPLITUDE_RANGE) * (baseY - 3);
        path.moveTo(canvasWidth, firstY);
        for (int i = 0; i < samples.length; i++) {
            float y = baseY - (samples[i] / AMPLITUDE_RANGE) * (baseY - 3);
            path.lineTo(canvasWidth - i * xStep, y < 0 ? 0 : y);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = dataHandler;
        if (handler != null) {
            handler.getLooper().quit();
        }
        dataHandler = null;
        drawThread = null;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
