/*
 * Declares no fields or methods; it serves only as BongMainAdapter's item type.
 */
package com.lantadex.huiyi.devices.entity;

public class BongMainData {
}
