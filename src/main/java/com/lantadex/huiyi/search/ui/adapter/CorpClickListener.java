/*
 * Binds one CorpListBean to a click: create builds the listener, since the constructor is private,
 * and each click hands that bean and the clicked view to the same holder's openDetail.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.search.entity.CorpListBean;

final class CorpClickListener implements View.OnClickListener {
  private final CorpDetailAdapter.DetailViewHolder holder;
  private final CorpListBean bean;

  private CorpClickListener(CorpDetailAdapter.DetailViewHolder holder, CorpListBean bean) {
    this.holder = holder;
    this.bean = bean;
  }

  @Override public void onClick(View view) {
    holder.openDetail(bean, view);
  }

  public static View.OnClickListener create(CorpDetailAdapter.DetailViewHolder holder,
      CorpListBean bean) {
    return new CorpClickListener(holder, bean);
  }
}
