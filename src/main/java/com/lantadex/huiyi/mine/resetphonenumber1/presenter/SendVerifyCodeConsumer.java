/*
 * Adapts the presenter to an RxJava Consumer for the send-code call. It captures the phone number
 * at subscribe time, because requestVerifyCode does not carry it. Each emitted value is cast to
 * ApiResponse and passed to onSendVerifyCodeResponse together with that number.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

import com.obtaria.framework.data.network.response.ApiResponse;

final class SendVerifyCodeConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;
    private final String number;

    private SendVerifyCodeConsumer(ResetPhonePresenterImpl presenter, String number) {
        this.presenter = presenter;
        this.number = number;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter, String number) {
        return new SendVerifyCodeConsumer(presenter, number);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter, String number) {
        return new SendVerifyCodeConsumer(presenter, number);
    }

    @Override
    public void accept(Object value) {
        // Any throwable raised by the handler is rethrown unchanged rather than wrapped, so RxJava
        // sees the original exception. This includes a ClassCastException when the value is not an
        // ApiResponse.
        try {
            this.presenter.onSendVerifyCodeResponse(this.number, (ApiResponse)value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this lets checked throwables pass without a throws clause.
        // The return type exists only so callers can write throw.
        throw (T)thrown;
    }
}
