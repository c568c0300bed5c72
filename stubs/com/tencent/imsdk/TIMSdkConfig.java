// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the served SDK (imsdk 5.1.62) runs on its native
// library, which does not load under Robolectric, so this in-memory IM service replaces it.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
