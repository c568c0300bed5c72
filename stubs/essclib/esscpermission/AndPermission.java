// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: the entry of permission requests.
package essclib.esscpermission;

import android.app.Activity;

public class AndPermission {

    private AndPermission() {
    }

    public static Boot with(Activity activity) {
        return new Boot(activity);
    }
}
