package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The pulling and releasing calls take a fraction plus the maximum and current head heights.
 */
public interface IHeaderView {

    void reset();

    void startAnim(float maxHeadHeight, float headHeight);

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    View getView();

    void onFinish(OnAnimEndListener result);
}
