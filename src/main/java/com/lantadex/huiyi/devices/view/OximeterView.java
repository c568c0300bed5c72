/*
 * Draws a ring gauge for a 0 to 100 reading with a status label in its center. setValue picks a
 * stroke color, a gradient color and a label from the reading's band, then animates the drawn
 * value from 0 up to the reading and redraws on each frame. onDraw paints a light full ring inside
 * a centered square. Over it goes a gradient arc sized by the value with a dot at each end, or a
 * full gradient circle at 100 and above. The label lines are written with drawMultiLineText.
 * onMeasure falls back to 400 pixels when the size is not fixed.
 */
package com.lantadex.huiyi.devices.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.lantadex.huiyi.R;

public class OximeterView extends View {
	private static final int DEFAULT_SIZE = 400;

	private int value = 0;

	private Paint paint = new Paint();
	private Path arcPath;
	private int viewWidth;
	private int viewHeight;
	private Paint dotPaint;
	private PathMeasure pathMeasure;
	private String label = "";
	private int strokeColor;
	private int gradientColor;

	/**
	 * Scratch arrays reused by PathMeasure.getPosTan to read the arc's end points on each draw.
	 */
	private float[] position = new float[2];

	private float[] tangent = new float[2];

	/**
	 * 经过构造函数
	 */
	public OximeterView(Context context) {
		super(context);
		initView();
	}

	public OximeterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OximeterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		arcPath = new Path();
		pathMeasure = new PathMeasure(arcPath, false);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 获取控件长宽
	 */
	private void updateSize(){
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	private void resetPaint(){
		paint.reset();
		paint.setAntiAlias(true);
	}

	public void setValue(int value){
		// Bands: 95 and above, 90 and below, and 91 to 94 in between; the labels embed "\r\n",
		// which onDraw splits into separate lines.
		if (value >= 95){
			strokeColor = getResources().getColor(R.color.color_95d452);
			gradientColor = getResources().getColor(R.color.color_abec64);
			label = "正常";
		} else if (value <= 90){
			strokeColor = getResources().getColor(R.color.color_ff5256);
			gradientColor = getResources().getColor(R.color.color_fe7a7d);
			label = "低血\r\n氧症";
		}else{
			strokeColor = getResources().getColor(R.color.color_ffcd00);
			gradientColor = getResources().getColor(R.color.color_ffee00);
			label = "氧失\r\n饱和";
		}
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, value);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float v) {
				// Cubic ease-out: the animation moves fast at first and slows near the end, for
				// example 0.5 maps to 0.875.
				return 1 - (1 - v) * (1 - v) * (1 - v);
			}
		});
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				OximeterView.this.value = (int) animation.getAnimatedValue();
				invalidate();
			}
		});
		valueAnimator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		updateSize();
		resetPaint();

		// Stroke is 10% of the shorter side, with integer halving first: 400 by 300 gives 150 *
		// 0.2 = 30.
		float strokeWidth = Math.min(viewWidth, viewHeight) / 2 * 0.2f;

		//画环
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.color_f0f5f9));
		paint.setAntiAlias(true);

		// Builds a square centered on the longer axis and inset by half the stroke so the ring
		// stays inside the view; for 400 by 300 with stroke 30 it spans 65,15 to 335,285.
		RectF rectF = new RectF(strokeWidth / 2 + (viewWidth > viewHeight ? Math.abs(viewWidth - viewHeight) / 2 : 0),
				strokeWidth / 2 + (viewHeight > viewWidth ? Math.abs(viewHeight - viewWidth) / 2 : 0),
				viewWidth - (viewWidth > viewHeight ? Math.abs(viewWidth - viewHeight) / 2 : 0) - strokeWidth / 2,
				viewHeight - (viewHeight > viewWidth ? Math.abs(viewHeight - viewWidth) / 2 : 0) - strokeWidth / 2);
		canvas.drawArc(rectF
				, 0, 360, false, paint);

		resetPaint();

		//渐变圆圈
		if (value < 100){
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			SweepGradient sweepGradient = new SweepGradient(rectF.centerX(), rectF.centerY(), strokeColor, gradientColor);
			paint.setShader(sweepGradient);

			// Start angle offset plus one degree: with stroke 40 and rect width 360 this is 40 /
			// (2π * 360) * 360 + 1, about 7.4 degrees. The arc's sweep is shortened by the same
			// amount and clamped at 0.
			float angle = (float) (1f * paint.getStrokeWidth() / (2 * Math.PI * rectF.width()) * 360) + 1;
			// value * 360 / 100 uses integer division: 97 gives 349, minus about 7.4 leaves about
			// 341.6 degrees.
			float sweepAngle = value * 360 / 100 - angle > 0 ? value * 360 / 100 - angle : 0;
			arcPath.reset();
			arcPath.addArc(rectF, angle, sweepAngle);
			canvas.drawPath(arcPath, paint);

			pathMeasure.setPath(arcPath, false);
			// Dots of half the stroke width at the arc's start and end act as round caps in the
			// two gradient colors.
			pathMeasure.getPosTan(0, position, tangent);
			dotPaint.setColor(strokeColor);
			canvas.drawCircle(position[0], position[1], paint.getStrokeWidth() * 0.5f, dotPaint);

			pathMeasure.getPosTan(pathMeasure.getLength(), position, tangent);
			dotPaint.setColor(gradientColor);
			canvas.drawCircle(position[0], position[1], paint.getStrokeWidth() * 0.5f, dotPaint);
		} else {
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			// At 100 and above, a full circle is drawn with a top-to-bottom linear gradient, so no
			// end dots are needed.
			LinearGradient linearGradient = new LinearGradient(getWidth() / 2, 0, getWidth() / 2,
					getWidth(), gradientColor, strokeColor, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);

			canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, paint);
		}

		//画文字
		final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, getResources().getDisplayMetrics());
		resetPaint();
		paint.setColor(getResources().getColor(R.color.color_949da4));
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		drawMultiLineText(label.split("\r\n"), paint, canvas, new Point(viewWidth / 2, viewHeight / 2), Paint.Align.CENTER);
	}

	/**
	 * The baseline of line i is rect.y + textY - lineHeight * (textNum - 1 - i), where lineHeight
	 * is bottom - top. Lines stack upward from the last one, and textY adds half the total block
	 * height so the block is vertically centered around rect.y.
	 */
	private void drawMultiLineText(String[] text, Paint pThis, Canvas canvas, Point rect, Paint.Align align) {

		pThis.setTextAlign(align);//设置对齐方式

		//文字显示中间竖直居中
		Paint.FontMetrics fontMetrics = pThis.getFontMetrics();
		float fontTop = fontMetrics.top;
		float fontBottom = fontMetrics.bottom;
		int textNum = text.length;
		float ascent = -fontMetrics.ascent;
		float descent = fontMetrics.descent;
		float textY = (ascent + descent + (textNum - 1) * (-fontTop + fontBottom)) / 2 - fontBottom;

		for (int i = 0; i < textNum; i++) {
			canvas.drawText(text[i] + "", rect.x, textY + rect.y -
					(-fontTop + fontBottom) * (textNum - i - 1), pThis);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureSize(widthMeasureSpec);
		int height = measureSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/**
	 * EXACTLY returns the given size, AT_MOST caps 400 at the parent limit (wrap_content in a 300
	 * pixel parent gives 300), and UNSPECIFIED returns 400.
	 */
	private int measureSize(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);// 测量模式
		int specSize = MeasureSpec.getSize(measureSpec);// 测量值


		if (specMode == MeasureSpec.EXACTLY) {// 精准模式
			return specSize;
		}

		int defaultSize = DEFAULT_SIZE;

		if (specMode == MeasureSpec.AT_MOST) {// wrap_content
			defaultSize = Math.min(defaultSize, specSize);
		}
		return defaultSize;
	}
}
