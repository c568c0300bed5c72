/*
 * Shows the date picker as a full-width panel along the bottom of the screen, applied each time it
 * starts.
 */
package com.lantadex.huiyi.pickview;


/**
 * <p>描述：手机上的日期选择：贴在屏幕底部、与屏幕同宽的 {@link BaseDatePickerDialog}。</p>
 */
public class PhoneDatePickerDialog extends BaseDatePickerDialog {

    @Override
    public void onStart() {
        super.onStart();
        PhoneOptionsPickerDialog.placeAtBottom(getDialog());
    }
}
