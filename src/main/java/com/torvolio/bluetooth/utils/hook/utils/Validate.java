package com.torvolio.bluetooth.utils.hook.utils;

/**
 * Argument checks of the reflection helpers.
 */
public class Validate {

    private Validate() {
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void isTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
