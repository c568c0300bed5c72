/*
 * Draws an ECG chart onto an Android Canvas: a white grid of 5 mm boxes with 1 mm dots, an
 * optional rectangular calibration pulse, and the samples in waveData as line segments laid out in
 * rows. Millimetre sizes become pixels through the display metrics of a Context held in a static
 * field, so an instance must be constructed before any static conversion method runs. drawAll is
 * the full sequence: it builds every Paint, then draws grid, pulse and wave in that order so the
 * wave lies on top.
 */
package com.torvolio.pdf.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public final class EcgGridPainter {
    /**
     * Each value is scaled by 10 mm of vertical pixels in drawWave, and every 750 entries form one
     * row of the chart.
     */
    List<Float> waveData = new ArrayList<>();
    /**
     * Only the value 1 makes drawAll draw the calibration pulse; any other value skips it.
     */
    int calibrationMode = 1;
    /**
     * One large 5 mm box: the width comes from the x conversion, the height from ydpi.
     */
    float boxWidth;
    float boxHeight;
    private float gridOffset;
    /**
     * One fifth of a millimetre per sample, so 750 samples span 150 mm, which is 30 boxes.
     */
    private float sampleStep;
    /**
     * Shared by all instances and replaced by each constructor call; the static converters read
     * it, so they throw NullPointerException before the first construction.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * These paints stay null until drawAll or initPaints runs, and drawGrid and drawWave draw with
     * them.
     */
    Paint minorGridPaint;
    Paint minorVerticalPaint;
    Paint majorHorizontalPaint;
    Paint majorVerticalPaint;
    Paint calibrationPaint;
    Paint wavePaint;

    /**
     * The context is stored first because mmToPx and mmToPxY read it.
     */
    EcgGridPainter(Context context) {
        appContext = context;
        boxWidth = mmToPx(5);
        boxHeight = mmToPxY(5);
        sampleStep = mmToPx(1) / 5f;
    }

    /**
     * Recreates every Paint on each call with the same settings as initPaints, so earlier changes
     * to the paint fields are overwritten.
     */
    private void drawAll(Canvas canvas) {
        minorGridPaint = new Paint();
        majorHorizontalPaint = new Paint();
        minorVerticalPaint = new Paint();
        majorVerticalPaint = new Paint();
        calibrationPaint = new Paint();
        wavePaint = new Paint();
        wavePaint.setColor(Color.BLACK);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setStrokeWidth(3);
        wavePaint.setAntiAlias(true);
        calibrationPaint.setColor(Color.BLACK);
        calibrationPaint.setStrokeJoin(Paint.Join.ROUND);
        calibrationPaint.setStrokeWidth(8);
        minorGridPaint.setColor(Color.GRAY);
        minorGridPaint.setStrokeJoin(Paint.Join.ROUND);
        minorGridPaint.setStrokeWidth(1);
        majorHorizontalPaint.setColor(Color.BLACK);
        majorHorizontalPaint.setStrokeJoin(Paint.Join.ROUND);
        majorHorizontalPaint.setStrokeWidth(3);
        minorVerticalPaint.setColor(Color.GRAY);
        minorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        minorVerticalPaint.setStrokeWidth(1);
        majorVerticalPaint.setColor(Color.BLACK);
        majorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        majorVerticalPaint.setStrokeWidth(3);

        drawGrid(canvas);
        // The pulse starts on a baseline 4 boxes down, rises two boxes (10 mm) at x = one box,
        // runs one box (5 mm) and drops back; with 30 px boxes it spans x = 15, 30, 60, 75 px.
        if (calibrationMode == 1) {
            /* Calibration Wave */
            canvas.drawLine(boxWidth / 2, boxHeight * 4, boxWidth, boxHeight * 4, calibrationPaint);
            canvas.drawLine(boxWidth, boxHeight * 4, boxWidth, boxHeight * 2, calibrationPaint);
            canvas.drawLine(boxWidth, boxHeight * 2, boxWidth * 2, boxHeight * 2, calibrationPaint);
            canvas.drawLine(boxWidth * 2, boxHeight * 2, boxWidth * 2, boxHeight * 4, calibrationPaint);
            canvas.drawLine(boxWidth * 2, boxHeight * 4, 5 * (boxWidth / 2), boxHeight * 4, calibrationPaint);
        }
        drawWave(canvas);
    }

    /**
     * Builds the same six paints as drawAll without drawing, so drawGrid or drawWave can be called
     * directly.
     */
    private void initPaints() {

        minorGridPaint = new Paint();
        majorHorizontalPaint = new Paint();
        minorVerticalPaint = new Paint();
        majorVerticalPaint = new Paint();
        calibrationPaint = new Paint();
        wavePaint = new Paint();
        wavePaint.setColor(Color.BLACK);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setStrokeWidth(3);
        wavePaint.setAntiAlias(true);
        calibrationPaint.setColor(Color.BLACK);
        calibrationPaint.setStrokeJoin(Paint.Join.ROUND);
        calibrationPaint.setStrokeWidth(8);
        minorGridPaint.setColor(Color.GRAY);
        minorGridPaint.setStrokeJoin(Paint.Join.ROUND);
        minorGridPaint.setStrokeWidth(1);
        majorHorizontalPaint.setColor(Color.BLACK);
        majorHorizontalPaint.setStrokeJoin(Paint.Join.ROUND);
        majorHorizontalPaint.setStrokeWidth(3);
        minorVerticalPaint.setColor(Color.GRAY);
        minorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        minorVerticalPaint.setStrokeWidth(1);
        majorVerticalPaint.setColor(Color.BLACK);
        majorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        majorVerticalPaint.setStrokeWidth(3);

    }

    /* Draws 30 large boxes by 40 large boxes of grid */
    void drawGrid(Canvas canvas) {
        // Clears the canvas to white, erasing anything drawn earlier, which is why drawAll calls
        // this before the pulse and wave.
        canvas.drawColor(Color.WHITE);

        // drawWave also clips against this value, so it reads 0 until drawGrid has run once.
        gridOffset = mmToPx(1);

        float verticalLargeWidth = boxWidth;
        float horizontalLargeHeight = boxHeight;

        /* Draw horizontal lines */
        float drawingHeight = 1.5f;
        // Lines start 1.5 px in so a 3 px major stroke on the first line stays on the canvas; i =
        // 0, 8, 16, 24, 32 and 40 are bold, one every 40 mm.
        for (int i = 0; i < 41; i++) {
            if (i % 8 == 0 || i == 0) {
                canvas.drawLine(0, drawingHeight, boxHeight * 30 + gridOffset - dpToPx(), drawingHeight, majorHorizontalPaint);
            } else {
                canvas.drawLine(0, drawingHeight, boxHeight * 30 + gridOffset - dpToPx(), drawingHeight, minorGridPaint);
            }
            drawingHeight += horizontalLargeHeight;
        }

        /* Draw vertical lines */
        float drawingWidth = 1.5f;
        // After the row loop drawingHeight is 1.5 plus 41 box heights, so subtracting one box
        // height ends each column on the last row; every 5th column is bold.
        for (int i = 0; i < 31; i++) {
            if (i % 5 == 0 || i == 0) {
                canvas.drawLine(drawingWidth, 0, drawingWidth, drawingHeight - boxHeight, majorVerticalPaint);
            } else {
                canvas.drawLine(drawingWidth, 0, drawingWidth, drawingHeight - boxHeight, minorVerticalPaint);
            }
            drawingWidth += verticalLargeWidth;
        }

        // Dots every fifth of a box in both directions, bounded by the last row and column; with
        // 30 px boxes they fall at 1.5, 7.5, 13.5 px and so on.
        for (int i = 0; i * (horizontalLargeHeight / 5) < drawingHeight - boxHeight; i++) {
            for (int j = 0; j * (verticalLargeWidth / 5) < drawingWidth - boxWidth; j++) {

                canvas.drawPoint(j * (verticalLargeWidth / 5) + 1.5f, i * (horizontalLargeHeight / 5) + 1.5f, minorGridPaint);
            }
        }
    }

    private void drawCalibrationPulse(Canvas canvas) {
        canvas.drawLine(boxWidth / 2, boxHeight * 4, boxWidth, boxHeight * 4, calibrationPaint);
        canvas.drawLine(boxWidth, boxHeight * 4, boxWidth, boxHeight * 2, calibrationPaint);
        canvas.drawLine(boxWidth, boxHeight * 2, boxWidth * 2, boxHeight * 2, calibrationPaint);
        canvas.drawLine(boxWidth * 2, boxHeight * 2, boxWidth * 2, boxHeight * 4, calibrationPaint);
        canvas.drawLine(boxWidth * 2, boxHeight * 4, 5 * (boxWidth / 2), boxHeight * 4, calibrationPaint);
    }

    /**
     * Sample i becomes a segment from x = sampleStep × (i % 750) to one step further, joining
     * sample i − 1's value to sample i's around the row baseline.
     */
    void drawWave(Canvas canvas) {

        float startY = boxHeight * 4;
        float yScale = mmToPxY(10);
        float xPos = 0;

        for (int i = 0; i < waveData.size(); i++) {
            // Baseline of the current row; every 750 samples start a new row
            float baseY;
            // Row k after the first sits 4 × (2k + 1) boxes down: row 1 at 12 boxes, row 2 at 20;
            // sample 1500 starts row 2 at x = 0.
            if (i / 750 == 0) {
                baseY = (boxHeight * 4);
            } else {
                baseY = (boxHeight * 4) * ((int) ((i / 750)) * 2 + 1);
            }

            xPos = sampleStep * (float) (i % 750);

            // At a row boundary such as i = 750, the start uses sample 749's value against the new
            // row's baseline.
            if (i > 0) {
                startY = baseY + (yScale * waveData.get(i - 1));
            }
            // Segments starting beyond 30 box heights plus gridOffset are skipped.
            if (xPos < boxHeight * 30 + gridOffset) {
                canvas.drawLine(xPos, startY, xPos + sampleStep, baseY + (yScale * waveData.get(i)), wavePaint);
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next drawWave.
     */
    private void setWaveData(List<Float> inList) {
        waveData = inList;
    }

    private void setCalibrationMode(int mode) {
        calibrationMode = mode;
    }

    /**
     * COMPLEX_UNIT_MM converts with the display's xdpi.
     */
    public static float mmToPx(float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm,
                appContext.getResources().getDisplayMetrics());
    }

    /**
     * 0.03937008 is 1/25.4 inches per millimetre; at 254 ydpi, 5 mm gives 50 px.
     */
    public static float mmToPxY(float mm) {
        return appContext.getResources().getDisplayMetrics().ydpi * mm * 0.03937008f;
    }

    /**
     * Adds 0.5 before truncating to round one dp to whole pixels; density 2.75 gives 3.
     */
    private static int dpToPx() {
        return (int) (1 * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
