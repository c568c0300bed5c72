/*
 * Binds IMChattingActivity's layout to its fields and action-bar clicks: the constructor looks up
 * each view, assigns it to the target and wires back and setting, and unbind reverses that. It
 * keeps the two clickable views so their listeners can be removed later.
 */
package com.lantadex.huiyi.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class IMChattingActivity_ViewBinding<T extends IMChattingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  private View settingView;

  @UiThread
  public IMChattingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.action_bar_left, "field 'back' and method 'back'");
    target.back = view;
    backView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
    target.imgCustomerService = Utils.findRequiredViewAsType(source, R.id.action_right_img, "field 'imgCustomerService'", ImageView.class);
    target.rlInquiryFinished = Utils.findRequiredViewAsType(source, R.id.rl_inquiry_finished, "field 'rlInquiryFinished'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // This view has no field on the activity; only its click is bound, to setting.
    view = Utils.findRequiredView(source, R.id.action_bar_right, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.actionBarTitle = null;
    target.imgCustomerService = null;
    target.rlInquiryFinished = null;
    target.tvTip = null;
    target.btnContinue = null;

    // Removing the listeners stops them from holding on to the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
