// Stand-in for the PingAn social-security-card SDK's copy of AndPermission (essclib.esscpermission),
// not served by Maven: told the outcome of a permission request.
package essclib.esscpermission;

public interface Action<T> {
    void onAction(T data);
}
