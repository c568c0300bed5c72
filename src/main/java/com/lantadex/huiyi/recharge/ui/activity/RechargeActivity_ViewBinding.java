/*
 * Connects RechargeActivity's view fields to the views of a layout and later disconnects them, in
 * ButterKnife's binding style. The constructor looks up each view by id in source and assigns it
 * straight onto the target, and unbind clears those fields and the held target, so it can run only
 * once per binding.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Annotated for the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws naming the quoted field when the id is absent from source, so a
    // layout lacking any of these ids fails here at bind time.
    target.mNameSelect = Utils.findRequiredView(source, R.id.recharge_name_select, "field 'mNameSelect'");
    target.mAccountSelect = Utils.findRequiredView(source, R.id.recharge_account_select, "field 'mAccountSelect'");
    // findRequiredViewAsType also casts, so a view of another class under this id fails at bind
    // time too.
    target.mName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.recharge_account, "field 'mAccount'", TextView.class);
    target.mNameMore = Utils.findRequiredViewAsType(source, R.id.recharge_name_more, "field 'mNameMore'", TextView.class);
    target.mAccountMore = Utils.findRequiredViewAsType(source, R.id.recharge_account_more, "field 'mAccountMore'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.recharge_delete, "field 'mDelete'", ImageView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'mBalance'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'mMoney'", EditText.class);
    // mPayZFB and mPayWeiXin are bound as plain Views, while mZFB and mWeiXin take the CheckBox
    // inside each.
    target.mPayZFB = Utils.findRequiredView(source, R.id.recharge_pay_zfb, "field 'mPayZFB'");
    target.mPayWeiXin = Utils.findRequiredView(source, R.id.recharge_pay_weixin, "field 'mPayWeiXin'");
    target.mZFB = Utils.findRequiredViewAsType(source, R.id.recharge_pay_zfb_cb, "field 'mZFB'", CheckBox.class);
    target.mWeiXin = Utils.findRequiredViewAsType(source, R.id.recharge_pay_weixin_cb, "field 'mWeiXin'", CheckBox.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.recharge_notice, "field 'mNotice'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'mConfirm'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.recharge_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameSelect = null;
    target.mAccountSelect = null;
    target.mName = null;
    target.mAccount = null;
    target.mNameMore = null;
    target.mAccountMore = null;
    target.mDelete = null;
    target.mBalance = null;
    target.mMoney = null;
    target.mPayZFB = null;
    target.mPayWeiXin = null;
    target.mZFB = null;
    target.mWeiXin = null;
    target.mNotice = null;
    target.mConfirm = null;
    target.mRefresh = null;

    // Clearing the target last stops the binding itself from referencing the activity.
    this.target = null;
  }
}
