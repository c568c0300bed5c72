/*
 * Passes each value emitted to it on to the measuring activity's onRecordPermissionResult, cast to
 * Boolean; create is the only way to build one, since the constructor is private.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import io.reactivex.functions.Consumer;

final class ActivityBooleanConsumer implements Consumer {
    private final FetalHeartMeasureActivity activity;

    private ActivityBooleanConsumer(FetalHeartMeasureActivity activity) {
      this.activity = activity;
    }

    public static Consumer create(FetalHeartMeasureActivity activity) {
      return new ActivityBooleanConsumer(activity);
    }

    @Override
    public void accept(Object result) throws Exception {
      activity.onRecordPermissionResult((Boolean) result);
    }
  }
