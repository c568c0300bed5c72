/*
 * Connects BabyInfoActivity's eight bound fields to views in a given view tree and releases them
 * again. The constructor stores the target, then finds each view by its id and casts it to the
 * field's type. It fails with the quoted field name if a view is missing or has another type, so
 * the layout must contain every listed id. The fields are written directly, so they must not be
 * private in the activity. unbind nulls every field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.lantadex.huiyi.muying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class BabyInfoActivity_ViewBinding<T extends BabyInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BabyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBabyHeadSetting = Utils.findRequiredViewAsType(source, R.id.baby_head_setting, "field 'mBabyHeadSetting'", LinearLayout.class);
        target.mBabyHead = Utils.findRequiredViewAsType(source, R.id.baby_head, "field 'mBabyHead'", RemoteImageView.class);
        target.mInputBabyName = Utils.findRequiredViewAsType(source, R.id.input_baby_name, "field 'mInputBabyName'", EditText.class);
        target.mInputBabySex = Utils.findRequiredViewAsType(source, R.id.input_baby_sex, "field 'mInputBabySex'", TextView.class);
        target.mInputBabyBirthday = Utils.findRequiredViewAsType(source, R.id.input_baby_birthday, "field 'mInputBabyBirthday'", TextView.class);
        target.mInputBabyWeight = Utils.findRequiredViewAsType(source, R.id.input_baby_weight, "field 'mInputBabyWeight'", EditText.class);
        target.mInputBabyHeight = Utils.findRequiredViewAsType(source, R.id.input_baby_height, "field 'mInputBabyHeight'", EditText.class);
        target.mBabyInfoSave = Utils.findRequiredViewAsType(source, R.id.baby_info_save, "field 'mBabyInfoSave'", SuperTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so that the null check and the clearing act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBabyHeadSetting = null;
        target.mBabyHead = null;
        target.mInputBabyName = null;
        target.mInputBabySex = null;
        target.mInputBabyBirthday = null;
        target.mInputBabyWeight = null;
        target.mInputBabyHeight = null;
        target.mBabyInfoSave = null;

        // Clearing the target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
