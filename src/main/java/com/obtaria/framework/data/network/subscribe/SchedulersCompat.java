package com.obtaria.framework.data.network.subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers that run the upstream work off the main thread and deliver the results on it.
 */
public class SchedulersCompat {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    private static final Scheduler EXECUTOR_SCHEDULER = Schedulers.from(EXECUTOR);

    private SchedulersCompat() {
    }

    /** Work on the framework's own worker pool. */
    public static <T> ObservableTransformer<T, T> applyExecutorSchedulers() {
        return upstream -> upstream.subscribeOn(EXECUTOR_SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Work on RxJava's I/O threads. */
    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Work on RxJava's computation threads. */
    public static <T> ObservableTransformer<T, T> applyComputationSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
