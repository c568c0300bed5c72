/*
 * Shows a live ECG trace on a SurfaceView over a millimetre grid centred vertically. Producers
 * append readings to pendingPoints through addEcgData; startDrawWave raises drawing and starts a
 * thread that calls drawFrame in a loop, each frame locking a dirty region from the native
 * doSomething4 and handing the canvas to the native doSomething3. surfaceCreated paints the grid
 * once, then sets surfaceReady so frames are drawn only afterwards. stopDrawWave clears the queue
 * and lowers the flag; the thread then exits, clears the queue again and repaints a bare grid.
 */
package com.torvolio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torvolio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcgRealTimeView extends SurfaceView implements SurfaceHolder.Callback {

    private Paint thinGridPaint, thinVerticalGridPaint;
    private Paint boldGridPaint, boldVerticalGridPaint;
    private Paint wavePaint;
    @Keep
    private float abc_1;
    /**
     * drawFrame does nothing while this is false.
     */
    private boolean surfaceReady;
    private Canvas drawCanvas;
    private Rect dirtyRect;
    /**
     * The UI thread writes this in stopDrawWave while the draw thread reads it in its loop, hence
     * volatile.
     */
    private volatile boolean drawing = false;
    /**
     * addEcgData appends from any thread while abcd2 reads and removes from the front.
     */
    private List<Float> pendingPoints = Collections.synchronizedList(new ArrayList<Float>());
    /**
     * Y of the latest path point relative to mid-height.
     */
    private float lastValue;

    private int viewWidth;
    /**
     * View height in pixels, set by onSizeChanged.
     */
    @Keep
    private int abc_3;
    private int defaultWaveColor = Color.parseColor("#333333");
    private int defaultThinGridColor = Color.parseColor("#559e9e9e");
    private int defaultBoldGridColor = Color.parseColor("#559e9e9e");
    private float defaultWaveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    private float defaultThinGridWidth = 1;
    private float defaultBoldGridWidth = 2;
    private Path wavePath = new Path();
    /**
     * X of the path's end; abcd2 advances it by abc_2 per point and wraps it to 0.
     */
    @Keep
    private float abc_d = 0;
    private int pointsToDraw;
    /**
     * Queued readings consumed per drawn point; 1 draws every reading.
     */
    @Keep
    private int pointSpace = 1;
    private int waveColor;
    private int thinGridColor;
    private int boldGridColor;
    private float waveWidth;
    private float thinGridWidth;
    private float boldGridWidth;
    /**
     * Calls drawFrame with no pause while drawing is true, then clears the queue and paints white
     * plus grid; if lockCanvas returns null the resulting exception is caught and printed and
     * nothing is posted.
     */
    private Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            Canvas canvas = null;
            while (drawing) {
                drawFrame();
            }
            pendingPoints.clear();
            try {
                canvas = getHolder().lockCanvas(null);
                canvas.drawColor(Color.WHITE);
                abcd1(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    };
    @Keep
    private float abc_2;

    /**
     * h / 2 is integer division, so an odd height rounds down.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        abc_3 = h;
        lastValue = abc_3 / 2;
    }

    public EcgRealTimeView(Context context) {
        this(context, null);
    }

    /**
     * Each styled attribute falls back to its field default when absent; the TypedArray is
     * recycled once all six are read.
     */
    public EcgRealTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EcgRealTimeView);
        waveColor = typedArray.getColor(R.styleable.EcgRealTimeView_ecg_wave_color, defaultWaveColor);
        thinGridColor = typedArray.getColor(R.styleable.EcgRealTimeView_ecg_wave_bg_thin_color, defaultThinGridColor);
        boldGridColor = typedArray.getColor(R.styleable.EcgRealTimeView_ecg_wave_bg_bold_color, defaultBoldGridColor);
        waveWidth = typedArray.getDimension(R.styleable.EcgRealTimeView_ecg_wave_width, defaultWaveWidth);
        thinGridWidth = typedArray.getDimension(R.styleable.EcgRealTimeView_ecg_wave_thin_width, defaultThinGridWidth);
        boldGridWidth = typedArray.getDimension(R.styleable.EcgRealTimeView_ecg_wave_bold_width, defaultBoldGridWidth);
        typedArray.recycle();
        initAllPaints();
        initHolder();
        setKeepScreenOn(true);
    }

    /**
     * A null reading maps to 0, the vertical centre once abcd2 has translated the canvas.
     */
    private float valueToPixel(Float data) {
        return data == null ? 0 : doSomething6(this, data);
    }

    /**
     * dirtyRect is created here, before surfaceCreated can set surfaceReady and let drawFrame pass
     * it to lockCanvas.
     */
    private void initHolder() {
        getHolder().addCallback(this);
        dirtyRect = new Rect();
        EcgRealTimeView.doSomething2(this);
    }

    /**
     * Draws the grid outward from the vertical centre, rows spaced by 1 mm of x pixels and columns
     * by 1 mm of y pixels, each truncated to whole pixels, every 5th bold; at 15.7 px per mm lines
     * fall every 15 px and bold ones every 75 px.
     */
    @Keep
    private void abcd1(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#ffffff"));
        float drawingWidth = viewWidth;
        float drawingHeight = abc_3;
        float verticalLargeWidth = (int) mm2pxX(1);
        float horizontalLargeHeight = (int) mm2pxY(1);

        /* Draw horizontal lines */
        float startX = 0;
        float startY = getMeasuredHeight() / 2;
        int i = 0;
        while (drawingHeight > startY) {
            if (i % 5 == 0) {
                canvas.drawLine(startX, startY, drawingWidth, startY, boldGridPaint);
            } else {
                canvas.drawLine(startX, startY, drawingWidth, startY, thinGridPaint);
            }
            startY += verticalLargeWidth;
            i++;
        }
        startY = getMeasuredHeight() / 2;
        i = 0;
        // Skipping i = 0 keeps the centre line from being drawn a second time.
        while (startY > 0) {
            if (i != 0) {
                if (i % 5 == 0) {
                    canvas.drawLine(startX, startY, drawingWidth, startY, boldGridPaint);
                } else {
                    canvas.drawLine(startX, startY, drawingWidth, startY, thinGridPaint);
                }
            }
            startY -= verticalLargeWidth;
            i++;
        }
        /* Draw vertical lines */
        startY = 0;
        startX = 0;
        i = 0;
        while (drawingWidth > startX) {
            if (i % 5 == 0) {
                canvas.drawLine(startX, startY, startX, drawingHeight, boldVerticalGridPaint);
            } else {
                canvas.drawLine(startX, startY, startX, drawingHeight, thinVerticalGridPaint);

            }
            startX += horizontalLargeHeight;
            i++;
        }
    }

    /**
     * Shares the instance lock with cleanWave and stopDrawWave, so the path cannot be reset
     * mid-frame.
     */
    @Keep
    private synchronized void abcd2(Canvas canvas) {
        // After this shift y = 0 is mid-height.
        canvas.translate(0, abc_3 * 0.5f);
        int size = pendingPoints.size();
        pointsToDraw = doSomething1(size);
        try {
            // Readings are consumed only when at least pointsToDraw × pointSpace are queued; with
            // pointSpace 2 and pointsToDraw 3, six are needed, readings 0, 2 and 4 are drawn and
            // all six removed.
            if (size > 0 && size >= pointsToDraw * pointSpace) {
                for (int i = 0; i < pointsToDraw; i++) {
                    float oldDataX = abc_d;
                    float x = oldDataX + abc_2;
                    float y = valueToPixel(pendingPoints.get(0));
                    for (int j = 0; j < pointSpace; j++) {
                        pendingPoints.remove(0);
                    }
                    wavePath.lineTo(x, y);
                    lastValue = y;
                    abc_d = x;

                }
            } else {
                // With too few readings the trace still advances, drawing a flat line at the
                // centre.
                for (int i = 0; i < pointsToDraw; i++) {
                    float x = abc_d + abc_2;
                    wavePath.lineTo(x, 0);
                    lastValue = 0;
                    abc_d = x;
                }
            }
            // Past the width plus 40 steps plus 6 px, x returns to 0 and the path is cleared,
            // starting a new sweep from the left.
            if (abc_d > viewWidth + abc_2 * 40 + 6) {
                abc_d = 0;
                wavePath.moveTo(abc_d, lastValue);
                wavePath.reset();
            }
            canvas.drawPath(wavePath, wavePaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only allocates; the apply methods set colours and widths on these objects.
     */
    private void createPaints() {

        thinGridPaint = new Paint();
        boldGridPaint = new Paint();
        thinVerticalGridPaint = new Paint();
        boldVerticalGridPaint = new Paint();
        wavePaint = new Paint();
    }

    private void applyHorizontalGridPaints() {
        thinGridPaint.setColor(thinGridColor);
        thinGridPaint.setStrokeJoin(Paint.Join.ROUND);
        thinGridPaint.setStrokeWidth(thinGridWidth);
        boldGridPaint.setColor(boldGridColor);
        boldGridPaint.setStrokeJoin(Paint.Join.ROUND);
        boldGridPaint.setStrokeWidth(boldGridWidth);
    }

    private void applyVerticalGridPaints() {
        thinVerticalGridPaint.setColor(thinGridColor);
        thinVerticalGridPaint.setStrokeJoin(Paint.Join.ROUND);
        thinVerticalGridPaint.setStrokeWidth(thinGridWidth);
        boldVerticalGridPaint.setColor(boldGridColor);
        boldVerticalGridPaint.setStrokeJoin(Paint.Join.ROUND);
        boldVerticalGridPaint.setStrokeWidth(boldGridWidth);
    }

    static {
        // The native methods below are bound from this library when the class initialises.
        System.loadLibrary("ecgview");
    }

    /**
     * abcd2 takes its per-frame point count from doSomething1; drawFrame uses doSomething4 and
     * doSomething3.
     */
    public static native int doSomething1(int count);

    public static native void doSomething2(EcgRealTimeView view);

    public static native void doSomething3(EcgRealTimeView view, Canvas canvas);

    public static native int[] doSomething4(EcgRealTimeView view);

    public static native float doSomething6(EcgRealTimeView view, float data);


    /**
     * STROKE style keeps drawPath from filling the area the trace encloses.
     */
    private void applyWavePaint() {
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setStrokeWidth(waveWidth);
    }

    /**
     * createPaints must run first because the apply methods call setters on the new objects.
     */
    private void initAllPaints() {
        createPaints();
        applyHorizontalGridPaints();
        applyVerticalGridPaints();
        applyWavePaint();
    }

    /**
     * lockCanvas uses the rect stored by the previous frame, so each rect from doSomething4 takes
     * effect one frame later; a null canvas skips drawing and posting.
     */
    private void drawFrame() {
        if (surfaceReady) {
            drawCanvas = getHolder().lockCanvas(dirtyRect);
            int[] rect = doSomething4(this);
            dirtyRect.set(rect[0], rect[1], rect[2], rect[3]);
            if (drawCanvas != null) {
                doSomething3(this, drawCanvas);
                getHolder().unlockCanvasAndPost(drawCanvas);
            }
        }
    }

    /**
     * Paints the grid once, then sets surfaceReady so the draw thread starts locking frames.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        abcd1(canvas);
        holder.unlockCanvasAndPost(canvas);
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public float mm2pxX(float mmSize) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mmSize,
                getResources().getDisplayMetrics());
    }

    public float mm2pxY(float mmSize) {
        // At 254 ydpi, 1 mm is 10 px.
        return getResources().getDisplayMetrics().ydpi * mmSize * 0.03937008f;
    }


    public boolean isRunning() {
        return drawing;
    }

    /**
     * start to draw wave
     */
    public void startDrawWave() {
        // Each call starts a new thread; the flag is raised first so its loop runs at once.
        drawing = true;
        new Thread(drawRunnable).start();
    }

    /**
     * add data to wave
     *
     * @param mV data value
     */
    public void addEcgData(float mV) {
        pendingPoints.add(mV);
    }

    /**
     * addAll on the synchronized list appends the batch under the list's lock.
     */
    public void addEcgData(List<Float> dataList) {
        pendingPoints.addAll(dataList);
    }

    /**
     * stop drawing wave
     */
    public synchronized void stopDrawWave() {
        // Clears readings and path under abcd2's lock; drawing drops last, after which the draw
        // thread exits and repaints a bare grid.
        pendingPoints.clear();
        abc_d = -5;
        cleanWave();
        drawing = false;
    }

    /**
     * clean wave
     */
    public synchronized void cleanWave() {
        // The next abcd2 call builds the path again from the left edge.
        wavePath.reset();
        abc_d = 0;

    }

    /**
     * Has no effect.
     */
    public void setUpside(boolean upside) {
    }

}
