/*
 * Extends PopupWindow so that showing it can dim the hosting activity window and dismissing it
 * restores that window. Both shorter showAsDropDown overloads funnel into the four-argument one.
 * That method and showAtLocation copy dimEnabled into dimShown before applying the dim. The
 * dismiss listener installed by init uses dimShown to reset the window to 1.0. Every constructor
 * ends in init, which makes the popup focusable and touchable and, by default, closes it on
 * outside touches.
 */
package com.lantadex.huiyi.mine.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow控件
 */

public class WPopupWindow extends PopupWindow {

    /**
     * applyDim casts this to Activity, so dimming needs an Activity context. The content-view
     * constructors take the context from the view, and a null view leaves it null.
     */
    private Context context;

    private boolean dimEnabled = true;
    private float dimAlpha = 0.5f;
    /**
     * Snapshot of dimEnabled taken at show time, so a setDimming call while the popup is open does
     * not change what dismiss restores.
     */
    private boolean dimShown;

    @TargetApi (11)
    public WPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public WPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.context = contentView != null ? contentView.getContext() : null;
        init();
    }

    public WPopupWindow(Context context) {
        this(context, null);
    }

    public WPopupWindow(int width, int height) {
        // Passes a null content view, so context stays null until a content view is supplied some
        // other way.
        this(null, width, height);
    }

    public WPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WPopupWindow(View contentView) {
        this(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public WPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    /**
     * Takes effect on the next show call. alpha is written to both the window alpha and the dim
     * amount.
     */
    public void setDimming(boolean dim, float alpha) {
        dimEnabled = dim;
        dimAlpha = alpha;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        dimShown = dimEnabled;
        applyDim(dimEnabled, dimAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimShown = dimEnabled;
        applyDim(dimEnabled, dimAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * With dim false this does nothing, which is how the dismiss listener skips a window it never
     * dimmed. For example, alpha 0.5 sets the activity window's alpha and dim amount to 0.5, and
     * on dismiss 1.0 is passed for both.
     */
    public void applyDim(boolean dim, float alpha) {
        if (dim) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            lp.dimAmount = alpha;
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    private void init() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs only if the popup was shown dimmed, and brings the activity window back to full
                // opacity when the popup closes.
                applyDim(dimShown, 1.0f);
            }
        });

        setFocusable(true);// 设置可获取焦点
        setTouchable(true);
        setOutsideTouchable(true);// 设置点击popwindow外屏幕其它地方消失

        // Outside-touch dismissal is on by default; calling this later with false removes the
        // background and the dismissing interceptor.
        setDismissOnOutsideTouch(true);
    }

    /**
     * With true, a background drawable is set and each ACTION_OUTSIDE touch dismisses the popup
     * and is consumed. With false, the background is cleared and the interceptor passes every
     * event through.
     */
    public void setDismissOnOutsideTouch(boolean outsideTouch) {
        if (outsideTouch) {
            // 设置背景
            setBackgroundDrawable(new BitmapDrawable());
            // 设置点击除popwindow外的区域，popwindow消失
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

        } else {
            setBackgroundDrawable(null);
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

        }

    }
}
