package com.lantadex.huiyi.common.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * Reads Chinese resident identity card numbers (18 characters: 6 of region, 8 of birth date
 * yyyyMMdd, 3 of sequence and a check character; the old 15-character form has a yyMMdd date).
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    /** True for an 18-character number whose date and check character are right. */
    public static boolean isValidIdNo(String idNo) {
        if (TextUtils.isEmpty(idNo) || idNo.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNo.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES[sum % 11]) {
            return false;
        }
        int month = Integer.parseInt(idNo.substring(10, 12));
        int day = Integer.parseInt(idNo.substring(12, 14));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    /** The age in whole years today of the holder of the number, or 0 when it has no birth date. */
    public static int getAge(String idNo) {
        if (TextUtils.isEmpty(idNo) || (idNo.length() != 18 && idNo.length() != 15)) {
            return 0;
        }
        String birth = idNo.length() == 18 ? idNo.substring(6, 14) : "19" + idNo.substring(6, 12);
        int year;
        int month;
        int day;
        try {
            year = Integer.parseInt(birth.substring(0, 4));
            month = Integer.parseInt(birth.substring(4, 6));
            day = Integer.parseInt(birth.substring(6, 8));
        } catch (NumberFormatException e) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
