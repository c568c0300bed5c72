/*
 * A FrameLayout that reports an extra-long press: it records the time of ACTION_DOWN and, on an
 * ACTION_MOVE at least 30000 ms later, calls the listener once per gesture. Every event is still
 * passed to FrameLayout's own onTouchEvent, and its result is returned.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LongLongPressedFrameLayout extends FrameLayout{
    long pressStartTime = -1; //跟踪起始点按下的时间
    boolean longPressFired = false; //一旦我们已经触发长按就跟踪
    OnLongPressListener listener;

    public LongLongPressedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LongLongPressedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongLongPressedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                pressStartTime = System.currentTimeMillis();
                longPressFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked only on move events, so a finger held perfectly still never fires; down
                // at t and a move at t+30000 ms fires, and longPressFired blocks further calls
                // until the next ACTION_DOWN.
                if(System.currentTimeMillis() - pressStartTime >= 30000 && !longPressFired && listener != null){
                    longPressFired = true;
                    listener.onLongPress();
                }
                break;
        }
        // If the super call returns false for ACTION_DOWN, as it does when the layout is not
        // clickable, later MOVE events are not delivered here and the listener cannot fire.
        return super.onTouchEvent(event);
    }

    public void setOn5sPressListener(OnLongPressListener listener){
        this.listener = listener;
    }

    public interface OnLongPressListener{
        void onLongPress();
    }
}
