/*
 * Declares how 16-bit audio samples, fed live or read from a file, are turned into lists of
 * DataPacket objects.
 */
package com.dalravik.analysis;

import java.io.File;
import java.util.List;

public interface AudioSignalProcessor {

    void setOutputFile(File file);

    void start();

    void stop();

    void feed(short[] data, int start, int end, int sampleRate);

    List<DataPacket> processSamples(short[] data, int size, int sampleRate, int align);

    List<DataPacket> analyzeFile(File input, boolean isRaw);

}
