/*
 * Declares no fields or methods, so an instance holds nothing.
 */
package com.lantadex.huiyi.devices.entity;

public class MemoryCache {
}
