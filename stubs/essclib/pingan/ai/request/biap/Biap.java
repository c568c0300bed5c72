// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven. Its servers can't be reached here: the key exchange is dropped, the version
// check accepts the version the SDK reports (this stand-in is that version), the pay desk address is
// unknown (empty) and a photo check gets no answer (empty), so a face is never verified.
package essclib.pingan.ai.request.biap;

import java.util.Map;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    private boolean versionFlag;

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    /** The key is for the SDK's servers, which can't be reached. */
    public void setConfig(String appKey) {
    }

    /** Sends the app's public key to the SDK's server: unreachable. */
    public void postPublicKey() {
    }

    /** Asks whether this SDK version may be used: the stand-in is that version, so it may. */
    public void checkVersionCode(String sdkVersion) {
        versionFlag = true;
    }

    /** Whether the version check cleared the SDK for use (false until checkVersionCode ran). */
    public boolean getVersionFlag() {
        return versionFlag;
    }

    public String getPayDesk() {
        return "";
    }

    /** Sends the face photo with the request's info for checking; returns the server's JSON answer. */
    public String checkPhoto(Map faceInfo, byte[] photo) {
        return "";
    }
}
