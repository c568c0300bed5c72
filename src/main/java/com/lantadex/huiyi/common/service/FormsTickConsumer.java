/*
 * onNext callback for FormsService's sampling stream: it casts each interval tick to Long and
 * passes it to sample, which ignores the value and collects and logs one round of metrics.
 */
package com.lantadex.huiyi.common.service;

import io.reactivex.functions.Consumer;

final class FormsTickConsumer implements Consumer {
    private final FormsService service;

    private FormsTickConsumer(FormsService service) {
        this.service = service;
    }

    public static Consumer forService(FormsService service) {
        return new FormsTickConsumer(service);
    }

    @Override
    public void accept(Object aLong) throws Exception {
        service.sample((Long) aLong);
    }
}
