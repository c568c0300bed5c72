/*
 * Draws a circular progress ring. onDraw fits a square into the view and strokes a full grey
 * circle. It then strokes a gradient arc from the top covering progress percent of the circle and
 * caps both ends of that arc with dots. setValue stores the percentage and the two arc colours and
 * requests a redraw; the colours are assigned nowhere else, so they stay 0 until the first call.
 * onMeasure falls back to a 400 px default for wrap_content or unspecified sizes.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.R;

/**
 * Topic:倒计时
 */


public class TimeCountDownView extends View {

    private Paint dotPaint;//圆点画笔
    private Paint strokePaint;

    private Path arcPath;
    private PathMeasure pathMeasure;
    /**
     * These two arrays are refilled by every getPosTan call in onDraw instead of being allocated
     * per frame.
     */
    private float[] position = new float[2];    // 存储圆弧上一个点的坐标
    private float[] tangent = new float[2];     // 存储圆弧上一个点所在位置的正切值

    private int viewWidth;
    private int viewHeight;

    private int startColor;  //起点颜色
    private int endColor;   //终点颜色

    private final static int DEFAULT_SIZE = 400;

    private int progress = 0;
    private String text = "";




    public TimeCountDownView(Context context) {
        super(context);
        strokePaint = new Paint();
        initObjects();
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        initObjects();
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint();
        initObjects();
    }

    /**
     * Expects a percentage; onDraw turns it into whole degrees with integer arithmetic.
     */
    public void setValue(int progress) {
        startColor = getResources().getColor(R.color.color_429fff);
        endColor = getResources().getColor(R.color.color_429fff);
        this.progress = progress;
        invalidate();
    }

    //对公共的一些组件初始化
    private void initObjects() {
        arcPath = new Path();
        // Built on an empty path here; onDraw calls setPath again after the arc is rebuilt, so
        // measurements use the current arc.
        pathMeasure = new PathMeasure(this.arcPath, false);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    //更新宽高
    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    //重置画笔
    private void resetPaint() {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
    }

    //绘制
    @Override
    public void onDraw(Canvas canvas) {
        updateSize();
        resetPaint();
        // Both dimensions are ints, so the halving truncates first. A 400x300 view gives radius
        // 150 and a stroke of 7.5.
        float radius = Math.min(viewWidth, viewHeight) / 2;
        float strokeWidth = radius * 0.05f;//画笔宽度
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);//空心
        strokePaint.setColor(this.getResources().getColor(R.color.color_f0f5f9));
        strokePaint.setAntiAlias(true);//抗锯齿

        //创建适合完整带宽的rect
        float left = strokeWidth/2
                + (viewWidth>viewHeight?Math.abs(viewWidth-viewHeight)/2:0);
        float top = strokeWidth/2
                + (viewHeight>viewWidth?Math.abs(viewHeight-viewWidth)/2:0);
        float right = viewWidth-(viewWidth>viewHeight?Math.abs(viewWidth-viewHeight)/2:0)-strokeWidth/2;
        float bottom = viewHeight-(viewHeight>viewWidth?Math.abs(viewHeight-viewWidth)/2:0)-strokeWidth/2;
        RectF rectF = new RectF(left,top,right,bottom);




        //小圆环
        canvas.drawArc(rectF, 0, 360, false, strokePaint);
        // Clears the grey colour so that the sweep gradient alone colours the progress arc.
        resetPaint();

        //设置画笔样式
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        //设置样式
        SweepGradient sweepGradient = new SweepGradient(rectF.centerX(),rectF.centerY(),startColor,endColor);
        strokePaint.setShader(sweepGradient);

        // The angle the stroke width takes up along the rectangle's width. For a width of 292.5
        // and a stroke of 7.5: 7.5/(2π·292.5)·360 ≈ 1.47°, which makes start about -88.5°, just
        // past 12 o'clock.
        float mAngle=(float) (strokePaint.getStrokeWidth()*1.0f/(2*Math.PI*rectF.width())*360);//画笔圆心角

        //画大圆弧
        float start=mAngle-90f;
        // Progress 33 gives 33·360/100 = 118° of sweep, and 0 gives 0. The -90 branch is taken
        // only when that value falls below start, which needs negative progress.
        float sweep=progress * 360 / 100-start>0?progress * 360 / 100:-90f;

        //绘制path
        arcPath.reset();
        arcPath.addArc(rectF,start,sweep);
        //绘制圆弧
        canvas.drawPath(arcPath, strokePaint);
        //起点
        if(progress == 0){
            return;
        }
        pathMeasure.setPath(arcPath, false);
        pathMeasure.getPosTan(start, position, tangent);
        dotPaint.setColor(startColor);
        // Each dot has a radius of half the stroke width, so it rounds off the end of the stroke;
        // the second dot sits at the arc's full length.
        canvas.drawCircle(position[0], position[1], strokePaint.getStrokeWidth() * 0.5f, dotPaint);
        //终点
        pathMeasure.getPosTan(pathMeasure.getLength()
                , position, tangent);
        dotPaint.setColor(endColor);
        canvas.drawCircle(position[0], position[1], strokePaint.getStrokeWidth() * 0.5f, dotPaint);
    }

    //处理矩形尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int measureSize(int measureSpec) {
        int result = DEFAULT_SIZE;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the spec size. AT_MOST caps it at 400, so 300 stays 300 and 600 becomes
        // 400. Any other mode returns 400.
        if (specMode == MeasureSpec.EXACTLY) {//match_parent精确模式按照规格来
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//wrap_content 给出默认值，就用400 ，和给出尺寸的最小值
            result = Math.min(DEFAULT_SIZE, specSize);
        }
        return result;
    }

}
