/*
 * RxJava result consumer that keeps the view and patient from the moment the request was made.
 * When the response arrives it casts it to ApiResponse and passes all three to
 * adapter.onSelectResult, so the handler knows which row and patient the result belongs to.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.data.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

final class BaomaSelectResultConsumer implements Consumer {
  private final BaomaSelectAdapter adapter;
  private final View view;
  private final PatientData data;

  private BaomaSelectResultConsumer(BaomaSelectAdapter adapter, View view, PatientData data) {
    this.adapter = adapter;
    this.view = view;
    this.data = data;
  }

  public static Consumer create(BaomaSelectAdapter adapter, View view, PatientData data) {
    return new BaomaSelectResultConsumer(adapter, view, data);
  }

  @java.lang.Override
  public void accept(Object response) throws Exception {
    adapter.onSelectResult(view, data, (ApiResponse) response);
  }
}
