// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: names the runtime permissions to ask for.
package essclib.esscpermission.runtime;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Runtime {
    private final Activity activity;

    public Runtime(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return new PermissionRequest(activity, permissions.toArray(new String[0]));
    }
}
