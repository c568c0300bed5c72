/*
 * Checks that ResultAnalyzer turns a framed glucose result into raw fields and a readable record,
 * and returns null for a frame with a wrong checksum, one cut short and an empty one. frame adds
 * the marker header and computes the checksum, so each test writes only the body.
 */
package com.dalravik.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalravik.signal.Packet;
import com.dalravik.signal.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultAnalyzerTest {

    /** Seven 0xAA, 0xAB, then the body and its checksum (0xFF xor the body after the length). */
    static DataPacket frame(int type, int... body) {
        List<Short> payload = new ArrayList<Short>();
        for (int i = 0; i < 7; i++) {
            payload.add((short) 0xAA);
        }
        payload.add((short) 0xAB);
        int check = 0xFF;
        for (int i = 0; i < body.length; i++) {
            payload.add((short) body[i]);
            // The length byte stays out of the checksum: for the body 2, 0x01, 0x50 it is 0xFF ^
            // 0x01 ^ 0x50 = 0xAE.
            if (i > 0) {
                check ^= body[i];
            }
        }
        payload.add((short) check);
        return new DataPacket(type, payload);
    }

    private final ResultAnalyzer analyzer = new ResultAnalyzer();

    @Test
    public void decodesGlucoseResultPacket() {
        // length 5: function 1, status id 0x50 with type 5 (glucose), reserved, value 0x021C
        DataPacket packet = frame(22, 5, 0xF1, 0x55, 0, 0x02, 0x1C);

        Packet parsed = analyzer.parsePacket(packet);
        assertEquals(3, parsed.packetInfo);
        assertEquals(0xF1, parsed.function);
        assertEquals(0x55, parsed.status);
        // Of the five bytes after the length, only the value bytes 0x02 and 0x1C are expected in
        // data.
        assertEquals(2, parsed.data.length);
        assertEquals(0x1C, parsed.data[1]);

        PacketInfo info = analyzer.decodeRecord(packet);
        // decodeRecord is expected to give function 1 from 0xF1 and status 0x50 from 0x55; 0x021C
        // is 540, which the record shows as 5.4.
        assertEquals(1, info.function);
        assertEquals(0x50, info.status);
        assertTrue(info.data, info.data.startsWith("终端正常，测量完成，请拔除试片"));
        assertTrue(info.data, info.data.contains("血糖:5.4mmol/L"));
        assertTrue(analyzer.isAnalyzing());
    }

    @Test
    public void rejectsMalformedFrames() {
        DataPacket badChecksum = frame(22, 2, 0x01, 0x50);
        badChecksum.payload.set(badChecksum.payload.size() - 1, (short) 0);
        assertNull(analyzer.parsePacket(badChecksum));

        DataPacket truncated = frame(22, 5, 0xF1, 0x55, 0, 0x02, 0x1C);
        // Eleven entries keep the header, the length byte and two body bytes, short of the five
        // declared bytes and the checksum.
        truncated.payload = truncated.payload.subList(0, 11);
        assertNull(analyzer.parsePacket(truncated));

        assertNull(analyzer.parsePacket(new DataPacket(22, new ArrayList<Short>())));
    }
}
