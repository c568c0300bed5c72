/*
 * Routes the error signal of the change-phone Observable to the presenter. It casts the emitted
 * value to Throwable and calls onChangePhoneError. The presenter creates it through of when it
 * subscribes.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

final class ChangePhoneErrorConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;

    private ChangePhoneErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter) {
        return new ChangePhoneErrorConsumer(presenter);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter) {
        return new ChangePhoneErrorConsumer(presenter);
    }

    @Override
    public void accept(Object value) {
        // RxJava's error callback always receives a Throwable, so this cast holds for that use.
        this.presenter.onChangePhoneError((Throwable)value);
    }
}
