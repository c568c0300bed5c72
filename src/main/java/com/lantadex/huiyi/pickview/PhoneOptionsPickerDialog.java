package com.lantadex.huiyi.pickview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * <p>描述：手机上的选项选择：贴在屏幕底部、与屏幕同宽的 {@link BaseOptionsPickerDialog}。</p>
 */
public class PhoneOptionsPickerDialog<A, B, C> extends BaseOptionsPickerDialog<A, B, C> {

    @Override
    public void onStart() {
        super.onStart();
        placeAtBottom(getDialog());
    }

    /** Lays the dialog's window along the bottom of the screen, full width. */
    static void placeAtBottom(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
