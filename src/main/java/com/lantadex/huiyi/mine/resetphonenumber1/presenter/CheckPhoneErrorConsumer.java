/*
 * Sends errors from the phone-check Observable to the presenter's onCheckPhoneError. The emitted
 * value is cast to Throwable, and the consumer is created through of when the presenter
 * subscribes.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

final class CheckPhoneErrorConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;

    private CheckPhoneErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneErrorConsumer(presenter);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneErrorConsumer(presenter);
    }

    @Override
    public void accept(Object value) {
        // Correct only in the error slot of subscribe, where RxJava always passes a Throwable.
        this.presenter.onCheckPhoneError((Throwable)value);
    }
}
