/*
 * Being abstract with only empty methods, it must be subclassed, and each subclass overrides just
 * the reports it handles.
 */
package com.torvolio.ecgcard.connector.callback;

import com.torvolio.ecgcard.algorithm.bean.RealECGData;

import java.util.List;

/**
 * What an ECG card reports while connected; every hook does nothing by default.
 */
public abstract class DataListener {
    public void receiveTouchMode(int status) {
    }

    public void receiveEcgFilterData(RealECGData realECGData, int arg1) {
    }

    public void receiverHeartRate(int heartRate) {
    }

    public void receiveEcgSourceData(List<Float> list) {
    }

    public void signalInterference(int status) {
    }

    /**
     * Boxed Integer, unlike the int hooks, so a null value can be passed here and to
     * receiveBattery.
     */
    public void receiveBFR(Integer BFR) {
    }

    public void receiveBattery(Integer battery) {
    }

    public void receiveSerial(String serial) {
    }

    public void receiveHardVersion(String version) {
    }
}
