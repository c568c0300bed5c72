/*
 * Singleton InputFilter that hands every edit to BabyInfoActivity.filterDecimalTwo with the same
 * source range and destination span. All of the edit rules therefore live in that static method.
 */
package com.lantadex.huiyi.muying.ui;

import android.text.InputFilter;
import android.text.Spanned;

final class BabyInfoSecondInputFilter implements InputFilter {
    private static final BabyInfoSecondInputFilter instance = new BabyInfoSecondInputFilter();

    private BabyInfoSecondInputFilter() {
    }

    public static InputFilter getInstance() {
        return instance;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return BabyInfoActivity.filterDecimalTwo(source, start, end, dest, dstart, dend);
    }
}
