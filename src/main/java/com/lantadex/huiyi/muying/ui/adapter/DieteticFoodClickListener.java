/*
 * Click listener that fixes a food bean and its position when the row is bound. It forwards both,
 * with the clicked view, to adapter.onFoodClick, so the handler gets the values captured at bind
 * time.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.muying.entity.CanEatData;

final class DieteticFoodClickListener implements View.OnClickListener {
  private final DieteticHealthAdapter adapter;
  private final CanEatData.FoodDataBean bean;
  private final int position;

  private DieteticFoodClickListener(DieteticHealthAdapter adapter, CanEatData.FoodDataBean bean,
      int position) {
    this.adapter = adapter;
    this.bean = bean;
    this.position = position;
  }

  public static View.OnClickListener create(DieteticHealthAdapter adapter,
      CanEatData.FoodDataBean bean, int position) {
    return new DieteticFoodClickListener(adapter, bean, position);
  }

  @java.lang.Override
  public void onClick(View view) {
    adapter.onFoodClick(bean, position, view);
  }
}
