package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds an ADActivity and passes it, together with each clicked view, to the static
 * ADActivity.onImageClick.
 */
final class ADActivityClickListener implements View.OnClickListener {
  private final ADActivity activity;

  private ADActivityClickListener(ADActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    ADActivity.onImageClick(activity, view);
  }

  public static View.OnClickListener create(ADActivity activity) {
    return new ADActivityClickListener(activity);
  }
}
