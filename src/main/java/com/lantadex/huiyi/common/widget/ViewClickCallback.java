/*
 * Single-method callback that receives the clicked view.
 */
package com.lantadex.huiyi.common.widget;

import android.view.View;

public interface ViewClickCallback {
    void onClick(View v);
}
