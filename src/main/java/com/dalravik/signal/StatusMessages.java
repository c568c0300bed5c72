/*
 * Maps a type code and a status code to a display message, using one switch for type code 4 and
 * another for type code 5. The result is kept in a static field shared by all calls, and nothing
 * resets it, so a pair with no matching case returns whatever message the previous call produced,
 * or an empty string before any match.
 */
package com.dalravik.signal;

/**
 * get the status message
 * 
 * the message format is TypeCode + statusCode
 * 
 *
 */
public class StatusMessages {
	
	private static String message = "";
	
	/**
	 * get status message by status code
	 * 
	 * @param typeCode : typeCode 
	 * @param statusCode : statusCode
	 * @return message
	 */
	public static String getStatusMessage(short typeCode, short statusCode) {
		if (typeCode == Protocol.typeCode4) {
			// Labels mix statusCode constants (0x70 to 0xF0) and resultCode constants (0x00 to
			// 0x60); their values never overlap, so no label is duplicated.
			switch (statusCode) {
			case Protocol.statusCode70:
				message = "未定义状态0x70";

				break;

			case Protocol.statusCode80:
				message = "未定义状态0x80";

				break;

			case Protocol.statusCode90:
				message = "传感器故障";

				break;

			case Protocol.statusCodeA0:
				message = "EEPROM故障";

				break;

			case Protocol.statusCodeB0:
				message = "未定义状态0xB0";

				break;

			case Protocol.statusCodeC0:
				message = "未定义状态0xC0";

				break;

			case Protocol.statusCodeD0:
				message = "未定义状态0xD0";

				break;

			case Protocol.statusCodeE0:
				message = "未定义状态0xE0";

				break;

			case Protocol.statusCodeF0:
				message = "未定义状态0xF0";

				break;
			case Protocol.resultCode00:
				message = "终端正常";

				break;

			case Protocol.resultCode16:
				message = "测量温度高于42.2℃";

				break;

			case Protocol.resultCode32:
				message = "测量温度低于32℃";

				break;

			case Protocol.resultCode48:
				message = "环境温度高于40℃";

				break;

			case Protocol.resultCode64:
				message = "环境温度低于10℃";

				break;

			case Protocol.resultCode80:
				message = "电池电量低";

				break;

			case Protocol.resultCode96:
				message = "未定义状态0x60";

				break;
			}
		} 
		else if (typeCode == Protocol.typeCode5) {
			// The same status value picks a different text here: 0x20 (resultCode32) selects a
			// different message under type 5 than under type 4.
			switch (statusCode) {
			case Protocol.resultCode00:
				message = "终端正常";

				break;

			case Protocol.resultCode16:
				message = "终端正常,请插入试片";

				break;

			case Protocol.resultCode32:
				message = "终端正常，请采血并注入试片";

				break;

			case Protocol.resultCode48:
				message = "终端正常，测量中";

				break;

			case Protocol.resultCode64:
				message = "终端正常，测量完成，环境温度位于1℃~9℃，结果仅供参考";

				break;

			case Protocol.resultCode80:
				message = "终端正常，测量完成，请拔除试片";

				break;

			case Protocol.resultCode96:
				message = "终端正常，环境温度高于40℃，测量终止";

				break;

			case Protocol.statusCode70:
				message = "终端正常，环境温度低于1℃，测量终止";

				break;

			case Protocol.statusCode80:
				message = "终端正常，测量故障，使用者移除试片，测量终止";

				break;

			case Protocol.statusCode90:
				message = "终端正常，测量故障，试片已经使用过，测量终止，请更换试片";

				break;

			case Protocol.statusCodeA0:
				message = "终端正常，测量故障，采血量不足，测量终止";

				break;

			case Protocol.statusCodeB0:
				message = "未定义状态0xB0";

				break;

			case Protocol.statusCodeC0:
				message = "终端故障，电池电量低，测量终止";

				break;

			case Protocol.statusCodeD0:
				message = "终端故障，存取记忆体失败，测量终止";

				break;

			case Protocol.statusCodeE0:
				message = "未定义状态0xE0";

				break;

			case Protocol.statusCodeF0:
				message = "未定义状态0xF0";

				break;
			}
		}

		// Returns the shared field, so an unknown typeCode such as 6 also yields the last message
		// set.
		return message;
	}

}
