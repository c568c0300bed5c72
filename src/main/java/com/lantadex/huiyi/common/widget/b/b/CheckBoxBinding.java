/*
 * Links a CheckBox rule to its form validator. FormValidator.add creates one of these and calls
 * update, which makes every later check change re-run the whole form's validation.
 */
package com.lantadex.huiyi.common.widget.b.b;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lantadex.huiyi.common.widget.b.FormValidator;
import com.lantadex.huiyi.common.widget.b.Updatable;
import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class CheckBoxBinding implements Updatable {

    FormValidator validator;

    ValidationRule<CheckBox, CompoundButton.OnCheckedChangeListener> applier;

    /**
     * Fires for both checking and unchecking and re-validates every rule, not just this one.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            validator.validate();
        }
    };

    public CheckBoxBinding(FormValidator validator, ValidationRule<CheckBox, CompoundButton.OnCheckedChangeListener> applier) {
        this.validator = validator;
        this.applier = applier;
    }

    @Override
    public void update() {
        // setOnCheckedChangeListener replaces any listener already set on that CheckBox instead of
        // adding a second one.
        applier.getValue().setOnCheckedChangeListener(listener);
    }
}
