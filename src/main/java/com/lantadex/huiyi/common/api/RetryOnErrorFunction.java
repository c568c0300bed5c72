/*
 * Error handler shaped for retryWhen: each error from the source is logged through LogUtils and
 * then returned via Observable.error, so the stream ends with that same error.
 */
package com.lantadex.huiyi.common.api;

import com.obtaria.framework.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryOnErrorFunction implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return flatMapErrors(observable);
    }

    public Observable<?> flatMapErrors(Observable<? extends Throwable> observable) throws Exception {
        return observable.flatMap(error -> {
            // Class name and message are joined with no separator, for example
            // "retryWhen:IOExceptionclosed".
            LogUtils.log("retryWhen:" + error.getClass().getSimpleName() + error.getMessage());
            if (error instanceof Exception) {
            }
            return Observable.error(error);
        });
    }
}
