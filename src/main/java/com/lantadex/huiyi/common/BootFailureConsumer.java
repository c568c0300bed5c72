/*
 * Forwards a boot page loading error to AppConfig.onBootPageError, and of builds each instance
 * through create with one owner fixed for its lifetime.
 */
package com.lantadex.huiyi.common;

import io.reactivex.functions.Consumer;

/**
 * Hands a boot page loading error to its owner.
 */
final class BootFailureConsumer implements Consumer{
    private final AppConfig owner;

    private BootFailureConsumer(AppConfig owner) {
        this.owner = owner;
    }

    public static Consumer of(AppConfig owner){
        return create(owner);
    }

    private static Consumer create(AppConfig ownerIns) {
        return new BootFailureConsumer(ownerIns);
    }

    @Override
    public void accept(Object pars1) throws Exception {
        // Because Consumer is used as a raw type, this Throwable cast is checked only here, at
        // runtime.
        owner.onBootPageError((Throwable)pars1);
    }
}
