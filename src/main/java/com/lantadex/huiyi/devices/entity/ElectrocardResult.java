/*
 * Exposes one public map from String keys to Integer values, without accessors.
 */
package com.lantadex.huiyi.devices.entity;

import java.util.Map;

public class ElectrocardResult {
    public Map<String,Integer> params;
}
