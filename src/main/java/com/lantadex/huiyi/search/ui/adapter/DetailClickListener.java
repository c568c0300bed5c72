/*
 * Captures a FuzzySearchSchVo and three strings when create is called, and passes them with the
 * clicked view to the holder's openDetail on every click.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.search.entity.FuzzySearchSchVo;

final class DetailClickListener implements View.OnClickListener {
  private final DetailAdapter.DetailViewHolder holder;
  private final FuzzySearchSchVo vo;
  private final String firstText;
  private final String secondText;
  private final String thirdText;

  /**
   * The three texts are stored as given, so a click reports the values passed at bind time rather
   * than anything read when the click happens.
   */
  private DetailClickListener(DetailAdapter.DetailViewHolder holder, FuzzySearchSchVo vo, String firstText, String secondText, String thirdText) {
    this.holder = holder;
    this.vo = vo;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override public void onClick(View view) {
    this.holder.openDetail(vo, firstText, secondText, thirdText, view);
  }

  public static View.OnClickListener create(DetailAdapter.DetailViewHolder holder,
      FuzzySearchSchVo vo, String firstText, String secondText, String thirdText) {
    return new DetailClickListener(holder, vo, firstText, secondText, thirdText);
  }
}
