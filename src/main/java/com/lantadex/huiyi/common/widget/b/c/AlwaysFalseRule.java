/*
 * Predicate that rejects every view, so any rule combined with it always reports invalid, whatever
 * its own check says.
 */
package com.lantadex.huiyi.common.widget.b.c;

import android.view.View;

import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class AlwaysFalseRule implements ValidationRule.Predicate<View> {

    int threshold;

    public AlwaysFalseRule(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean test(View value) {
        return false;
    }
}
