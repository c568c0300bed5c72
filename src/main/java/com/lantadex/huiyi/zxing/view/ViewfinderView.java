/*
 * Paints over the preview using the framing rect from the CameraManager: four translucent bands
 * around the window, corner marks and a moving line. Each draw moves the line and schedules a
 * redraw of the window area after 20 ms, so the animation continues while the view is drawn.
 * Nothing is drawn until a manager with a framing rect is set. drawViewfinder sends the line back
 * to the top.
 */
package com.lantadex.huiyi.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scanning window, marks the
 * window's corners and sweeps a line through it while scanning.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * Black with alpha 0x60, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1FB3E2;
    private static final int LINE_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    /**
     * -1 lies above any window, so the next draw restarts the line at the top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(MASK_COLOR);
        // The left band ends at frame.left and the others start at right + 1 and bottom + 1, so
        // columns left through right and rows top through bottom stay clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // corners
        paint.setColor(FRAME_COLOR);
        // Example: a 600 px wide window gives 50 px corners 8 px thick; at 240 px, 20 / 6 = 3, so
        // the 4 px minimum applies.
        int corner = frame.width() / 12;
        int thick = Math.max(4, corner / 6);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // scanning line
        if (lineTop < frame.top || lineTop > frame.bottom - LINE_STEP) {
            lineTop = frame.top;
        } else {
            lineTop += LINE_STEP;
        }
        paint.setColor(Color.argb(0xC0, 0x1F, 0xB3, 0xE2));
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + 2, paint);

        // Only the window area is invalidated; the mask and corners outside it do not change
        // between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Starts drawing again from a fresh state (the line from the top of the window).
     */
    public void drawViewfinder() {
        lineTop = -1;
        invalidate();
    }
}
