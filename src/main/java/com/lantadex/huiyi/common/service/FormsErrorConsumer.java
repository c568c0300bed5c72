/*
 * RxJava error callback for FormsService's sampling stream: it casts the error to Throwable and
 * passes it to handleSampleError, which logs it and starts a new interval.
 */
package com.lantadex.huiyi.common.service;

import io.reactivex.functions.Consumer;

final class FormsErrorConsumer implements Consumer {
    private final FormsService service;

    private FormsErrorConsumer(FormsService service) {
        this.service = service;
    }

    public static Consumer forService(FormsService service) {
        return new FormsErrorConsumer(service);
    }



    @Override
    public void accept(Object o) throws Exception {
         service.handleSampleError((Throwable) o);
    }
}
