/*
 * Classifies an 11-byte status record: classify checks each byte with its own rule and returns 2
 * (abnormal) if any check fails, otherwise 1 (normal).
 */
package com.k.measure;

/**
 * 对返回的数据进行异常分类：11 项中任意一项异常即视为异常。
 */
public class StatusClassifier {

	private static final int VALUE_NORMAL = 1;
	private static final int VALUE_ABNORMAL = 2;

	private StatusClassifier() {

	}

	/**
	 * data needs at least 11 entries or an ArrayIndexOutOfBoundsException is thrown. Bytes are
	 * signed, so 0xFF arrives as -1 and fails every check.
	 */
	public static int classify(byte[] data) {
		int[] resultFromProtocol = new int[11];
		resultFromProtocol[0] = checkItem0(data[0]);
		resultFromProtocol[1] = checkItem1(data[1]);
		resultFromProtocol[2] = checkItem2(data[2]);
		resultFromProtocol[3] = checkItem3(data[3]);
		// 有效范围 0-6
		resultFromProtocol[4] = checkItemRange0To6(data[4]);
		resultFromProtocol[5] = checkItem5(data[5]);
		// 有效范围 1-5
		resultFromProtocol[6] = checkItemRange1To5(data[6]);
		resultFromProtocol[7] = checkItem7(data[7]);
		resultFromProtocol[8] = checkItem8(data[8]);
		resultFromProtocol[9] = checkItem9(data[9]);
		resultFromProtocol[10] = checkItem10(data[10]);
		// 任意一项异常即返回异常
		for (int result : resultFromProtocol) {
			if (result == VALUE_ABNORMAL) {
				return VALUE_ABNORMAL;
			}
		}
		return VALUE_NORMAL;
	}

	public static int checkItem0(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}

	public static int checkItem1(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}

	public static int checkItem2(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}

	public static int checkItem3(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}

	public static int checkItemRange0To6(int i) {
		// Bounds 0 to 6 inclusive: a data[4] of 7 fails, and classify then returns 2.
		if (i >= 0 && i <= 6) {
			return VALUE_NORMAL;
		} else {
			return VALUE_ABNORMAL;
		}

	}

	public static int checkItem5(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}

	public static int checkItemRange1To5(int i) {
		// Bounds 1 to 5 inclusive: a data[6] of 0 or 6 fails, while 3 passes.
		if (i > 0 && i <= 5) {
			return VALUE_NORMAL;
		} else {
			return VALUE_ABNORMAL;
		}
	}

	public static int checkItem7(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;

	}

	public static int checkItem8(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;

	}

	public static int checkItem9(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;

	}

	public static int checkItem10(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;

	}

	public static int checkItem11(int i) {
		return i == 0 ? VALUE_NORMAL : VALUE_ABNORMAL;
	}
}
