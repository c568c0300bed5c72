/*
 * Pairs a SearchMainAdapter with one JibBean.ItemsBean. A click goes to the static
 * SearchMainAdapter.dispatchJibClick with the adapter, that item and the clicked view, so handling
 * stays in the adapter while the listener only remembers which item it belongs to.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.JibBean;

final class SearchMainJibItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final JibBean.ItemsBean bean;

  private SearchMainJibItemClickListener(SearchMainAdapter adapter, JibBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, JibBean.ItemsBean bean) {
    return new SearchMainJibItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, JibBean.ItemsBean bean) {
    return new SearchMainJibItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchJibClick(this.adapter,this.bean,view);
  }
}
