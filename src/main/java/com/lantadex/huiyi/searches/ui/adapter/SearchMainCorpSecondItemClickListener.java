/*
 * Second click listener for a CorpBean.ItemsBean in SearchMainAdapter. It captures the same kind
 * of item as the Corp row listener but routes clicks to the static dispatchCorpPhoneClick, passing
 * the adapter, the item and the clicked view.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.CorpBean;

final class SearchMainCorpSecondItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final CorpBean.ItemsBean bean;

  private SearchMainCorpSecondItemClickListener(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    return new SearchMainCorpSecondItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    return new SearchMainCorpSecondItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchCorpPhoneClick(this.adapter,this.bean,view);
  }
}
