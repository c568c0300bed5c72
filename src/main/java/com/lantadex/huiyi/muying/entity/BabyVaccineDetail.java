package com.lantadex.huiyi.muying.entity;

/**
 * What a vaccine is for, how it is given, the rule for giving it and why.
 */
public class BabyVaccineDetail {

    private String name;
    private String effect;
    private String method;
    private String principle;
    private String reason;

    public String getName() {
        return name;
    }

    public String getEffect() {
        return effect;
    }

    public String getMethod() {
        return method;
    }

    public String getPrinciple() {
        return principle;
    }

    public String getReason() {
        return reason;
    }
}
