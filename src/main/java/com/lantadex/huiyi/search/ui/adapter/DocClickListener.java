/*
 * Holds a DoctListBean and two strings fixed by create, which is the only way to build one because
 * the constructor is private, and passes them with the clicked view to the holder's
 * openDoctorDetail on each click.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.search.entity.DoctListBean;

final class DocClickListener implements View.OnClickListener {
  private final DocDetailAdapter.DetailViewHolder holder;
  private final DoctListBean bean;
  private final String firstText;
  private final String secondText;

  private DocClickListener(DocDetailAdapter.DetailViewHolder holder, DoctListBean bean, String firstText, String secondText) {
    this.holder = holder;
    this.bean = bean;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override public void onClick(View view) {
    holder.openDoctorDetail(bean, firstText, secondText, view);
  }

  public static View.OnClickListener create(DocDetailAdapter.DetailViewHolder holder,
      DoctListBean bean, String firstText, String secondText) {
    return new DocClickListener(holder, bean, firstText, secondText);
  }
}
