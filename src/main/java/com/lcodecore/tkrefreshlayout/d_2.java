package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The a and b overloads take a fraction plus the maximum and current head heights.
 */
public interface d_2 {

    void a();

    void a(float maxHeadHeight, float headHeight);

    void a(float fraction, float maxHeadHeight, float headHeight);

    void b(float fraction, float maxHeadHeight, float headHeight);

    View getView();

    void onFinish(e_2 result);
}
