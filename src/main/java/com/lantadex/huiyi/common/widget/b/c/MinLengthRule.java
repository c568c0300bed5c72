/*
 * Predicate that passes when an EditText's trimmed text reaches a minimum length.
 */
package com.lantadex.huiyi.common.widget.b.c;

import android.widget.EditText;

import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class MinLengthRule implements ValidationRule.Predicate<EditText> {

    private int minLength;

    public MinLengthRule(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public boolean test(EditText value) {
        // Trimming ignores surrounding spaces: "  ab " becomes "ab", length 2, which passes
        // minLength 2 and fails minLength 3.
        String text = value.getText().toString().trim();
        return text.length() >= minLength;
    }
}
