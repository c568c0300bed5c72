/*
 * Adapts the presenter to an RxJava Consumer for the change-phone call. At subscribe time it
 * captures the presenter and a number. For each emitted value it casts the value to ApiResponse
 * and calls onChangePhoneResponse with both.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

import com.obtaria.framework.data.network.response.ApiResponse;

final class ChangePhoneConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;
    private final String number;

    private ChangePhoneConsumer(ResetPhonePresenterImpl presenter, String number) {
        this.presenter = presenter;
        this.number = number;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter, String number) {
        return new ChangePhoneConsumer(presenter, number);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter, String number) {
        return new ChangePhoneConsumer(presenter, number);
    }

    @Override
    public void accept(Object value) {
        // Any throwable raised by the handler is rethrown unchanged, so RxJava sees the original
        // exception. This includes a ClassCastException when the value is not an ApiResponse.
        try {
            this.presenter.onChangePhoneResponse(this.number, (ApiResponse)value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast lets a checked exception leave a method that
        // declares none. The RuntimeException return type only exists so callers can write throw.
        throw (T)thrown;
    }
}
