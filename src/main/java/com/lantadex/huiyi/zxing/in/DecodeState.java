package com.lantadex.huiyi.zxing.in;

/**
 * Where the scan that is under way came from. The scanner page only scans for itself.
 */
enum DecodeState {
    NONE
}
