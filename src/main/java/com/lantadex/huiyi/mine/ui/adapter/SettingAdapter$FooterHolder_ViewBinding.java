/*
 * Connects the footer holder's seventeen view fields to the views in its layout and later releases
 * them. The constructor is reached through ButterKnife.bind in SettingAdapter's FooterHolder; it
 * looks up each field by id inside the source view and assigns it straight onto the target. unbind
 * then nulls every field and drops the target. The constructor runs once and unbind at most once,
 * because a second unbind finds the target already null and throws.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class SettingAdapter$FooterHolder_ViewBinding<T extends SettingAdapter.FooterHolder> implements Unbinder {
  /**
   * Holds the footer holder only between construction and unbind; a null value marks the binding
   * as cleared.
   */
  protected T target;

  @UiThread
  public SettingAdapter$FooterHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the footer layout or the view has a different
    // type, with the quoted field name in the message. The layout ids and this field list
    // therefore have to change together, or inflating the footer fails.
    target.resetPhoneNum = Utils.findRequiredViewAsType(source, R.id.reset_phone_num, "field 'resetPhoneNum'", RelativeLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", LinearLayout.class);
    target.windvaneTestPage = Utils.findRequiredViewAsType(source, R.id.windvane_test_page, "field 'windvaneTestPage'", LinearLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", LinearLayout.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", LinearLayout.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetPassword'", LinearLayout.class);
    target.areaHospitalHome = Utils.findRequiredViewAsType(source, R.id.area_hospital_home, "field 'areaHospitalHome'", LinearLayout.class);
    target.seeCooke = Utils.findRequiredViewAsType(source, R.id.see_cookie, "field 'seeCooke'", LinearLayout.class);
    target.seeUa = Utils.findRequiredViewAsType(source, R.id.see_ua, "field 'seeUa'", LinearLayout.class);
    target.testpost = Utils.findRequiredViewAsType(source, R.id.test_post, "field 'testpost'", LinearLayout.class);
    target.h5VersionSetting = Utils.findRequiredViewAsType(source, R.id.fl_h5_version, "field 'h5VersionSetting'", FrameLayout.class);
    target.h5Version = Utils.findRequiredViewAsType(source, R.id.h5_version, "field 'h5Version'", TextView.class);
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", LinearLayout.class);
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOutBtn'", TextView.class);
    target.android_version = Utils.findRequiredViewAsType(source, R.id.android_version, "field 'android_version'", TextView.class);
    target.layoutAndroidVersion = Utils.findRequiredViewAsType(source, R.id.layout_android_version, "field 'layoutAndroidVersion'", FrameLayout.class);
    target.cancellationNum = Utils.findRequiredViewAsType(source, R.id.fl_cancellation_num, "field 'cancellationNum'", RelativeLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must still call this method so that the
   * holder's view references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resetPhoneNum = null;
    target.setting = null;
    target.windvaneTestPage = null;
    target.login = null;
    target.register = null;
    target.resetPassword = null;
    target.areaHospitalHome = null;
    target.seeCooke = null;
    target.seeUa = null;
    target.testpost = null;
    target.h5VersionSetting = null;
    target.h5Version = null;
    target.secret = null;
    target.loginOutBtn = null;
    target.android_version = null;
    target.layoutAndroidVersion = null;
    target.cancellationNum = null;

    // Clearing the reference last lets the null check above detect any later call.
    this.target = null;
  }
}
