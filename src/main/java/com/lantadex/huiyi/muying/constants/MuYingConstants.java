/*
 * Two shared int constants: FIRST is 0 and SECOND is 1.
 */
package com.lantadex.huiyi.muying.constants;

public interface MuYingConstants {
    final static int FIRST = 0;
    final static int SECOND = 1;
}
