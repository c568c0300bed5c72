/*
 * Input filter with no state that hands every filter call, arguments unchanged, to the static
 * RechargeActivity.filterAmount.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

final class AmountInputFilter implements InputFilter {
    /**
     * One shared instance is enough because the filter keeps no fields.
     */
    private static final AmountInputFilter INSTANCE = new AmountInputFilter();

    private AmountInputFilter() {
    }

    public static InputFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return RechargeActivity.filterAmount(source, start, end, dest, dstart, dend);
    }
}
