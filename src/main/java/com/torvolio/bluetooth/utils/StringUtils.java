package com.torvolio.bluetooth.utils;

/**
 * Text checks of the card's Bluetooth helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True when the text holds at least one character that is not whitespace. */
    public static boolean isNotBlank(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
