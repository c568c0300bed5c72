// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// the wave header. The app sets it only on a layout in pure scroll mode, where no header is shown,
// so it never draws nor hears a pull.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class BezierLayout extends View implements IHeaderView {

    public BezierLayout(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
    }

    @Override
    public void reset() {
    }
}
