package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pulse oximeter's live wave. The measuring screen hands each result string the device sends
 * ("12,40,77,...": wave points from 0 to 100, separated by commas or semicolons) to the static
 * handler, which the view on screen owns; the newest points are drawn from left to right.
 */
public class OxygenWaveViewUtil extends View {
    /** Points kept on screen. */
    private static final int CAPACITY = 250;

    /** The handler of the wave on screen, or null when none is shown. */
    public static Handler handler;

    private final int[] points = new int[CAPACITY];
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Handler ownHandler;

    public OxygenWaveViewUtil(Context context, AttributeSet attrs, int width, int height) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        paint.setColor(Color.rgb(0x42, 0x9f, 0xff));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        ownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof String) {
                    addPoints((String) msg.obj);
                }
            }
        };
        handler = ownHandler;
    }

    /** Appends the wave points of one result; what is not a number is passed over. */
    void addPoints(String data) {
        for (String piece : data.split("[,;]")) {
            try {
                int value = Math.max(0, Math.min(100, Integer.parseInt(piece.trim())));
                if (count == CAPACITY) {
                    System.arraycopy(points, 1, points, 0, CAPACITY - 1);
                    count--;
                }
                points[count++] = value;
            } catch (NumberFormatException ignored) {
            }
        }
        invalidate();
    }

    /** How many wave points are on screen now. */
    public int getPointCount() {
        return count;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler == ownHandler) {
            handler = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count < 2) {
            return;
        }
        float stepX = (float) getWidth() / (CAPACITY - 1);
        float height = getHeight();
        path.reset();
        for (int i = 0; i < count; i++) {
            float y = height - points[i] * height / 100f;
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * stepX, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
