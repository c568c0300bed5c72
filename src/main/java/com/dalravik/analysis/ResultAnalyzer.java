/*
 * Turns DataPacket payloads into readable results. parsePacket finds a frame through
 * AppUtils.findFrameEnd, checks its length and XOR checksum, and fills a Packet. decodeRecord
 * finds seven or more 0xAA values ended by 0xAB and decodes fields by packet type into a
 * PacketInfo, whose data text joins a status message with measurement details. describe and
 * toHexString render payloads as hex, and decodeRecord sets the analyzing flag that isAnalyzing
 * reads under the same lock.
 */
package com.dalravik.analysis;

import com.dalravik.signal.AppUtils;
import com.dalravik.signal.Packet;
import com.dalravik.signal.PacketInfo;
import com.dalravik.signal.StatusMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果分析器
 *
 */
public class ResultAnalyzer {
    private final static String TAG = "AudioResultAnalyzer";
    /**
     * Cleared at the start of each decodeRecord call and set true only on some type 22 and type 1
     * paths, so it describes the latest decoded packet.
     */
    private boolean analyzing = false;

    public synchronized boolean isAnalyzing() {
        return analyzing;
    }

    /**
     * Returns null when no frame is found, when too few values follow, or when the checksum fails.
     * Otherwise packetInfo counts the fields present: 1 for function only, 2 once status is read,
     * 3 once data is copied.
     */
    public Packet parsePacket(DataPacket packet) {
        List<Short> data = new ArrayList<Short>();
        data.addAll(packet.payload);

        Packet result = new Packet();

        int index = AppUtils.findFrameEnd(data);

        if (index == -1) {
            AppUtils.logError(TAG, "错误数据包:未找到起始");
            return null;
        }

        // The value at index gives how many values follow it before the checksum, so the frame
        // needs index + length + 2 values in all, which the next test checks.
        short length = data.get(index);


        // 不完整
        if (data.size() - index - 2 < length) {
            AppUtils.logError(TAG, "错误数据包:数据包不完整");
            return null;
        }

        // The checksum starts at 0xFF and XORs in each of the length values; for example 01 02 03
        // gives FE, then FC, then FF, which must equal the value after them.
        short verify = 0xFF;
        for (int i = 0; i < length; i++) {
            verify ^= data.get(index + i + 1);
        }

        // 验证不正确
        if (verify != data.get(index + length + 1)) {
            AppUtils.logError(TAG, "错误数据包:校验错误");
            return null;
        }

        result.function = data.get(index + 1);
        result.packetInfo = 1;

        if (length >= 2) {
            // 状态与ID
            result.status = data.get(index + 2);
            result.packetInfo = 2;

            if (length >= 3) {
                // 保留
                result.reserved = data.get(index + 3);
            } else {
                return result;
            }

            // 数据
            if (length >= 4) {
                result.allocateData(length - 3);
                for (int i = 0; i < length - 3; i++) {
                    result.data[i] = data.get(index + 4 + i);
                }
            } else {
                return result;
            }

            result.packetInfo = 3;

        } else {

            return result;
        }

        return result;
    }

    /**
     * 解释数据包
     *
     * @param packet 数据包
     * @return 解释结果
     */
    public synchronized PacketInfo decodeRecord(DataPacket packet) {
        int type = packet.type;
        List<Short> data = new ArrayList<Short>();
        data.addAll(packet.payload);

        PacketInfo record = new PacketInfo();
        record.packetInfo = type;

        String extra = "";

        // index points just past the 0xAB marker and every branch reads relative to it; without a
        // marker no field is decoded.
        int index = findFrameStart(data);
        analyzing = false;
        if (index == -1) {
            extra = "";
        } else {
            switch (type) {
                // Types 0 and -1 dump the whole payload as hex; type 255 does so only when the
                // value after the marker is 0x01.
                case 0:
                    extra = "多包:" + toHexString(data);
                    analyzing = false;
                    break;
                case 255:
                    if (data.get(index) == 0x01) {
                        extra = "回音:" + toHexString(data);
                    }
                    analyzing = false;
                    break;
                case -1:
                    extra = "错误:" + toHexString(data);
                    analyzing = false;
                    break;
                case 21:
                    // The value after the marker must be 0x03. Function is the low nibble of the
                    // next value, and the value after that gives the status id as its high nibble
                    // and the status as its low nibble; for example 0x25 gives 0x20 and 5.
                    short ssFunction = (short) (data.get(index + 1) & 0x0F);
                    short ssStatusId = (short) (data.get(index + 2) & 0xF0);
                    short ssStatus = (short) (data.get(index + 2) & 0x0F);
                    if (data.get(index) != 0x03) {
                        analyzing = false;
                        break;
                    }
                    record.function = ssFunction;
                    record.status = ssStatusId;
                    record.data = StatusMessages.getStatusMessage(ssStatus, ssStatusId);
                    analyzing = false;
                    break;
                case 22:
                    short llFunction = (short) (data.get(index + 1) & 0x0F);
                    short llStatusId = (short) (data.get(index + 2) & 0xF0);
                    short llStatus = (short) (data.get(index + 2) & 0x0F);
                    // Only markers 0x05, 0x07 and 0x08 are decoded. Any other marker still leaves
                    // analyzing true, while a frame shorter than index+6 values leaves it false
                    // because that break skips the final assignment.
                    if ((data.get(index) != 0x05) && (data.get(index) != 0x07) && (data.get(index) != 0x08)) {
                        analyzing = true;
                        break;
                    }
                    record.function = llFunction;
                    record.status = llStatusId;
                    record.data = StatusMessages.getStatusMessage(llStatus, llStatusId);
                    if (data.size() < index + 6) {
                        break;
                    }
                    short llTempStart = data.get(index + 4);
                    short llTempEnd = data.get(index + 5);
                    switch (llStatus) {
                        // Status 4 reads whole degrees plus hundredths, for example 36 and 50 give
                        // 36.5℃.
                        case 4:
                            // 耳温
                            extra += "\n\t耳温:" + String.valueOf((float) (llTempEnd * 0.01) + llTempStart)
                                    + "℃";
                            break;
                        // Status 5 is a big-endian count of hundredths, for example 0x02 and 0x0E
                        // give 526, shown as 5.26 mmol/L; FF FF and 00 00 are reported as too high
                        // and too low instead.
                        case 5:
                            // 血糖
                            if ((llTempStart == 0xFF) && (llTempEnd == 0xFF)) {
                                extra += "\n\t" + "血糖值过高";
                            } else if ((llTempStart == 0x00) && (llTempEnd == 0x00)) {
                                extra += "\n\t" + "血糖值过低";
                            } else {
                                String glucose = String.valueOf((float) ((llTempStart * 256 + llTempEnd) * 0.01));
                                extra += "\n\t" + "血糖:" + glucose + "mmol/L";

                                // Markers 0x07 and 0x08 add a voltage in tenths from index+6 and
                                // index+7, for example 0x01 0x2C gives 300, shown as 30.0; 0x08
                                // also appends the value at index+8 as a temperature.
                                if ((data.get(index) == 0x07) || (data.get(index) == 0x08)) {
                                    // 电压
                                    String voltage = String.valueOf(
                                            (float) ((data.get(index + 6) * 256 + data.get(index + 7)) * 0.1));
                                    extra += "  " + "电压:" + voltage + "mV";
                                    if (data.get(index) == 0x08) {
                                        String temperature = String.valueOf(data.get(index + 8));
                                        extra += "  " + "温度:" + temperature + "℃";
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    analyzing = true;
                    break;
                case 1:
                    short ldFunction = (short) (data.get(index + 1) & 0x0F);
                    short ldStatusId = (short) (data.get(index + 2) & 0xF0);
                    short ldStatus = (short) (data.get(index + 2) & 0x0F);
                    // Type 1 needs marker 0x09 and splits function and status like type 21; any
                    // other marker leaves analyzing false.
                    if (data.get(index) != 0x09) {
                        break;
                    }
                    record.function = ldFunction;
                    record.status = ldStatusId;
                    record.data = StatusMessages.getStatusMessage(ldStatus, ldStatusId);
                    List<Short> ldTempStart = new ArrayList<Short>();
                    // Keeps the values from index+4 up to but excluding the last two of the
                    // payload; formatDate renders this slice only when it holds exactly six
                    // values.
                    ldTempStart.addAll(data.subList(index + 4, data.size() - 2));
                    switch (ldStatus) {
                        case 4:
                            // 耳温:
                            extra += "\n\t耳温: " + toHexString(ldTempStart) + ": "
                                    + formatDate(ldTempStart);
                            break;
                        case 5:
                            // 血糖:
                            extra += "\n\t血糖: " + toHexString(ldTempStart) + ": "
                                    + formatDate(ldTempStart);
                            break;
                        default:
                            break;

                    }
                    analyzing = true;
                    break;
                default:
                    extra = "";
                    break;
            }
        }
        // Whatever record.data holds is placed before the detail text, and the joined string
        // becomes record.data.
        extra = record.data + extra;
        record.data = extra;
        return record;
    }

    /***
     * 查找帧起始位置(连续至少7个0xAA后跟0xAB)
     *
     * @param data 数据
     * @return 0xAB之后的位置, 未找到时为-1
     */
    private synchronized int findFrameStart(List<Short> data) {
        if (data == null) {
            return -1;
        }
        final int length = data.size();

        // count is the current run of 0xAA values. Another value after fewer than seven resets it,
        // and after seven or more it must be 0xAB or the run restarts; for example seven 0xAA
        // values then 0xAB at position 7 return 8.
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (data.get(i) == 0xAA) {
                count++;
                continue;
            }

            if (count < 7) {
                count = 0;
                continue;
            }

            if (data.get(i) == 0xAB) {
                return i + 1;
            } else {
                count = 0;
            }
        }

        return -1;
    }

    /***
     * 描述数据包
     *
     * @param packet 数据包
     * @return 描述
     */
    public synchronized String describe(DataPacket packet) {
        int type = packet.type;
        List<Short> data = packet.payload;

        String header = "";
        // Unknown types fall to the default label, and the payload is rendered as it is, without
        // locating a frame.
        switch (type) {
            case -1:
                header = "错误:";
                break;
            case 1:
                header = "状态与ID:";
                break;
            case 21:
                header = "状态:";
                break;
            case 22:
                header = "状态与结果:";
                break;
            case 255:
                header = "回音:";
                break;
            default:
                header = "其它:";
                break;
        }

        return header + toHexString(data);
    }

    /**
     * 转换为十六进制字符串
     *
     * @param data 数据
     * @return 十六进制字符串
     */
    private synchronized String toHexString(List<Short> data) {
        String result = "";
        if (data == null) {
            return result;
        }

        for (int i = 0; i < data.size(); i++) {
            // OR-ing with 0xFFFFFF00 makes an eight-digit hex string, so substring(6) keeps
            // exactly two digits; for example 0x0A becomes ffffff0a, then 0a plus a space.
            result += Integer.toHexString(0xFFFFFF00 | (data.get(i) & 0xFF)).substring(6) + " ";
        }

        return result;
    }

    /**
     * 格式化日期与批号
     *
     * @param data 数据
     * @return 格式化结果
     */
    private String formatDate(List<Short> data) {
        String result = "";
        // Exactly six values are needed: year after a literal 20, month, day, batch, then a
        // big-endian number from the last two, for example 1 and 44 give 300; any other size gives
        // an empty string.
        if ((data == null) || (data.size() != 6)) {
            return result;
        }

        result += "";
        result += "20" + data.get(0) + "年";
        result += data.get(1) + "月";
        result += data.get(2) + "日";
        result += data.get(3) + "批";
        result += data.get(4) * 256 + data.get(5);

        return result;
    }

}
