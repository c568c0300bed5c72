package com.lantadex.huiyi.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes a text for a query parameter.
 */
public class UrlEncoder {

    private UrlEncoder() {
    }

    /** The text encoded with the charset (e.g. "UTF-8"); throws when the charset is unknown. */
    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }
}
