/*
 * Adapts an RxJava Consumer to the glucose meter screen. of wraps the activity, and each accepted
 * value is cast to Boolean and handed to the activity's onPermissionResult.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import io.reactivex.functions.Consumer;

final class GlucoseMeterPermissionAction implements Consumer {

  private final GlucoseMeterActivity  activity;

  private GlucoseMeterPermissionAction(GlucoseMeterActivity target) {
    activity = target;
  }

  public static Consumer of(GlucoseMeterActivity activity) {
    return new GlucoseMeterPermissionAction(activity);
  }

@Override
public void accept(Object depressed1) throws Exception {
  Boolean depressed = (Boolean)depressed1;
      activity.onPermissionResult(depressed);
}
}
