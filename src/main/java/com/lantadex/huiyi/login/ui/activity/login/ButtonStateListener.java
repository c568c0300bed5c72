/*
 * Forwards FormValidator state changes to LoginActivity: each apply call passes the view and its
 * validity to setLoginButtonEnabled, which swaps the login button's background and click listener.
 * Instances are made only through of, because the constructor is private.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import com.lantadex.huiyi.common.widget.b.FormValidator;

final class ButtonStateListener implements FormValidator.StateApplier {
    private final LoginActivity activity;

    private ButtonStateListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static FormValidator.StateApplier of(LoginActivity activity) {
        return wrap(activity);
    }

    @Override
    public void apply(Object view, boolean isValid) {
        activity.setLoginButtonEnabled(view, isValid);
    }

    private static FormValidator.StateApplier wrap(LoginActivity activity) {
        return new ButtonStateListener(activity);
    }
}
