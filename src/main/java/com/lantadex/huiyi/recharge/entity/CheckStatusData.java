/*
 * Holds a single status string, which has no setter.
 */
package com.lantadex.huiyi.recharge.entity;

public class CheckStatusData {
    private String status;

    public String getStatus() {
        return status;
    }

}
