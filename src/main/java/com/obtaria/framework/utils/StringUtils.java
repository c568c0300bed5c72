package com.obtaria.framework.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Colours every part of the text that stands between two tags and drops the tags, e.g. with
     * tag "#c#", "a#c#b#c#c" shows "abc" with "b" in the colour. A tag without its closing
     * partner colours the rest of the text.
     */
    public static CharSequence replaceAll(String tag, String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] parts = text.split(Pattern.quote(tag), -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            if (i % 2 == 1 && parts[i].length() > 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
