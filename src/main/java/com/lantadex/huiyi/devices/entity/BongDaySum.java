package com.lantadex.huiyi.devices.entity;

/**
 * The totals of one day of a wristband, uploaded with BongDayData. No caller reads it.
 */
public class BongDaySum {
}
