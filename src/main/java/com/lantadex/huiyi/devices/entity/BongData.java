/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lantadex.huiyi.devices.entity;

public class BongData {
}
