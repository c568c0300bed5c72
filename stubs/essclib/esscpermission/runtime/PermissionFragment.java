// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: the headless fragment that makes the requests and receives their results.
package essclib.esscpermission.runtime;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionFragment extends Fragment {

    private final SparseArray<PermissionRequest> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, PermissionRequest request) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xff + 1;
        pending.put(requestCode, request);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        if (permissions.length == 0) {
            // the request was interrupted: nothing was granted
            request.report(request.getPermissions());
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        request.report(denied);
    }
}
