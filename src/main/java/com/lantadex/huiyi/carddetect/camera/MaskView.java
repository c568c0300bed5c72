/*
 * Draws a dimmed overlay with a clear card-shaped window, a border and a hint line below it, and
 * can scale a captured bitmap into that window. onMeasure derives the window rectangle from the
 * measured width. onDraw paints four dim rectangles around the window, then the border, the text
 * and the optional bitmap. getMaskRectF hands the same rectangle to the capture code for cropping.
 * setBitmap and showRetryHint use postInvalidate, so they can be called off the main thread.
 */
package com.lantadex.huiyi.carddetect.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.carddetect.util.CorpExposureFactory;

public class MaskView extends View {

    //Width and height of container
    private int viewWidth;
    private int viewHeight;

    private Paint borderPaint;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private Paint textPaint;

    private RectF maskRect;
    //Top offset of the mask
    private int maskTop;

    private int horizontalMargin;

    private int maskWidth;
    private int maskHeight;

    private Bitmap bitmap;
    private Rect bitmapRect;

    private String hintText = "请把银行卡放入框内";

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(CorpExposureFactory.dip2px(context, 3));
        // Alpha is set after setColor, because setColor replaces the alpha along with the colour.
        borderPaint.setAlpha(200);


        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);
        // Same ordering: setColor first, then alpha 100 for a translucent dim fill.
        maskPaint.setAlpha(100);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(CorpExposureFactory.dip2px(context, 15));
        textPaint.setTextAlign(Paint.Align.CENTER);

        maskTop = CorpExposureFactory.dip2px(context, 40);
        horizontalMargin = CorpExposureFactory.dip2px(context, 20);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        maskWidth = viewWidth - horizontalMargin * 2;
        // 54/85 matches the standard bank card aspect ratio. For example, a 1080 px view with a 60
        // px margin gives maskWidth 960 and maskHeight 609.
        maskHeight = (int) (maskWidth * (54F / 85F));
        // maskRect stays null until the first measure pass; onDraw and getMaskRectF depend on that
        // pass having run.
        maskRect = new RectF(horizontalMargin, maskTop, horizontalMargin + maskWidth, maskTop + maskHeight);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            // The source rectangle covers the whole bitmap, so onDraw scales all of it into the
            // window; a null bitmap keeps the old rectangle but skips drawing.
            bitmapRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        }
        postInvalidate();
    }

    public void showRetryHint() {
        this.bitmap = null;
        hintText = "请重试";
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //Paint the top mask
        canvas.drawRect(0, 0, viewWidth, maskRect.top, maskPaint);
        //Paint the left mask
        canvas.drawRect(0, maskRect.top, maskRect.left, maskRect.bottom, maskPaint);
        //Paint the right mask
        canvas.drawRect(maskRect.right, maskRect.top, viewWidth, maskRect.bottom, maskPaint);
        //Paint the bottom mask
        canvas.drawRect(0, maskRect.bottom, viewWidth, viewHeight, maskPaint);

        canvas.drawRect(maskRect, borderPaint);

        // Centred horizontally by Align.CENTER; the baseline sits one text height plus a 10 dp
        // offset below the frame.
        canvas.drawText(hintText, viewWidth / 2, maskRect.bottom + textPaint.getTextSize() +
                CorpExposureFactory.dip2px(getContext(), 10), textPaint);
        if (bitmap != null) {
            // Drawn after the border and filling maskRect, so it covers the inner half of the
            // border stroke.
            canvas.drawBitmap(bitmap, bitmapRect, maskRect, bitmapPaint);
        }

    }

    public RectF getMaskRectF() {
        return maskRect;
    }
}
