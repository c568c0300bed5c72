package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

/**
 * Sends failures to onChangePhoneError, which hides progress.
 */
final class ChangePhoneErrorConsumer implements io.a.f.g {

    private final ResetPhonePresenterImpl presenter;

    private ChangePhoneErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.a.f.g of(
            ResetPhonePresenterImpl presenter) {
        return new ChangePhoneErrorConsumer(presenter);
    }

    private static io.a.f.g create(
            ResetPhonePresenterImpl presenter) {
        return new ChangePhoneErrorConsumer(presenter);
    }

    /**
     * A non-Throwable value throws ClassCastException before reaching the presenter.
     */
    @Override
    public void accept(Object value) {
        this.presenter.onChangePhoneError((Throwable)value);
    }
}
