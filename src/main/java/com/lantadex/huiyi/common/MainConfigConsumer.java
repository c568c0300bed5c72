/*
 * Passes a loaded MainConfig to AppConfig.onMainConfigLoaded, with the owner set once through of
 * and create and never changed.
 */
package com.lantadex.huiyi.common;

import com.lantadex.huiyi.common.api.response.MainConfig;

import io.reactivex.functions.Consumer;

/**
 * Hands a loaded main configuration to its owner.
 */
final class MainConfigConsumer implements Consumer{
    private final AppConfig owner;

    private MainConfigConsumer(AppConfig owner) {
        this.owner = owner;
    }

    public static Consumer of(AppConfig owner){
        return create(owner);
    }

    private static Consumer create(AppConfig ownerIns) {
        return new MainConfigConsumer(ownerIns);
    }

    @Override
    public void accept(Object pars1) throws Exception {
        // The owner must be non-null, since it is first dereferenced here and not in the
        // constructor.
        owner.onMainConfigLoaded((MainConfig)pars1);
    }
}
