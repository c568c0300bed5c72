/*
 * Binds one DeptListBean to a click: create builds the listener, since the constructor is private,
 * and each click hands that bean and the clicked view to the holder's openDept.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.search.entity.DeptListBean;

final class DeptClickListener implements View.OnClickListener {
  private final DeptDetailAdapter.DetailViewHolder holder;
  private final DeptListBean bean;

  private DeptClickListener(DeptDetailAdapter.DetailViewHolder holder, DeptListBean bean) {
    this.holder = holder;
    this.bean = bean;
  }

  @Override public void onClick(View view) {
    holder.openDept(bean, view);
  }

  public static View.OnClickListener create(DeptDetailAdapter.DetailViewHolder holder,
      DeptListBean bean) {
    return new DeptClickListener(holder, bean);
  }
}
