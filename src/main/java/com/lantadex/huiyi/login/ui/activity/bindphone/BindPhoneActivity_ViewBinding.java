/*
 * Binds the activity's views by id and routes their clicks. The constructor looks up each required
 * view in source, casts it and stores it in the target's fields. For the five clickable ids it
 * installs a debouncing listener that forwards to target.onClick. It keeps those clickable views
 * so that unbind can detach their listeners, null every injected field and clear target; a second
 * unbind throws.
 */
package com.lantadex.huiyi.login.ui.activity.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Set to null by unbind; the start of unbind checks for that null.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener; the same applies to the next four fields.
     */
    private View resetPhoneView;

    private View resetIdentifyView;

    private View sendValCodeView;

    private View resetPasswordView;

    private View backView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field or method in that error.
        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'etPhoneNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.reset_phone_num, "field 'mResetPhoneNum' and method 'onClick'");
        target.mResetPhoneNum = Utils.castView(view, R.id.reset_phone_num, "field 'mResetPhoneNum'", ImageView.class);
        this.resetPhoneView = view;
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeats before calling
        // target.onClick; the clicked view's id picks the branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.underlinePhone = Utils.findRequiredView(source, R.id.underline_phone, "field 'underlinePhone'");
        target.identifyInputLayout = Utils.findRequiredViewAsType(source, R.id.identify_input_layout, "field 'identifyInputLayout'", TextInputLayout.class);
        target.etVelCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'etVelCode'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.reset_identify_num, "field 'mResetIdentify' and method 'onClick'");
        target.mResetIdentify = Utils.castView(view1, R.id.reset_identify_num, "field 'mResetIdentify'", ImageView.class);
        this.resetIdentifyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.regist_sendmessage, "field 'identifying_send' and method 'onClick'");
        target.identifying_send = Utils.castView(view2, R.id.regist_sendmessage, "field 'identifying_send'", Button.class);
        this.sendValCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.underlineValcode = Utils.findRequiredView(source, R.id.underline_valcode, "field 'underlineValcode'");
        target.mPhoneNumberButton = Utils.findRequiredViewAsType(source, R.id.phone_number_ok, "field 'mPhoneNumberButton'", TextView.class);
        target.etPasswordNum = Utils.findRequiredViewAsType(source, R.id.password_num, "field 'etPasswordNum'", EditText.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.reset_password_num, "field 'resetPasswordNum' and method 'onClick'");
        target.resetPasswordNum = Utils.castView(view3, R.id.reset_password_num, "field 'resetPasswordNum'", ImageView.class);
        this.resetPasswordView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.underlinePassword = Utils.findRequiredView(source, R.id.underline_password, "field 'underlinePassword'");

        // The back view has no field in the activity and is bound only for its click method.
        this.backView = Utils.findRequiredView(source, R.id.act_back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before the check, so a repeated unbind fails with the
        // exception instead of nulling fields twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout = null;
        target.phoneInputLayout = null;
        target.etPhoneNum = null;
        target.mResetPhoneNum = null;
        target.underlinePhone = null;
        target.identifyInputLayout = null;
        target.etVelCode = null;
        target.mResetIdentify = null;
        target.identifying_send = null;
        target.underlineValcode = null;
        target.mPhoneNumberButton = null;
        target.etPasswordNum = null;
        target.passwordInputLayout = null;
        target.resetPasswordNum = null;
        target.underlinePassword = null;

        // Clearing the listener removes whichever listener is installed at that moment, including
        // one set by ResendTimer.onFinish, so the view no longer holds the target.
        this.resetPhoneView.setOnClickListener(null);
        this.resetPhoneView = null;

        this.resetIdentifyView.setOnClickListener(null);
        this.resetIdentifyView = null;

        this.sendValCodeView.setOnClickListener(null);
        this.sendValCodeView = null;

        this.resetPasswordView.setOnClickListener(null);
        this.resetPasswordView = null;

        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
