/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.lantadex.huiyi.carddetect.util;

public interface ResultCallback {

}
