/*
 * Passes an error from loading the main configuration to AppConfig.onMainConfigError, using an
 * owner fixed through of.
 */
package com.lantadex.huiyi.common;

import io.reactivex.functions.Consumer;

/**
 * Hands a main configuration loading error to its owner.
 */
final class MainFailureConsumer implements Consumer{
    private final AppConfig owner;

    private MainFailureConsumer(AppConfig owner) {
        this.owner = owner;
    }

    public static Consumer of(AppConfig owner){
        return create(owner);
    }

    private static Consumer create(AppConfig ownerIns) {
        return new MainFailureConsumer(ownerIns);
    }

    @Override
    public void accept(Object pars1) throws Exception {
        // Casting to Throwable is checked only at runtime, because the raw Consumer type accepts
        // any Object.
        owner.onMainConfigError((Throwable)pars1);
    }
}
