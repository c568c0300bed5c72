/*
 * Pairs the presenter actions of the phone-change flow with the view callbacks the presenter
 * drives. Those callbacks cover progress, the next step, the countdown and messages.
 */
package com.lantadex.huiyi.mine.resetphonenumber1;

import android.content.Context;

public interface ResetPhoneContract {

    interface Presenter {
        void checkPhoneNumber(String newPhoneNumber);

        void sendVerifyCode(String newPhoneNumber);

        void changePhoneNumber(String name,String idNo,String succorName,String relaPhoneNumber,String code);
    }

    interface View2 {
        void setProgressShow(boolean isProgressShow);

        void gotoNext(String number);

        void triggerCountDown();

        void toast(String msg);

        /**
         * Supplies the Context that the presenter uses to launch an activity.
         */
        Context getContent();
    }

}
