/*
 * takeUntil predicate for FormsService's sampling stream: for each tick it returns the service's
 * destroyed flag, so the interval completes once the service has been destroyed.
 */
package com.lantadex.huiyi.common.service;

import io.reactivex.functions.Predicate;

final class FormsStopPredicate implements Predicate {
    private final FormsService service;

    private FormsStopPredicate(FormsService service) {
        this.service = service;
    }

    public static Predicate forService(FormsService service) {
        return new FormsStopPredicate(service);
    }

    @Override
    public boolean test(Object aLong) throws Exception {
        return service.isDestroyed((Long) aLong);
    }
}
