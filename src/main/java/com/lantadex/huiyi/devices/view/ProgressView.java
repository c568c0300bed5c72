/*
 * Draws a pill-shaped horizontal progress bar: a light track across the view's full width with a
 * blue bar over it whose length follows progress on a scale of 60. onLayout caches the size that
 * onDraw uses, and setProgress stores the value and requests a redraw.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lantadex.huiyi.R;

public class ProgressView extends View{
	private int maxProgress = 60;
	private int progress;
	private Paint paint;

	private int width, height;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	private void initPaint(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Stroke width equals view height, and round caps add height / 2 at each end, so the line
		// from height / 2 to width - height / 2 fills the full width.
		paint.setStrokeWidth(height);

		Path path = new Path();
		path.moveTo(height / 2, height / 2);
		path.rLineTo(width - height, 0);
		paint.setColor(getResources().getColor(R.color.color_b8dbff));
		canvas.drawPath(path, paint);

		if (progress >= 3) {
			Path path2 = new Path();
			path2.moveTo(height / 2, height / 2);
			path2.rLineTo(width * progress / 60f - height, 0);
			paint.setColor(getResources().getColor(R.color.blue_429fff));
			canvas.drawPath(path2, paint);
		}
	}

	/**
	 * postInvalidate lets this be called from a non-UI thread.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}
}
