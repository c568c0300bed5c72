/*
 * Stand-in for the ECG card's native algorithm libraries (libcarepatch, libalgorithm), which
 * can't be had: on the Android host (Robolectric, which instruments this package and skips
 * System.loadLibrary) it implements FilterAlgorithmHelper's native methods that the app reaches.
 * Plain work only: samples pass unfiltered; the analysis finds the R peaks, the heart rate and
 * early beats, and leaves the indices it can't work out at -1.
 */
package com.torvolio.ecgcard.algorithm.utils;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.torvolio.ecgcard.algorithm.utils.FilterAlgorithmHelper", isInAndroidSdk = false)
public class AlgorithmLibrary {
    private static final int SAMPLE_RATE = 250;

    @Implementation
    protected static RealECGData processEcgData(double[] ecgRawData, long createTimeStamp, int serialNumber) {
        List<Float> samples = new ArrayList<>();
        for (double value : ecgRawData) {
            samples.add((float) value);
        }
        return new RealECGData(samples);
    }

    @Implementation
    protected static AlgorithmResult fullanalyse(double[] ecgData, int begin, int end, int heartbeat,
                                                 double CALC_FACTOR, double maxValue, int algorithmThreshold,
                                                 double SAMPLING_RATE, int moveHeartRate,
                                                 double movePreviousRate, double movePostRate) {
        List<Float> samples = new ArrayList<>();
        double max = 0;
        for (int i = begin; i < end; i++) {
            samples.add((float) ecgData[i]);
            max = Math.max(max, ecgData[i]);
        }
        // R peaks: local maxima above 60% of the highest sample, at least 0.3 s apart
        List<Integer> peaks = new ArrayList<>();
        for (int i = begin + 1; i < end - 1; i++) {
            boolean top = ecgData[i] > 0.6 * max && ecgData[i] >= ecgData[i - 1] && ecgData[i] > ecgData[i + 1];
            if (top && (peaks.isEmpty() || i - peaks.get(peaks.size() - 1) >= SAMPLE_RATE * 3 / 10)) {
                peaks.add(i);
            }
        }
        if (peaks.size() < 2) {
            return new AlgorithmResult(samples, 0, 0, 0, 0);
        }
        double meanRr = (peaks.get(peaks.size() - 1) - peaks.get(0)) / (double) (peaks.size() - 1);
        int early = 0;
        double spread = 0;
        for (int i = 1; i < peaks.size(); i++) {
            int rr = peaks.get(i) - peaks.get(i - 1);
            if (rr < 0.8 * meanRr) early++;
            spread += (rr - meanRr) * (rr - meanRr);
        }
        // an irregular rhythm throughout (RR spread over 20% of the mean) reads as fibrillation
        int fibrillation = Math.sqrt(spread / (peaks.size() - 1)) > 0.2 * meanRr ? 1 : 0;
        return new AlgorithmResult(samples, (int) Math.round(60 * SAMPLE_RATE / meanRr), early, fibrillation, 1.0);
    }
}
