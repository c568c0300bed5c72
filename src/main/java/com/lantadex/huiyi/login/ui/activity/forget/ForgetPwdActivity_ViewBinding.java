/*
 * Binds ForgetPwdActivity's view fields and click handlers. The constructor finds each view by id
 * in the source view, casts it and assigns it to the activity's non-private fields. It also wires
 * taps through DebouncingOnClickListener to onClick, or to clickNext for the next button. The
 * clickable views are kept in this object so unbind can remove their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.lantadex.huiyi.login.ui.activity.forget;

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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    /**
     * Set to null by unbind. A second unbind finds it null and throws.
     */
    protected T target;

    /**
     * These references stay valid after unbind clears the target's fields, so the listeners can
     * still be removed.
     */
    private View resetPhoneView;
    private View resetIdentifyView;
    private View sendCodeView;
    private View nextView;
    private View backView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description is used in that error message.
        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'etPhoneNum'", EditText.class);
        // One lookup serves both the field and the click handler. castView fails if the view is
        // not an ImageView.
        View field_mResetPhoneNumView = Utils.findRequiredView(source, R.id.reset_phone_num, "field 'mResetPhoneNum' and method 'onClick'");
        target.mResetPhoneNum = Utils.castView(field_mResetPhoneNumView, R.id.reset_phone_num, "field 'mResetPhoneNum'", ImageView.class);
        resetPhoneView = field_mResetPhoneNumView;
        resetPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.underlinePhone = Utils.findRequiredView(source, R.id.underline_phone, "field 'underlinePhone'");
        target.identifyInputLayout = Utils.findRequiredViewAsType(source, R.id.identify_input_layout, "field 'identifyInputLayout'", TextInputLayout.class);
        target.etVelCode = Utils.findRequiredViewAsType(source, R.id.edit_identify_code, "field 'etVelCode'", EditText.class);
        View field_mResetIdentifyView = Utils.findRequiredView(source, R.id.reset_identify_num, "field 'mResetIdentify' and method 'onClick'");
        target.mResetIdentify = Utils.castView(field_mResetIdentifyView, R.id.reset_identify_num, "field 'mResetIdentify'", ImageView.class);
        resetIdentifyView = field_mResetIdentifyView;
        resetIdentifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View field_identifying_sendView = Utils.findRequiredView(source, R.id.regist_sendmessage, "field 'identifying_send' and method 'onClick'");
        target.identifying_send = Utils.castView(field_identifying_sendView, R.id.regist_sendmessage, "field 'identifying_send'", Button.class);
        sendCodeView = field_identifying_sendView;
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.underlineValcode = Utils.findRequiredView(source, R.id.underline_valcode, "field 'underlineValcode'");
        // This view's taps go to clickNext, not onClick. NextButtonStateListener may later replace
        // or clear this listener.
        View field_mPhoneNumberButtonView = Utils.findRequiredView(source, R.id.phone_number_ok, "field 'mPhoneNumberButton' and method 'clickNext'");
        target.mPhoneNumberButton = Utils.castView(field_mPhoneNumberButtonView, R.id.phone_number_ok, "field 'mPhoneNumberButton'", TextView.class);
        nextView = field_mPhoneNumberButtonView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNext();
            }
        });

        // The back button has no field in the activity. It is kept here only so its listener can
        // be removed in unbind.
        View view = Utils.findRequiredView(source, R.id.act_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call. Everything below assumes the fields are still set.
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

        // Each listener is removed before its reference is dropped, so no view keeps a callback
        // into the activity.
        resetPhoneView.setOnClickListener(null);
        resetPhoneView = null;
        resetIdentifyView.setOnClickListener(null);
        resetIdentifyView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        // Cleared last. This is what makes a later unbind throw.
        this.target = null;
    }
}
