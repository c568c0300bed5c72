/*
 * Wraps a single String value with a getter and setter.
 */
package com.lantadex.huiyi.devices.entity;

public class Metric {
    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
