/*
 * The same ring gauge, except that the highlighted segment is derived from the score instead of
 * passed in. setScore stores the target and animates the shown number toward it. Every draw first
 * maps targetScore to a threshold band, then paints the arcs, the labels and the colored score
 * around the view center. Labels, thresholds and colors can be swapped through chained setters.
 * resetToEmpty returns to the grey "--" state.
 */
package com.lantadex.huiyi.devices.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.TextPaintUtils;

/**
 * CirclePanel2 自定义圆环
 */

public class CirclePanel2 extends View {

    private int measuredSize; //view的大小
    private int strokeWidth; //圆环的宽度
    private Paint arcPaint; //画圆弧的画笔
    private Paint textPaint; //画文字的画笔
    private int radius; //圆环半径
    private boolean empty; //是否是空的
    private int displayScore = 10; //展示的分数
    private int targetScore = 10; //目标分数
    private ValueAnimator animator; //动画
    private boolean clockwise = false; //顺时针逆时针
    private String[] labels; //标签
    private int[] thresholds; //各等级的阈值
    private int level; //等级
    private int[] levelColors; //各等级arc颜色
    private int baseColor; //默认arc的颜色
    private int textColor; //默认文字颜色
    private int lightColor; //点亮后的颜色
    int sweepAngle;  //每一个扇形占的角度
    int arcGap = 2;
    public CirclePanel2(final Context context) {
        this(context, null);
    }

    public CirclePanel2(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePanel2(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sweepAngle = 70;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        strokeWidth = ClickUtils.dpToPx(context, 14.0f);
        empty = true;
        thresholds = new int[]{0, 20, 40, 60, 80, 100};
        labels = new String[]{"低落", "压抑", "焦虑", "紧张", "正常"};
        levelColors = new int[]{R.color.color_7f7f7f, R.color.color_1cede2, R.color.color_3F3F3F, R.color.color_4acade,R.color.color_5C93F7};
        baseColor = R.color.color_a6a6a6;
        textColor = R.color.color_efefef;
        lightColor = R.color.white;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(Color.RED);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(ClickUtils.spToPx(context, 20.0f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * The view becomes a square as wide as measured; the stroke is kept inside by measuring the
     * radius to its middle.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize = getMeasuredWidth();
        setMeasuredDimension(measuredSize, measuredSize);
        radius = (measuredSize - strokeWidth) / 2;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Five labels give -70-degree arcs and -2-degree gaps when counter-clockwise, so five
        // 72-degree steps cover 360.
        sweepAngle = (int) (360.0f / labels.length - 2);
        sweepAngle = (clockwise ? 1 : -1) * sweepAngle;
        arcGap = (clockwise ? 1 : -1) * 2;
        // Recomputed before every draw, so all three layers use the band of the latest setScore.
        updateLevel();
        canvas.save();
        canvas.translate(measuredSize / 2, measuredSize / 2);
        drawArcs(canvas);
        drawLabels(canvas);
        drawScore(canvas);
        canvas.restore();
    }

    private void drawArcs(final Canvas canvas) {
        RectF rectF = new RectF(-radius, -radius, radius, radius);
        // Half the sweep backwards from -90 puts the first arc's middle at the top.
        int startAngle = -90 - sweepAngle / 2;
        for (int i = 0; i < labels.length; i++) {
            if (empty || i != level) {
                arcPaint.setColor(getResources().getColor(baseColor));
            } else {
                arcPaint.setColor(getResources().getColor(levelColors[i]));
            }
            canvas.drawArc(rectF, startAngle + i * (sweepAngle + arcGap), sweepAngle, false, arcPaint);
        }
    }


    private void drawLabels(final Canvas canvas) {
        textPaint.setTextSize(ClickUtils.spToPx(getContext(), 10.0f));
        int degrees = sweepAngle + arcGap;
        for (int i = 0; i < labels.length; i++) {
            // Grey text everywhere except the highlighted segment, which lights up once a score is
            // shown.
            if (empty || i != level) {
                textPaint.setColor(getResources().getColor(textColor));
            } else {
                textPaint.setColor(getResources().getColor(lightColor));
            }
            canvas.save();
            canvas.rotate(degrees * i);
            // Rotations of 144 and 216 degrees, labels 2 and 3, are turned upright. The pivot is
            // offset so the flipped text stays over the ring rather than inside it.
            if (Math.abs(degrees * i) > 90 && Math.abs(degrees * i) < 270) {
                canvas.rotate(180, 0, -(radius - strokeWidth / 2 + TextPaintUtils.getBaselineOffset(textPaint) * 1.7f)); //下半部分的文字翻转过来
            }
            canvas.drawText(labels[i], 0, -(radius - strokeWidth / 2 + TextPaintUtils.getBaselineOffset(textPaint)), textPaint);
            canvas.restore();
        }
    }


    private void drawScore(final Canvas canvas) {
        // updateLevel has just run and never leaves level at -1, so the color is read directly.
        int color = empty ? getResources().getColor(textColor) : getResources().getColor(levelColors[level]);
        textPaint.setColor(color);
        textPaint.setTextSize(ClickUtils.spToPx(getContext(), 19.0f));
        canvas.drawText(empty ? "--" : String.format("%d分", displayScore), 0, TextPaintUtils.getBaselineOffset(textPaint), textPaint);
    }

    /**
     * Band i - 1 covers thresholds[i-1] up to but not including thresholds[i]; 59 gives level 2
     * and 60 gives level 3. Anything outside all bands, including 100, falls back to
     * thresholds.length - 2.
     */
    private void updateLevel() {
        level = -1;
        for (int i = 0; i < thresholds.length; i++) {
            if (i == 0) {
                continue;
            }
            if (targetScore >= thresholds[i - 1] && targetScore < thresholds[i]) {
                level = i - 1;
                break;
            }
        }
        level = level == -1 ? (thresholds.length - 2) : level;
    }

    public CirclePanel2 setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public CirclePanel2 setThresholds(int[] thresholds) {
        this.thresholds = thresholds;
        return this;
    }

    /**
     * Scores above the last threshold are ignored. The level follows from targetScore at the next
     * draw.
     */
    public void setScore(int score) {
        if (score > thresholds[thresholds.length - 1]) {
            return;
        }
        empty = false;
        this.targetScore = score;
        animateScore(score);
    }

    public CirclePanel2 setLevelColors(int[] levelColors) {
        this.levelColors = levelColors;
        return this;
    }


    /**
     * Keeps targetScore and displayScore, so the next setScore animates from the last shown value.
     */
    public void resetToEmpty() {
        empty = true;
        invalidate();
    }

    /**
     * Interpolates over 800 ms from the shown score, decelerating. Any earlier animator is
     * cancelled so only one updates displayScore.
     */
    private void animateScore(int score) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(displayScore, score);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                int currentScore = (int) animation.getAnimatedValue();
                displayScore = currentScore;
                invalidate();
            }
        });
        animator.start();
    }
}
