// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: a title
// bar with a left group, a title and a right group.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.LinearLayout;

public interface ITitleBarLayout {

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();
}
