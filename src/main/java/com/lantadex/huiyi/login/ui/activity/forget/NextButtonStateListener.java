/*
 * Sets the next button's look and tap behaviour from the form's result. When every rule passes,
 * the button gets the active background and a listener that calls submitVerifyCode. Otherwise it
 * gets the inactive background and no listener, so taps do nothing.
 */
package com.lantadex.huiyi.login.ui.activity.forget;

import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.b.FormValidator;

class NextButtonStateListener implements FormValidator.StateApplier<TextView> {
    final ForgetPwdActivity activity;

    NextButtonStateListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(TextView textView, boolean ok) {
        if(ok){
            textView.setBackgroundResource(R.drawable.bg_drawable_login);
            textView.setOnClickListener(v -> onNextClick(v));
        }else{
            textView.setBackgroundResource(R.drawable.bg_drawable_login_un);
            textView.setOnClickListener(null);
        }
    }

    final void onNextClick(View v) {
        activity.submitVerifyCode();
    }
}
