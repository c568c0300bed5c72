/*
 * Keeps one view's state in step with a set of validation rules. Each added rule gets this
 * validator, and a rule whose value is an EditText or CheckBox also gets a listener that calls
 * validate on every change. Each call to add, validate or setEnabled recomputes valid: every rule
 * passes and the validator is enabled. The result then goes to the state applier, which by default
 * enables or disables the view.
 */
package com.lantadex.huiyi.common.widget.b;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lantadex.huiyi.common.widget.b.a.EnabledStateApplier;
import com.lantadex.huiyi.common.widget.b.b.CheckBoxBinding;
import com.lantadex.huiyi.common.widget.b.b.TextBinding;

import java.util.ArrayList;
import java.util.List;

public class FormValidator<V extends View> {

    /**
     * Last computed result; true only when every rule passed and enabled was true at that moment.
     */
    boolean valid;

    V view;

    List<ValidationRule> rules = new ArrayList<>();

    /**
     * Null until the first applyState unless set earlier; a null applier falls back to
     * EnabledStateApplier.
     */
    StateApplier applier;

    boolean enabled = true;

    public FormValidator(V view) {
        this.view = view;
    }

    public FormValidator(V view, StateApplier applier) {
        this.view = view;
        this.applier = applier;
    }

    /**
     * The listener is bound before the rule is stored, and the state is recomputed at once, so the
     * view reflects the new rule immediately; values of any other type get no listener and are
     * only re-checked on later calls.
     */
    public FormValidator add(ValidationRule rule) {
        rule.setValidator(this);
        Object value = rule.getValue();
        if (value instanceof EditText) {
            new TextBinding(this, rule).update();
        } else if (value instanceof CheckBox) {
            new CheckBoxBinding(this, rule).update();
        }
        rules.add(rule);
        updateState();
        return this;
    }

    public FormValidator setStateApplier(StateApplier applier) {
        this.applier = applier;
        return this;
    }

    private void updateState() {
        // With no rules the loop never runs, so valid ends up equal to enabled; it stops at the
        // first failing rule, so later rules are not checked.
        valid = true;
        for (int i = 0; i < rules.size(); i++) {
            if (!rules.get(i).isValid()) {
                valid = false;
                break;
            }
        }
        valid &= enabled;
        applyState();
    }

    public void validate() {
        updateState();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateState();
    }

    private void applyState() {
        // An applier passed to setStateApplier after the first add replaces this default only from
        // the next recompute onward.
        if (applier == null) {
            applier = new EnabledStateApplier<>();
        }
        applier.apply(view, valid);
    }

    public interface StateApplier<V> {

        void apply(V view, boolean isValid);
    }

}
