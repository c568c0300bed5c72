/*
 * Forwards a loaded BootPageConfig to AppConfig.onBootPageLoaded, and of is the only way to get an
 * instance, fixing the owner it reports to.
 */
package com.lantadex.huiyi.common;

import com.lantadex.huiyi.common.api.response.BootPageConfig;

import io.reactivex.functions.Consumer;

/**
 * Hands a loaded boot page configuration to its owner.
 */
final class BootPageConfigConsumer implements Consumer{
    private final AppConfig owner;

    private BootPageConfigConsumer(AppConfig owner) {
        this.owner = owner;
    }

    public static Consumer of(AppConfig owner){
        return create(owner);
    }

    private static Consumer create(AppConfig ownerIns) {
        return new BootPageConfigConsumer(ownerIns);
    }

    @Override
    public void accept(Object pars1) throws Exception {
        // A value that is not a BootPageConfig fails this cast with ClassCastException before the
        // owner is called.
        owner.onBootPageLoaded((BootPageConfig)pars1);
    }
}
