/*
 * Carries one analysis. The constructor fixes the samples, heart rate, premature-beat and
 * atrial-fibrillation values and RRpercent. The emotion, stress, alcholRisk and body-fat fields
 * start at -1, and since the class has only getters it has no way to change them. Nothing is
 * copied: getEcgDatas returns the very list the constructor received.
 */
package com.torvolio.ecgcard.algorithm.bean;

import java.util.List;

/**
 * The analysis of a stretch of ECG. Each index is -1 when it could not be worked out (the
 * measuring screen's legend: -1 错误).
 */
public class AlgorithmResult {
    private List<Float> ecgDatas;
    private int heartRate;
    private int emotionIndex = -1;
    private int emotionScore = -1;
    private int stressIndex = -1;
    private int stressScore = -1;
    private int alcholRiskIndex = -1;
    private int alcholRiskScore = -1;
    /**
     * A ratio, so kept as a double; -1 marks it unknown just like the int indices.
     */
    private double bodyFatRatio = -1;
    private int bodyFatIndex = -1;
    private int prematureBeat;
    private int atrialFibrillation;
    /**
     * Stored as given; the class does no range check on it.
     */
    private double RRpercent;

    public AlgorithmResult(List<Float> ecgDatas, int heartRate, int prematureBeat,
                           int atrialFibrillation, double RRpercent) {
        this.ecgDatas = ecgDatas;
        this.heartRate = heartRate;
        this.prematureBeat = prematureBeat;
        this.atrialFibrillation = atrialFibrillation;
        this.RRpercent = RRpercent;
    }

    public List<Float> getEcgDatas() {
        return ecgDatas;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getEmotionIndex() {
        return emotionIndex;
    }

    public int getEmotionScore() {
        return emotionScore;
    }

    public int getStressIndex() {
        return stressIndex;
    }

    public int getStressScore() {
        return stressScore;
    }

    public int getAlcholRiskIndex() {
        return alcholRiskIndex;
    }

    public int getAlcholRiskScore() {
        return alcholRiskScore;
    }

    public double getBodyFatRatio() {
        return bodyFatRatio;
    }

    public int getBodyFatIndex() {
        return bodyFatIndex;
    }

    public int getPrematureBeat() {
        return prematureBeat;
    }

    public int getAtrialFibrillation() {
        return atrialFibrillation;
    }

    public double getRRpercent() {
        return RRpercent;
    }
}
