/*
 * RxJava error callback that holds one NewMineFragment and hands every Throwable it receives
 * straight to that fragment's onBlackListError, so an error subscription needs no lambda.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import io.reactivex.functions.Consumer;

final class MineErrorConsumer implements Consumer<Throwable> {
    public static Consumer<Throwable> create(NewMineFragment fragment) {
        return new MineErrorConsumer(fragment);
    }

    private final NewMineFragment fragment;

    private MineErrorConsumer(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
            fragment.onBlackListError(throwable);

    }
}
