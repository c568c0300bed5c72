/*
 * Success callback for MainService's ad request: it casts the emitted value to AppAd and hands it
 * to showAd, which decides whether to open the ad screen.
 */
package com.lantadex.huiyi.common.service;

import com.lantadex.huiyi.searches.entity.AppAd;

import io.reactivex.functions.Consumer;

final class MainAdConsumer implements Consumer {
    private final MainService service;

    private MainAdConsumer(MainService service) {
        this.service = service;
    }

    public static Consumer forService(MainService service) {
        return new MainAdConsumer(service);
    }

    @Override
    public void accept(Object o) throws Exception {
        service.showAd((AppAd) o);
    }
}
