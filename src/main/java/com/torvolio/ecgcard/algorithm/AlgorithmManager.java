/*
 * Sends every ECG operation to a replaceable IFilterAlgorithm, which starts as a
 * DefaultFilterAlgorithm. Each public method calls getAlgorithm() and passes its arguments through
 * unchanged, so behaviour and threading depend wholly on the algorithm installed. setAlgorithm can
 * swap it at any time and returns this, so calls can be chained.
 */
package com.torvolio.ecgcard.algorithm;

import android.annotation.SuppressLint;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.InsparaData;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;
import com.torvolio.ecgcard.algorithm.callback.AlgorithmResultListener;
import com.torvolio.ecgcard.algorithm.interfaces.DefaultFilterAlgorithm;
import com.torvolio.ecgcard.algorithm.interfaces.IFilterAlgorithm;

import java.util.List;

@SuppressLint("StaticFieldLeak")
public class AlgorithmManager {
    /**
     * Starts non-null, and setAlgorithm never stores null, so the guard in getAlgorithm does not
     * fire through the shown paths.
     */
    private IFilterAlgorithm algorithm = new DefaultFilterAlgorithm();

    private IFilterAlgorithm getAlgorithm() {
        if (algorithm == null) throw new IllegalArgumentException("you must have one algorithm");
        return algorithm;
    }


    public int dataModified(int[] data, boolean[] isContinuous) {
        return getAlgorithm().dataModified(data, isContinuous);
    }

    public AlgorithmResult fullanalyse(List<Float> validEcgRawData, int analmin, int analmax, int healthMode, double uperLimit, double midLimit, int algorithmThreshold, double leadratio, int extend0, double gain0, double NEW_RESOLVE_FACTOR) {
        return getAlgorithm().fullanalyse(validEcgRawData, analmin, analmax, healthMode, uperLimit, midLimit, algorithmThreshold, leadratio, extend0, gain0, NEW_RESOLVE_FACTOR);
    }

    /**
     * Returns nothing: the result arrives through the listener. With the default algorithm that
     * happens on a newly started thread, so the listener must not assume it runs on the caller's
     * thread.
     */
    public void fullanalyse(List<Float> ecgRawData, int startIndex, int endIndex, int algorithmThreshold, double leadRatio, double baseThresholdRatio, int algorithmHeartRate, double mUpperLimit, int detectionType, double mDecayFactor, double mNumDecrement, AlgorithmResultListener analysisResult) {
        getAlgorithm().fullanalyse(ecgRawData, startIndex, endIndex, algorithmThreshold, leadRatio, baseThresholdRatio, algorithmHeartRate, mUpperLimit, detectionType, mDecayFactor, mNumDecrement, analysisResult);
    }

    public InsparaData insparaHrvData(List<Float> ecgRawData, int leadOff, int mode, long createTime, int serialNumber, int health) {
        return getAlgorithm().insparaHrvData(ecgRawData, leadOff, mode, createTime, serialNumber, health);
    }

    public RealECGData processEcgData(List<Float> ecgRawData, long createTimeStamp, int serialNumber) {
        return getAlgorithm().processEcgData(ecgRawData, createTimeStamp, serialNumber);
    }

    /**
     * A null argument is ignored and the current algorithm is kept, which keeps the field
     * non-null.
     */
    public AlgorithmManager setAlgorithm(IFilterAlgorithm algorithm) {
        if (algorithm != null) this.algorithm = algorithm;
        return this;
    }
}
