/*
 * Dims the whole view with translucent black and cuts a transparent 325dp square out of its
 * center. onSizeChanged works out that square in pixels, and onDraw paints the dim layer and then
 * clears the rectangle.
 */
package com.obtaria.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View{
    private Context context;
    private Paint  paint;
    private RectF maskRect;
    public MaskView(Context context) {
        this(context,null);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        this.context = context;
    }
    private void initPaint(){
        // The software layer lets the CLEAR transfer mode in onDraw erase this view's own pixels
        // to transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float maskWidth = dpToPx(context,325f);
        float maskHeight = dpToPx(context,325f);

        // At density 2 the square is 650px, so on a 1080x1920 view the hole spans from 215,635 to
        // 865,1285. A view narrower than 650px gives negative offsets, and the hole then covers
        // its full width.
        maskRect = new RectF((w - maskWidth) / 2, (h - maskHeight) / 2,
                w - (w - maskWidth) / 2, h - (h - maskHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawColor(Color.parseColor("#66000000"));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(maskRect, paint);
        paint.setXfermode(null);
        canvas.restore();
    }
    private int dpToPx(Context context,float dpVal) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 325dp at density
        // 2.625 is 853.125, plus 0.5 gives 853.625, which truncates to 853.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
