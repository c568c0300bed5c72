/*
 * Pairs a SearchMainAdapter with one ZzkBean.ItemsBean. Each click calls the static
 * SearchMainAdapter.dispatchZzkClick with the adapter, that item and the clicked view, leaving all
 * handling to the adapter.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.ZzkBean;

final class SearchMainZzkItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final ZzkBean.ItemsBean bean;

  private SearchMainZzkItemClickListener(SearchMainAdapter adapter, ZzkBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  /**
   * Static factory; the private constructor leaves this as the way to obtain a listener.
   */
  public static View.OnClickListener create(SearchMainAdapter adapter, ZzkBean.ItemsBean bean) {
    return new SearchMainZzkItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, ZzkBean.ItemsBean bean) {
    return new SearchMainZzkItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchZzkClick(this.adapter,this.bean,view);
  }
}
