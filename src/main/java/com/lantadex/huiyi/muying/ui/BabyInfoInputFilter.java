/*
 * Stateless InputFilter shared as one static instance, which passes every filter call with all six
 * arguments to BabyInfoActivity.filterDecimalOne. That method's return value decides how the typed
 * text is changed.
 */
package com.lantadex.huiyi.muying.ui;

import android.text.InputFilter;
import android.text.Spanned;

final class BabyInfoInputFilter implements InputFilter {
    private static final BabyInfoInputFilter instance = new BabyInfoInputFilter();

    private BabyInfoInputFilter() {
    }

    public static InputFilter getInstance() {
        return instance;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return BabyInfoActivity.filterDecimalOne(source, start, end, dest, dstart, dend);
    }
}
