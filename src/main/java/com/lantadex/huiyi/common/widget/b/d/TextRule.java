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

    /**
     * The watcher that re-validates the form when the text changes; null keeps the default one.
     * A subclass returns its own, e.g. one that also formats the text.
     */
    public TextWatcher createTextWatcher() {
        return null;
    }

    @Override
    public TextWatcher getTarget() {
        return createTextWatcher();
    }

    @Override
    public boolean check() {
        // Trims first, so input that is only whitespace counts as empty and fails.
        String text = getValue().getText().toString().trim();
        return text.length() > 0;
    }
}
