// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: the row
// an app draws its own message into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** The view takes the whole row (no portrait, no bubble). */
    void addMessageItemView(View view);

    /** The view goes in the message's bubble. */
    void addMessageContentView(View view);
}
