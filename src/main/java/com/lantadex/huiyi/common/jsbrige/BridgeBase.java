/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lantadex.huiyi.common.jsbrige;

public class BridgeBase {
}
