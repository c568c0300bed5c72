/*
 * Adapts the List<Float> data the manager hands over into double[] arrays and forwards them to the
 * static native methods in FilterAlgorithmHelper. The synchronous fullanalyse also replaces
 * non-positive limits with defaults and scales positive ones before the native call. The listener
 * overload runs that synchronous overload on its own new thread.
 */
package com.torvolio.ecgcard.algorithm.interfaces;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.InsparaData;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;
import com.torvolio.ecgcard.algorithm.callback.AlgorithmResultListener;
import com.torvolio.ecgcard.algorithm.utils.FilterAlgorithmHelper;

import java.util.ArrayList;
import java.util.List;

public final class DefaultFilterAlgorithm implements IFilterAlgorithm {
    @Override
    public final int dataModified(int[] data, boolean[] isContinuous) {
        return FilterAlgorithmHelper.dataModified(data, isContinuous);
    }

    @Override
    public final AlgorithmResult fullanalyse(List<Float> validEcgRawData, int analmin, int analmax, int healthMode, double uperLimit, double midLimit, int algorithmThreshold, double leadratio, int extend0, double gain0, double NEW_RESOLVE_FACTOR) {
        // Works on a copy, so the later clear() empties only the copy and leaves the caller's list
        // intact. Unboxing a null element would throw NullPointerException.
        List<Float> addValidDataSampleRate = new ArrayList<>(validEcgRawData);
        double[] ecgValue = new double[addValidDataSampleRate.size()];
        for (int i = 0; i < ecgValue.length; i++) {
            ecgValue[i] = addValidDataSampleRate.get(i);
        }
        // Limits that are zero or negative get fixed defaults (170, 55, 125). Positive upper and
        // mid limits are multiplied by 38.66976; for example, an uperLimit of 2 becomes 77.33952.
        AlgorithmResult analysisResult = FilterAlgorithmHelper.fullanalyse(ecgValue, analmin, analmax, healthMode,
                uperLimit <= 0 ? 170 : uperLimit * 38.66976,
                midLimit <= 0 ? 55 : midLimit * 38.66976,
                algorithmThreshold,
                leadratio <= 0 ? 125 : leadratio,
                extend0, gain0, NEW_RESOLVE_FACTOR);
        addValidDataSampleRate.clear();
        return analysisResult;
    }

    @Override
    public final void fullanalyse(List<Float> ecgRawData, int startIndex, int endIndex, int algorithmThreshold, double leadRatio, double baseThresholdRatio, int algorithmHeartRate, double mUpperLimit, int detectionType, double mDecayFactor, double mNumDecrement, AlgorithmResultListener analysisResult) {
        // Each call starts a separate unpooled thread, so overlapping calls run at the same time.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The arguments go by position into the eleven-parameter overload. For example,
                // leadRatio fills the uperLimit slot and so goes through its defaulting and
                // scaling.
                AlgorithmResult algorithmResult = fullanalyse(ecgRawData, startIndex, endIndex, algorithmThreshold, leadRatio, baseThresholdRatio, algorithmHeartRate, mUpperLimit, detectionType, mDecayFactor, mNumDecrement);
                // A null result or a null listener is dropped silently, with no callback.
                if (algorithmResult != null && analysisResult != null)
                    analysisResult.receiveAlgorithmResult(algorithmResult);
            }
        }).start();
    }

    @Override
    public InsparaData insparaHrvData(List<Float> validEcgRawData, int leadOff, int mode, long createTimeStamp, int detectEcgTime, int sampleRate) {
        // Auto-unboxing turns each Float into a double, and a null element throws
        // NullPointerException.
        double[] ecgValue = new double[validEcgRawData.size()];
        for (int i = 0; i < validEcgRawData.size(); i++) {
            ecgValue[i] = validEcgRawData.get(i);
        }
        return FilterAlgorithmHelper.insparaHrvData(ecgValue, leadOff, mode, createTimeStamp, detectEcgTime, sampleRate);
    }

    @Override
    public RealECGData processEcgData(List<Float> ecgRawData, long createTimeStamp, int serialNumber) {
        double[] ecgValue = new double[ecgRawData.size()];
        for (int i = 0; i < ecgRawData.size(); i++) {
            ecgValue[i] = ecgRawData.get(i);
        }
        return FilterAlgorithmHelper.processEcgData(ecgValue, createTimeStamp, serialNumber);
    }


}
