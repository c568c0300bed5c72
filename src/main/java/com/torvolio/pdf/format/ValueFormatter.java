/*
 * Formats an int for display, showing "--" for negative values.
 */
package com.torvolio.pdf.format;

public final class ValueFormatter {

    private static String formatOrDash(int value) {
        return value < 0 ? "--" : String.valueOf(value);
    }
}
