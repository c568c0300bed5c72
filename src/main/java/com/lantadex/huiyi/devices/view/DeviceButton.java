/*
 * Button with two looks: a disabled connecting state whose text gains up to four dots in a
 * repeating loop, and an enabled start state. Each button starts in the connecting state from its
 * constructor. The screen switches it with showStartState or showConnectingState. The connecting
 * flag and the cancelled animator keep a stopped loop from rewriting the start text.
 */
package com.lantadex.huiyi.devices.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.lantadex.huiyi.R;

/**
 * 设备Guide界面的按钮
 */

public class DeviceButton extends AppCompatButton {

    public DeviceButton(Context context) {
        this(context, null);
    }

    public DeviceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        showConnectingState();
    }

    public void showStartState() {
        if (animator != null) {
            animator.cancel();
        }
        // Cleared so the update listener leaves the start text alone.
        connecting = false;
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        setText("开始测量");
        setTextColor(getResources().getColor(R.color.white));
        setBackground(getResources().getDrawable(R.drawable.selector_btn_electrocard_guide));
        setEnabled(true);
    }

    public void showConnectingState() {
        connecting = true;
        // Left-aligned after a fixed left padding, so the prefix stays put while dots are added at
        // its end.
        setGravity(Gravity.CENTER_VERTICAL);

        setPadding((int) getResources().getDimension(R.dimen.w50), 0, 0, 0);

        setConnectingText(0);
        startConnectingAnimation();

        setTextColor(getResources().getColor(R.color.gray_999999));
        setBackground(getResources().getDrawable(R.drawable.bg_btn_device_guide_connecting));

        setEnabled(false);
    }

    /**
     * dotNumber runs from 0 to 4; 2 gives the prefix followed by "..".
     */
    private void setConnectingText(int dotNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("设备连接中");
        for (int i = 0; i < dotNumber; i++) {
            stringBuilder.append(".");
        }
        setText(stringBuilder.toString());
    }

    private ValueAnimator animator;
    /**
     * True from showConnectingState until showStartState.
     */
    boolean connecting;

    private void startConnectingAnimation() {
        // Linear 0 to 4 over 4000 ms gives about one more dot per second. Four dots appear only at
        // the very end of each cycle.
        // a button made in the connecting state is set to it again by its screen: one animation runs
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, 4);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!connecting) {
                    return;
                }
                int dotNumber = (int) valueAnimator.getAnimatedValue();
                setConnectingText(dotNumber);
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        // RESTART with 10240 repeats gives 10241 cycles of 4 s, about 11.4 hours, before the text
        // stops changing.
        animator.setRepeatCount(10240);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing restarts the loop on reattach; showConnectingState must be called again.
        if (animator != null) {
            animator.cancel();
        }
    }
}
