/*
 * Click listener that captures an adapter, a baby list bean and a row's view holder when it is
 * built. On click it passes them, with the clicked view, to adapter.onBabyShowClick. Instances
 * come only from the static create factory because the constructor is private.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.muying.entity.BabyListData;

final class BaomaDetailClickListener implements View.OnClickListener {
  private final BaomaDetailAdapter adapter;
  private final BabyListData.BabyListBean bean;
  private final BaseViewHolder holder;

  private BaomaDetailClickListener(BaomaDetailAdapter adapter, BabyListData.BabyListBean bean,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.bean = bean;
    this.holder = holder;
  }

  public static View.OnClickListener create(BaomaDetailAdapter adapter,
      BabyListData.BabyListBean bean, BaseViewHolder holder) {
    return new BaomaDetailClickListener(adapter, bean, holder);
  }

  @java.lang.Override
  public void onClick(View view) {
    adapter.onBabyShowClick(bean, holder, view);
  }
}
