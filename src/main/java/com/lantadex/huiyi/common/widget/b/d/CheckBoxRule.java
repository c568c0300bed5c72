/*
 * Rule whose own check passes only while the CheckBox is checked. An optional predicate adds a
 * further condition, joined with AND.
 */
package com.lantadex.huiyi.common.widget.b.d;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lantadex.huiyi.common.widget.b.ValidationRule;

public class CheckBoxRule extends ValidationRule<CheckBox, CompoundButton.OnCheckedChangeListener> {

    public CheckBoxRule(CheckBox value) {
        super(value);
    }

    public CheckBoxRule(CheckBox value, Predicate condition) {
        super(value, condition);
    }

    @Override
    public boolean check() {
        return getValue().isChecked();
    }

}
