package com.dalravik.signal;

/**
 * Both fields stay 0 when AppUtils.findFrameHeader finds no marker.
 */
public class ParseResult {
	//the frame start index
	public int startIndex;
	
	//the message length counted from the start of the data, including the frame footer
	public int length;
}
