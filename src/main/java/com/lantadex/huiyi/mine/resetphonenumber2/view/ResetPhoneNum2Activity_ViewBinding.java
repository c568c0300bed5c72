/*
 * Fills the five annotated view fields of ResetPhoneNum2Activity by looking up each id in the
 * given root view and casting it to the field's type. unbind clears them again.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and its message names
 * the field.
 */
package com.lantadex.huiyi.mine.resetphonenumber2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ResetPhoneNum2Activity_ViewBinding<T extends ResetPhoneNum2Activity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPhoneNum2Activity_ViewBinding(T target, View source) {
        // target is kept so unbind can null the fields of the same instance.
        this.target = target; 
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.imgResetPhoneNum = Utils.findRequiredViewAsType(source, R.id.img_reset_phone_num, "field 'imgResetPhoneNum'", ImageView.class);
        target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
        target.btnSendIdentify = Utils.findRequiredViewAsType(source, R.id.btn_send_identify, "field 'btnSendIdentify'", Button.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 

        target.etPhoneNum = null;
        target.imgResetPhoneNum = null;
        target.etIdentifyCode = null;
        target.btnSendIdentify = null;
        target.tvNext = null;

        this.target = null;
    }
}
