/*
 * Links an EditText rule to its form validator. update adds a TextWatcher to the rule's EditText,
 * so edits re-run the whole form's validation.
 */
package com.lantadex.huiyi.common.widget.b.b;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.Updatable;
import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class TextBinding implements Updatable {

    FormValidator validator;
    ValidationRule<EditText, TextWatcher> applier;
    TextWatcher customWatcher;

    public TextBinding(FormValidator validator, ValidationRule<EditText, TextWatcher> applier) {
        this.validator = validator;
        this.applier = applier;
        // The rule's watcher is read once here; null means the default watcher below is used.
        this.customWatcher = applier.getTarget();
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-validates after each completed edit; the other two callbacks do nothing.
            validator.validate();
        }
    };

    @Override
    public void update() {
        // A custom watcher replaces the default one, so edits refresh the form only if that
        // watcher calls validate itself; addTextChangedListener adds, so each update call attaches
        // another watcher.
        applier.getValue().addTextChangedListener(customWatcher != null ? customWatcher : watcher);
    }
}
