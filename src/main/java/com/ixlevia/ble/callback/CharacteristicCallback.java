package com.ixlevia.ble.callback;

/**
 * Adds the hook of an indicated characteristic's value to the success and fail outcomes.
 */
public class CharacteristicCallback extends ResultCallback {
    public void onCharacteristicChanged(String uuid, byte[] data) {
    }
}
