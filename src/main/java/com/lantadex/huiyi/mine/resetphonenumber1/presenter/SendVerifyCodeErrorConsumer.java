/*
 * Passes errors from the send-code Observable to the presenter's onSendVerifyCodeError, which
 * hides progress and shows the error message. The emitted value is cast to Throwable.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

final class SendVerifyCodeErrorConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;

    private SendVerifyCodeErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter) {
        return new SendVerifyCodeErrorConsumer(presenter);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter) {
        return new SendVerifyCodeErrorConsumer(presenter);
    }

    @Override
    public void accept(Object value) {
        // The cast holds because RxJava always passes a Throwable to the error callback.
        this.presenter.onSendVerifyCodeError((Throwable)value);
    }
}
