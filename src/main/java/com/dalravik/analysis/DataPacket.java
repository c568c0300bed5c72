/*
 * Pairs an integer packet type with a list of short payload values. The two-argument constructor
 * keeps the caller's list itself.
 */
package com.dalravik.analysis;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据包
 *
 */
public class DataPacket {
    public int type;// 类型
    public List<Short> payload;// 数据

    public DataPacket() {
        type = 0;
        payload = new ArrayList<Short>();
    }

    public DataPacket(int type, List<Short> payload) {
        this.type = type;
        this.payload = payload;
    }

}
