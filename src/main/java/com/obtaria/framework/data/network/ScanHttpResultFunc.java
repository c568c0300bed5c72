package com.obtaria.framework.data.network;

/**
 * Unwraps the answers of the scan-to-login endpoints. They use the same envelope and rule as the
 * others, so their own codes (re-login, expired code) arrive as ApiException codes.
 */
public class ScanHttpResultFunc<T> extends HttpResultFunc<T> {
}
