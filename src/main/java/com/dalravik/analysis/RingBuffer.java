/*
 * Keeps the latest 44100 samples in a fixed circular array. write stores at writeIndex and wraps
 * to 0, while the positional methods reduce a position modulo the capacity and never move
 * writeIndex.
 */
package com.dalravik.analysis;

/**
 * 环形缓存区处理
 *
 */
public class RingBuffer {
    private short[] buffer;
    private final int capacity;
    /**
     * Starts at 0 and is advanced only by write, one slot per sample.
     */
    private int writeIndex;

    public RingBuffer() {
        capacity = 44100;
        buffer = new short[capacity];
    }

    private int nextIndex(int index) {
        if (index + 1 == capacity) {
            return 0;
        } else {
            return index + 1;
        }
    }

    public void writeAll(short[] data) {
        for (int i = 0; i < data.length; i++) {
            write(data[i]);
        }
    }

    public void write(short singleData) {
        buffer[writeIndex] = singleData;
        writeIndex = nextIndex(writeIndex);
    }

    public void writeAt(int position, short[] data) {
        for (int i = 0; i < data.length; i++) {
            setAt(position + i, data[i]);
        }
    }

    /**
     * Position 44105 maps to slot 5, so positions past the end wrap around.
     */
    public void setAt(int position, short singleData) {
        position = position % capacity;
        buffer[position] = singleData;
    }

    public short[] readRange(int position, int length) {
        short[] result = new short[length];

        for (int i = 0; i < length; i++) {
            result[i] = readAt(position + i);
        }

        return result;
    }

    public short readAt(int position) {
        position = position % capacity;
        return buffer[position];
    }

}
