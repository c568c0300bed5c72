/*
 * Shows a string in a TextView with one style over its whole length and a second style over the
 * first occurrence of a target substring, and returns whether the styled text was set.
 */
package com.lantadex.huiyi.im.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * 高亮
 */
public class HighlightUtils {
    public static boolean highlight(Context context, TextView textView, String str, String targetStr, int defaultStyleRes, int highlightStyleRes) {
        boolean result = false;
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(targetStr)) {
            try {
                // Only the first match is styled. If the target is absent, index is -1 and setSpan
                // throws; the catch below swallows it, and false is returned with the view left
                // untouched.
                int index = str.indexOf(targetStr);
                int length = targetStr.length();
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new TextAppearanceSpan(context, defaultStyleRes),
                        0,
                        str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(context, highlightStyleRes),
                        index,
                        index + length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
