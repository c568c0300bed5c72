/*
 * Sends each String emitted by the phone-check Observable to the presenter's onCheckPhoneSuccess.
 * The presenter creates it through of and passes it as the success callback.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.presenter;

final class CheckPhoneSuccessConsumer implements io.reactivex.functions.Consumer {

    private final ResetPhonePresenterImpl presenter;

    private CheckPhoneSuccessConsumer(ResetPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer of(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneSuccessConsumer(presenter);
    }

    private static io.reactivex.functions.Consumer create(
            ResetPhonePresenterImpl presenter) {
        return new CheckPhoneSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object value) {
        // The view moves on with the string the server returned, not the number the user typed. A
        // non-String value would throw ClassCastException here.
        this.presenter.onCheckPhoneSuccess((String)value);
    }
}
