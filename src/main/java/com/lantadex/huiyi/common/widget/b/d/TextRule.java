package com.lantadex.huiyi.common.widget.b.d;

import android.text.TextWatcher;
import android.widget.EditText;

import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class TextRule extends ValidationRule<EditText, TextWatcher> {

    public TextRule(EditText value) {
        super(value);
    }

    public TextRule(EditText value, Predicate condition) {
        super(value, condition);
    }

    @Override
    public boolean check() {
        // Trims first, so input that is only whitespace counts as empty and fails.
        String text = getValue().getText().toString().trim();
        return text.length() > 0;
    }
}
