/*
 * Binds and releases the views of a CorpListAdapter.ContentViewHolder. The constructor looks up
 * each required view in the row layout by resource id and stores it in the holder's fields, and
 * unbind sets those fields back to null. The target reference marks the state: it is non-null
 * after construction and null after unbind.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;

public class CorpListAdapter$ContentViewHolder_ViewBinding<T extends CorpListAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorpListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // mHomeItem is kept as a plain View, so no class check applies to it, while every other lookup
    // also verifies the view's class. A missing id throws, with the quoted field name in the
    // message.
    target.mHomeItem = Utils.findRequiredView(source, R.id.home_item_view, "field 'mHomeItem'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_home_icon, "field 'mIcon'", RoundedImageView.class);
    target.mDis = Utils.findRequiredViewAsType(source, R.id.item_home_dis, "field 'mDis'", TextView.class);
    target.mConditionFirst = Utils.findRequiredViewAsType(source, R.id.item_home_condition_first, "field 'mConditionFirst'", TextView.class);
    target.mConditionSecond = Utils.findRequiredViewAsType(source, R.id.item_home_condition_second, "field 'mConditionSecond'", TextView.class);
    target.mConditionThird = Utils.findRequiredViewAsType(source, R.id.item_home_condition_third, "field 'mConditionThird'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_home_name, "field 'mName'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.item_home_tags, "field 'mTags'", TextView.class);
    target.mWaitOnline = Utils.findRequiredViewAsType(source, R.id.wait_online, "field 'mWaitOnline'", TextView.class);
    target.often_hospital = Utils.findRequiredViewAsType(source, R.id.home_item_often_hospital, "field 'often_hospital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeItem = null;
    target.mIcon = null;
    target.mDis = null;
    target.mConditionFirst = null;
    target.mConditionSecond = null;
    target.mConditionThird = null;
    target.mName = null;
    target.mTags = null;
    target.mWaitOnline = null;
    target.often_hospital = null;

    // Target is cleared last so this binding no longer keeps the holder reachable.
    this.target = null;
  }
}
