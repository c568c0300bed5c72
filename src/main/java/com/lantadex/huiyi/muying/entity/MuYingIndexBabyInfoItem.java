/*
 * Holder for height, weight, birthDiff, feature and careRemind, which one of two constructors sets
 * and getters expose only for reading.
 */
package com.lantadex.huiyi.muying.entity;

public class MuYingIndexBabyInfoItem {
    private float height;
    private float weight;
    private String birthDiff;
    private String feature;

    public MuYingIndexBabyInfoItem(float height, float weight, String birthDiff, String feature, String careRemind) {
        this.height = height;
        this.weight = weight;
        this.birthDiff = birthDiff;
        this.feature = feature;
        this.careRemind = careRemind;
    }

    /**
     * This form leaves height and weight at 0.0f, so readers cannot tell it apart from a measured
     * zero.
     */
    public MuYingIndexBabyInfoItem(String birthDiff, String feature, String careRemind) {
        this.birthDiff = birthDiff;
        this.feature = feature;
        this.careRemind = careRemind;
    }

    /**
     * Declared below the constructors but still an ordinary instance field, because declaration
     * order does not affect assignment.
     */
    private String careRemind;

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public String getBirthDiff() {
        return birthDiff;
    }

    public String getFeature() {
        return feature;
    }

    public String getCareRemind() {
        return careRemind;
    }
}
