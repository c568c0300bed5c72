package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

/**
 * Sends request failures to onSendVerifyCodeError.
 */
final class SendVerifyCodeErrorConsumer implements io.a.f.g {

    private final ResetPhonePresenterImpl presenter;

    private SendVerifyCodeErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.a.f.g of(
            ResetPhonePresenterImpl presenter) {
        return new SendVerifyCodeErrorConsumer(presenter);
    }

    private static io.a.f.g create(
            ResetPhonePresenterImpl presenter) {
        return new SendVerifyCodeErrorConsumer(presenter);
    }

    /**
     * A non-Throwable value fails the cast before the presenter is reached.
     */
    @Override
    public void accept(Object value) {
        this.presenter.onSendVerifyCodeError((Throwable)value);
    }
}
