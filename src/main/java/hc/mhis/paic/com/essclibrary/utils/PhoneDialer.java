package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {

    /** Calls the number at once (needs the CALL_PHONE permission). */
    public static final String TYPE_CALL = "1";

    private PhoneDialer() {
    }

    /**
     * Calls phoneNumber: type "1" calls at once, any other type ("2") opens the dialer with the
     * number filled in.
     */
    public static void callPhone(Activity activity, String phoneNumber, String type) {
        String action = TYPE_CALL.equals(type) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        Intent intent = new Intent(action, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
