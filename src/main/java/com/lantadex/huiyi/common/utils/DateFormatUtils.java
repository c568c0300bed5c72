package com.lantadex.huiyi.common.utils;

/**
 * Names a child's age in months the way the vaccination plan shows it: 0 is "出生时", under a year
 * "N月龄", whole years "N岁" and the rest "N岁M月".
 */
public class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static String formatMonth(int monthNum) {
        if (monthNum <= 0) {
            return "出生时";
        }
        if (monthNum < 12) {
            return monthNum + "月龄";
        }
        int years = monthNum / 12;
        int months = monthNum % 12;
        return months == 0 ? years + "岁" : years + "岁" + months + "月";
    }
}
