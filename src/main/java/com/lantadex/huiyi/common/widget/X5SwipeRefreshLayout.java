/*
 * Pull-to-refresh container whose touch interception can be switched off through the public
 * webViewIntercept flag. While the flag is set, onInterceptTouchEvent records the press position
 * and the vertical drag but returns false on every path, so the children keep all touch events.
 * When the flag is cleared, MaterialRefreshLayout decides as usual.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

/**
 * Refresh layout that stops intercepting touches while a WebView handles them.
 */
public class X5SwipeRefreshLayout extends MaterialRefreshLayout {
    private float downY;
    private float lastY;
    public boolean webViewIntercept;

    public X5SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public X5SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewIntercept(boolean webViewIntercept) {
        this.webViewIntercept = webViewIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (webViewIntercept) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    lastY = downY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A positive distance means a downward drag from the press point; an upward
                    // drag returns false early when canChildScrollUp is false, the same result as
                    // the fall-through.
                    float distanceY = ev.getY() - downY;
                    if (distanceY > 0) {

                    } else if (distanceY < 0) {
                        if (!canChildScrollUp()) {
                            return false;
                        }
                    }

                    break;

                default:
                    break;
            }
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
