package com.torvolio.ecgcard.algorithm.bean;

import java.util.List;

/**
 * One packet of filtered ECG samples (mV), as the algorithm hands it back from processEcgData.
 */
public class RealECGData {
    public List<Float> ecgData;

    public RealECGData(List<Float> ecgData) {
        this.ecgData = ecgData;
    }
}
