// Stand-in for the measurement device SDK's connection type (the SDK is not to be had): the link
// a worker talks to its device through; the Bluetooth channels are such links.
package com.sellarel.mcloud.background.abHelper;

public interface ClickListenerFactory {
    /** The device this link is connected to, or null. */
    String connectedDevice();
}
