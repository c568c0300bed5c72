/*
 * View click listener created for one LoginActivity. Every click passes the clicked view to that
 * activity's onLoginClick, keeping the handling inside the activity.
 */
package com.lantadex.huiyi.login.ui.activity.login;

import android.view.View;

final class LoginViewClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    private LoginViewClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClick(view);
    }
}
