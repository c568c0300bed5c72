// Stand-in for RongCloud CallLib (io.rong.calllib), not served by Maven Central: told of incoming
// calls.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    /** A call came in while the app lacks the camera or microphone permission. */
    void onCheckPermission(RongCallSession callSession);
}
