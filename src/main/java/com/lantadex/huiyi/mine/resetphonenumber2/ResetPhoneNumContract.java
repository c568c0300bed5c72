/*
 * A contract between a screen and its presenter: the presenter sends or verifies a code for a
 * phone number with an access token, and the view shows progress, toasts, a resend countdown or
 * the next step.
 */
package com.lantadex.huiyi.mine.resetphonenumber2;

import android.content.Context;

public interface ResetPhoneNumContract {
    interface ResetPhoneNumView {
        void setProgressShow(boolean b);

        void toast(String string);

        void gotoNext();

        /**
         * The presenter uses this Context to open TransparenActivity when sending a code returns
         * result code 435.
         */
        Context getContext();

        void triggerCountDown();
    }

    interface ResetPhoneNumPresenterOps {
        void sendCode(String phoneNum, String accessToken);
        void sendCodeWithDetails(String phoneNum, String accessToken, int attachment,
                                 String id, String name, String title, String content);

        void verifyCode(String phoneNum, String accessToken, String code);
    }
}
