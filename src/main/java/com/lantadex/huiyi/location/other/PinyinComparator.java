package com.lantadex.huiyi.location.other;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin initials, for sort letters and tracking codes.
 */
public class PinyinComparator {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * GB2312 level-1 characters are ordered by pinyin: each entry is the area/position code of
     * the first character whose pinyin starts with the letter at the same index of INITIALS.
     */
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * Each common Chinese character becomes the lower-case initial of its pinyin, every other
     * character stays as it is; e.g. "信阳市" gives "xys" and "A区" gives "Aq". Null gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= CODES[i] && code < CODES[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
