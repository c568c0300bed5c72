/*
 * findFrameHeader works on a short array and findFrameEnd on a List<Short>, which list builds;
 * both are tried on hand-made frames whose checksum is 0xFF xor the bytes after the length, e.g.
 * 0xFF ^ 0x10 ^ 0x20 = 0xCF.
 */
package com.dalravik.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Frames found in sampled data, samples queued through the circular buffer, and settings. */
public class FrameTest {

    /** Noise, seven 0xAA, 0xAB, length 2, two payload bytes, checksum. */
    static final short[] FRAME = {0, 5, 170, 170, 170, 170, 170, 170, 170, 171, 2, 0x10, 0x20, 0xCF};

    static List<Short> list(short... values) {
        List<Short> list = new ArrayList<Short>();
        for (short v : values) {
            list.add(v);
        }
        return list;
    }

    @Test
    public void findsFrameInSamples() {
        ParseResult header = AppUtils.findFrameHeader(FRAME);
        // The header starts at the first 0xAA, after the two noise samples, and its length is
        // expected to equal the whole array's 14.
        assertEquals(2, header.startIndex);
        assertEquals(FRAME.length, header.length);
        // Index 10 is the length byte, just past the 0xAB at index 9.
        assertEquals(10, AppUtils.findFrameEnd(list(FRAME)));
    }

    @Test
    public void headerNeedsExactlySevenMarkersWhileEndTakesMore() {
        short[] eight = {170, 170, 170, 170, 170, 170, 170, 170, 171, 1, 3, 0xFC};
        // Eight 0xAA before 0xAB give no header (length 0), yet the end is still found at index 9.
        assertEquals(0, AppUtils.findFrameHeader(eight).length);
        assertEquals(9, AppUtils.findFrameEnd(list(eight)));
        // A single 0xAA before 0xAB gives no end, shown as -1.
        assertEquals(-1, AppUtils.findFrameEnd(list((short) 170, (short) 171)));
    }

    @Test
    public void queuedSamplesComeOutInOrder() {
        CircularBuffer buffer = new CircularBuffer(4);
        short[] first = {1, 2};
        short[] second = {3, 4, 5};
        buffer.add(first, 2);
        buffer.add(second, 3);
        // Entries come out in the order they were added, holding the same array that was passed
        // in.
        assertSame(first, buffer.take().samples);
        assertEquals(3, buffer.take().length);
        assertNull(buffer.take());
    }

    @Test
    public void upperPulseSettingSetsTheLimit() {
        Map<String, String> settings = new HashMap<String, String>();
        settings.put(Config.settingKey4, "30");
        settings.put(Config.settingKey5, "90");
        Config.loadConfig(settings);
        assertEquals(30, Config.getWidePulseThreshold());
        assertEquals(90, Config.getWidePulseLimit());
    }
}
