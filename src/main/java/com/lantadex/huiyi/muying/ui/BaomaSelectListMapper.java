/*
 * Stateless RxJava mapping step, shared as one instance, that casts its input to a List and
 * returns what the selection screen's static patient filter makes of it.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Function;

import java.util.List;

final class BaomaSelectListMapper implements Function {
  private static final BaomaSelectListMapper INSTANCE = new BaomaSelectListMapper();

  private BaomaSelectListMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return BaomaSelectActivity.filterValidPatients((List) value);
  }
}
