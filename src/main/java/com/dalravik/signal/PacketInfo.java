package com.dalravik.signal;

/**
 * Holds one decoded packet's codes, with the body carried as text.
 */
public class PacketInfo {
	//the packet info code
	public int packetInfo;
	//function code
	public short function;
	//status code
	public short status;
	/**
	 * Starts as an empty string, so data is never null on a new instance.
	 */
	public String data = "";
}
