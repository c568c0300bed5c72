/*
 * Declares static native entry points for ECG processing. The static initializer loads two native
 * libraries and then calls init(false), so the first use of the class does this setup once. If a
 * library fails to load, class initialization fails and every method becomes unusable.
 */
package com.torvolio.ecgcard.algorithm.utils;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.InsparaData;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;

public class FilterAlgorithmHelper {
    static {
        System.loadLibrary("carepatch");
        System.loadLibrary("algorithm");
        init(false);
    }


    /**
     * Called from the static block, so it has already run before any other method here.
     */
    public native static void init(boolean isShow);

    public native static RealECGData processEcgData(double[] ecgRawData, long createTimeStamp, int serialNumber);


    public native static AlgorithmResult fullanalyse(double[] ecgData, int begin, int end, int heartbeat, double CALC_FACTOR, double maxValue, int algorithmThreshold, double SAMPLING_RATE, int moveHeartRate, double movePreviousRate, double movePostRate);

    public native static int dataModified(int[] ecg, boolean[] followFollowRatio);

    public native static InsparaData insparaHrvData(double[] ecg, int leadOff, int mode, long createTimeStamp, int serialNumber, int health);


}
