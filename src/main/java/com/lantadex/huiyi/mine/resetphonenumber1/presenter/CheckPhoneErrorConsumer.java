package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

/**
 * Routes failures to onCheckPhoneError.
 */
final class CheckPhoneErrorConsumer implements io.a.f.g {

    private final ResetPhonePresenterImpl presenter;

    private CheckPhoneErrorConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.a.f.g of(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneErrorConsumer(presenter);
    }

    private static io.a.f.g create(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneErrorConsumer(presenter);
    }

    /**
     * A non-Throwable value throws ClassCastException before the presenter is called.
     */
    @Override
    public void accept(Object value) {
        this.presenter.onCheckPhoneError((Throwable)value);
    }
}
