/*
 * Declares the algorithm's entry points, each taking samples as a List<Float>. The first
 * fullanalyse returns its AlgorithmResult directly, while the second hands one to an
 * AlgorithmResultListener. processEcgData and insparaHrvData return their own result types.
 */
package com.torvolio.ecgcard.algorithm.interfaces;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.InsparaData;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;
import com.torvolio.ecgcard.algorithm.callback.AlgorithmResultListener;

import java.util.List;

/**
 * The ECG algorithm behind AlgorithmManager; DefaultFilterAlgorithm is the card's own.
 */
public interface IFilterAlgorithm {
    int dataModified(int[] data, boolean[] isContinuous);

    AlgorithmResult fullanalyse(List<Float> validEcgRawData, int analmin, int analmax, int healthMode, double uperLimit, double midLimit, int algorithmThreshold, double leadratio, int extend0, double gain0, double NEW_RESOLVE_FACTOR);

    /**
     * Returns nothing; the result comes through the listener, which per AlgorithmResultListener is
     * called on the analysing thread.
     */
    void fullanalyse(List<Float> ecgRawData, int startIndex, int endIndex, int algorithmThreshold, double leadRatio, double baseThresholdRatio, int algorithmHeartRate, double mUpperLimit, int detectionType, double mDecayFactor, double mNumDecrement, AlgorithmResultListener analysisResult);

    InsparaData insparaHrvData(List<Float> validEcgRawData, int leadOff, int mode, long createTimeStamp, int detectEcgTime, int sampleRate);

    RealECGData processEcgData(List<Float> ecgRawData, long createTimeStamp, int serialNumber);
}
