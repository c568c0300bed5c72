package com.lantadex.huiyi.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.lantadex.huiyi.R;

import java.util.Locale;

/**
 * Text helpers of the search and news lists.
 */
public class StringUtils2 {

    private static final String HIGHLIGHT_START = "<em>";
    private static final String HIGHLIGHT_END = "</em>";

    private StringUtils2() {
    }

    /**
     * The search server marks the matched words of a result with &lt;em&gt;...&lt;/em&gt;: the
     * text without the marks, with the marked words in the highlight colour. Null gives "".
     */
    public static CharSequence highlightKeyword(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        int color = ContextCompat.getColor(context, R.color.search_highlight);
        int index = 0;
        while (index < text.length()) {
            int start = text.indexOf(HIGHLIGHT_START, index);
            if (start < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text, index, start);
            int end = text.indexOf(HIGHLIGHT_END, start + HIGHLIGHT_START.length());
            if (end < 0) {
                builder.append(text.substring(start + HIGHLIGHT_START.length()));
                break;
            }
            int spanStart = builder.length();
            builder.append(text, start + HIGHLIGHT_START.length(), end);
            builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end + HIGHLIGHT_END.length();
        }
        return builder;
    }

    /**
     * A title that starts with a topic "#tag#" with the topic in the highlight colour; null for an
     * empty text.
     */
    public static SpannableStringBuilder highlightHashtag(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.startsWith("#")) {
            int end = text.indexOf('#', 1);
            if (end > 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.search_highlight)),
                        0, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** True when the text contains the query, ignoring case; false when either is empty. */
    public static boolean containsCommonSubstring(String query, String text) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(text)) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** True for a non-empty text of the digits 0 to 9 only. */
    public static boolean isDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
