// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: a pick
// in a long-press menu.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    /** position and data: the list row the menu was opened on. */
    void onActionClick(int position, Object data);
}
