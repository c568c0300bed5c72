/*
 * Static checks for login input: a phone-number pattern test, a minimum-length test, and an
 * EditText filter that caps text at 13 characters and rejects some typed characters.
 */
package com.lantadex.huiyi.login.support;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录使用的输入检查类
 */
public class InputValidator {

    /**
     * 检查电话号
     */
    public static boolean isValidPhone(final String phoneNum){
        boolean isValid = false;
        try{
            // Matches "1" followed by exactly ten digits, e.g. "13800000000". Twelve digits or a
            // leading "2" fails.
            Pattern pattern = Pattern.compile("^1\\d{10}$"); //以1开头的11位数字
            Matcher m = pattern.matcher(phoneNum);
            // A null phoneNum makes matcher throw; the empty catch turns that into false.
            isValid = m.matches();
        }catch(Exception e){

        }
        return isValid;
    }
    /**
     * 检查长度是否大于5
     */
    public static boolean hasMinLength(String string) {
        // True from six characters up, so "abcdef" passes and "abcde" fails. A null string throws.
        return string.length()>5;

    };

    public static void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Room left after the replaced selection is removed. Example: dest holds 11
                // characters, nothing selected (dend equals dstart), so keep is 2.
                int keep = 13 - (dest.length() - (dend - dstart));
                CharSequence charSequence;
                if (keep <= 0) {
                    charSequence = "";
                } else if (keep >= end - start) {
                    // These characters are rejected here and in the truncated case below. Returning
                    // null keeps the source as typed.
                    if (source.toString().equals(" ") || source.toString().contains("w") || source.toString().contains("W") || source.toString().contains("P") || source.toString().contains("p")) { //禁止输入 空格,w,W,P,p
                        charSequence = "";
                    } else
                        charSequence = null; // keep original
                } else {
                    keep += start;
                    // If the cut would end on a high surrogate, step back one so a surrogate pair
                    // is never split. If nothing remains, reject the input.
                    if (Character.isHighSurrogate(source.charAt(keep - 1)) && --keep == start) {
                        charSequence = "";
                    } else {
                        charSequence = source.subSequence(start, keep);
                        String kept = charSequence.toString();
                        // The truncated piece gets the same character check as the full-fit case.
                        if (kept.equals(" ") || kept.contains("w") || kept.contains("W") || kept.contains("P") || kept.contains("p")) { //禁止输入 空格,w,W,P,p
                            charSequence = "";
                        }
                    }
                }
                return charSequence;
            }
        }});
    }
}
