/*
 * Compares two version strings by their digits and returns 1, 0 or -1; it also returns -1 when
 * either string is null or empty.
 */
package com.torvolio.ecgcard.connector.utils;

import android.text.TextUtils;

public class AppUtils {
    /**
     * 比较版本号大小
     *
     * @param v1 版本1
     * @param v2 版本2
     * @return >0 v1比v2高  <0 低  =0 相同；有一个为空时返回-1
     */
    public static int compareVersion(String v1, String v2) {
        int result = 0;
        if (!TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
            // Strings that match ignoring case return 0 before any parsing happens.
            if (v1.equalsIgnoreCase(v2)) {//如果版本完全匹配
                return result;
            } else {
                // Strips every uppercase V and every dot, then parses what is left as one int, so
                // "V1.2.3" becomes 123.
                v1 = v1.replaceAll("V", "").replace(".", "");
                v2 = v2.replaceAll("V", "").replace(".", "");
                int first = Integer.parseInt(v1);
                int second = Integer.parseInt(v2);
                if (first > second)
                    return 1;
                else if (first == second)
                    return result;
                else return -1;
            }
        }
        return -1;
    }

}
