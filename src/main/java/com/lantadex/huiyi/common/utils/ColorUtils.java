/*
 * Blends two packed ARGB colours linearly, channel by channel.
 */
package com.lantadex.huiyi.common.utils;

public class ColorUtils {
    private ColorUtils(){
    }

    /**
     * Each 8-bit channel is start + (end - start) * rt, truncated toward zero; rt 0 gives begin
     * and 1 gives end. From 0xFF000000 to 0xFFFFFFFF at 0.5, each colour channel is 127.5,
     * truncated to 127, giving 0xFF7F7F7F. rt is not clamped.
     */
    public static int blendColor(float rt, int begin, int end) {
        int aStart = (begin >> 24) & 0xFF;
        int rStart = (begin >> 16) & 0xFF;
        int gStart = (begin >> 8) & 0xFF;
        int bStart = begin & 0xFF;

        int aEnd = (end >> 24) & 0xFF;
        int rEnd = (end >> 16) & 0xFF;
        int gEnd = (end >> 8) & 0xFF;
        int bEnd = end & 0xFF;

        int aNow = ((int) ((aEnd - aStart) * rt)) + aStart;
        int rNow = ((int) ((rEnd - rStart) * rt)) + rStart;
        int gNow = ((int) ((gEnd - gStart) * rt)) + gStart;
        int bNow = ((int) ((bEnd - bStart) * rt)) + bStart;

        return (aNow << 24) | (rNow << 16) | (gNow << 8) | bNow;
    }
}
