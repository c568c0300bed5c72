/*
 * Holds one message's packet info, function and status codes with a short-array payload; data
 * stays null until allocateData sizes it.
 */
package com.dalravik.signal;

import java.util.Arrays;

public class Packet {
	public int packetInfo;	
	public short function;

	public short status;

	//消息体
	public short[] data;
	
	public short reserved;
	
	public void allocateData(int capacity) {
		this.data = new short[capacity];
	}
	
	public void print() {
		System.out.println("packetInfo=" + packetInfo + " ;function=" + function + " ;status=" + status
				+ " ;data=" + Arrays.toString(this.data));
	}
}
