/*
 * Base for one form check on a value. Subclasses supply check, and an optional Predicate adds a
 * second test on the same value. FormValidator hands itself over through setValidator when the
 * rule is added, and it calls isValid on every recompute.
 */
package com.lantadex.huiyi.common.widget.b;

public abstract class ValidationRule<T, W> {

    T value;

    W target;

    Predicate condition;

    FormValidator validator;

    public ValidationRule(T value) {
        this.value = value;
    }

    public ValidationRule(T value, Predicate condition) {
        this.value = value;
        this.condition = condition;
    }

    public ValidationRule(Predicate condition) {
        this.condition = condition;
    }

    public abstract boolean check();

    public boolean isValid() {
        // Both tests must pass, and && skips the predicate once check fails; the predicate-only
        // constructor leaves value null, so test then receives null.
        return condition != null ? this.check() && condition.test(value) : this.check();
    }

    public T getValue() {
        return value;
    }

    public W getTarget() {
        // The base returns null, which makes TextBinding keep its default watcher; TextRule
        // overrides this.
        return null;
    }

    public FormValidator getValidator() {
        return validator;
    }

    public void setValidator(FormValidator validator) {
        this.validator = validator;
    }

    public interface Predicate<T> {

        boolean test(T value);
    }
}
