// Stand-in for RongCloud CallLib (io.rong.calllib), not served by Maven Central. Calls come through
// the IM service, which can't be reached here, so no call ever comes in.
package io.rong.calllib;

public class RongCallClient {

    private RongCallClient() {
    }

    /** No call ever comes in, so the listener is never called. */
    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
    }
}
