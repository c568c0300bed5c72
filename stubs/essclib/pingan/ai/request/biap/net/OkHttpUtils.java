// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven: its HTTP client setup. The SDK's servers can't be reached here, so no
// request is ever made (see Biap).
package essclib.pingan.ai.request.biap.net;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    public static void init() {
    }
}
