// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: asks Android for the permissions not yet granted (through a headless
// fragment) and reports them all granted, or the denied ones.
package essclib.esscpermission.runtime;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import essclib.esscpermission.Action;

public class PermissionRequest {

    private static final String FRAGMENT_TAG = "essclib.esscpermission";

    private final Activity activity;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            report(new ArrayList<String>());
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragment.request(missing.toArray(new String[0]), this);
    }

    List<String> getPermissions() {
        return Arrays.asList(permissions);
    }

    /** deniedPermissions: empty when all are granted. */
    void report(List<String> deniedPermissions) {
        if (deniedPermissions.isEmpty()) {
            if (granted != null) {
                granted.onAction(getPermissions());
            }
        } else if (denied != null) {
            denied.onAction(deniedPermissions);
        }
    }
}
