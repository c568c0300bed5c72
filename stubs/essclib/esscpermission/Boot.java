// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: picks the kind of request.
package essclib.esscpermission;

import android.app.Activity;

import essclib.esscpermission.runtime.Runtime;

public class Boot {
    private final Activity activity;

    Boot(Activity activity) {
        this.activity = activity;
    }

    /** A request for runtime (dangerous) permissions. */
    public Runtime runtime() {
        return new Runtime(activity);
    }
}
