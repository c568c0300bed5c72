/*
 * Binds the views and click handlers of IMChattingDrugActivity in ButterKnife's style. The
 * constructor looks up seven required views by id and assigns them to the target's fields. It then
 * wires the right and left action-bar areas to setting and back through debouncing listeners.
 * Unbind reverses all of this, nulling the fields and detaching both listeners, and may run only
 * once per binding. The two listener views are kept in fields so that unbind can detach them.
 */
package com.lantadex.huiyi.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class  IMChattingDrugActivity_ViewBinding<T extends IMChattingDrugActivity> implements Unbinder {
    protected T target;

    private View viewSetting;
    private View viewBack;

    @UiThread
    public IMChattingDrugActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // message includes the quoted field name. Because this class writes to the target's fields
        // directly, they cannot be private and must match these types.
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
        target.imgCustomerService = Utils.findRequiredViewAsType(source, R.id.action_right_img, "field 'imgCustomerService'", ImageView.class);
        target.rlInquiryFinished = Utils.findRequiredViewAsType(source, R.id.rl_inquiry_finished, "field 'rlInquiryFinished'", RelativeLayout.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
        target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", FrameLayout.class);
        viewSetting = Utils.findRequiredView(source, R.id.action_bar_right, "method 'setting'");
        View view = viewSetting;
        // DebouncingOnClickListener drops a click that arrives right after one it has already
        // handled, so a fast double tap calls setting only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.setting();
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.action_bar_left, "method 'back'");
        view = viewBack;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws here, before touching any field that was
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBarTitle = null;
        target.imgCustomerService = null;
        target.rlInquiryFinished = null;
        target.btnContinue = null;
        target.tvStatus = null;
        target.tvStatusDesc = null;
        target.itemStatus = null;

        // Detaching the listeners means the views stop referring to the anonymous listeners, which
        // in turn hold the target.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
