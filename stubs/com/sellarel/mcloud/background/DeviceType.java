// Stand-in for the measurement device SDK's DeviceType (the SDK is not to be had): the kinds of
// device it knows, each registered once by its worker.
package com.sellarel.mcloud.background;

public enum DeviceType {
    BLOOD_PRESSURE, BLOOD_PRESSURE_TWO, BLOOD_PRESSURE_ARM, BLOOD_PRESSURE_ALL,
    BLOOD_OXYGEN, BLOOD_OXYGEN_TWO, BLOOD_OXYGEN_ALL, OXYGEN_RING,
    BODY_FAT, ELECTRIC_SCALE, ECG, ECG2, TEMPERATURE, EAR_TEMPERATURE, BLOOD_SUGAR, FETAL_HEART,
    URINE, ID_CARD, WELFARE_CARD, WELFARE_CARD_D
}
