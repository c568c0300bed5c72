package com.torvolio.ecgcard.algorithm.callback;

import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;

/**
 * Receives the result of an asynchronous analysis, on the analysing thread.
 */
public abstract class AlgorithmResultListener {
    public void receiveAlgorithmResult(AlgorithmResult result) {
    }
}
