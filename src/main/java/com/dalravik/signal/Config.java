/*
 * Holds the library's tunable settings as static fields with built-in defaults, which loadConfig
 * overwrites from a map of text values keyed by the settingKey constants. A key absent from the
 * map leaves its field as it is, so a partial map changes only the settings it names. The fields
 * are shared by the whole process, and the static getters return whatever the latest loadConfig
 * call stored; AppUtils reads isDebug to decide whether to log.
 */
package com.dalravik.signal;

import java.util.Map;

/**
 * configuration of the library
 *
 */
public class Config {
	//current library version
	public static final String version = LibraryInfo.version;
	
	/**
	 * Lookup keys for loadConfig; the caller's map must use exactly these strings, since a key
	 * spelled differently is simply not found and its setting keeps its previous value.
	 */
	public static final String settingKey1 = "阈值比例";
	public static final String settingKey2 = "一次平滑滑窗宽度";
	public static final String settingKey3 = "二次平滑滑窗宽度";
	public static final String settingKey4 = "宽脉冲下阈值";
	public static final String settingKey5 = "宽脉冲上阈值";	
	public static final String settingKey6 = "保存波形到文件";	
	public static final String settingKey7 = "保存结果到文件";	
	public static final String settingKey8 = "保存结果到数据库";	
	public static final String settingKey9 = "显示所有结果";	
	public static final String settingKey10 = "测量类型";
	public static final String settingKey11 = "调试";
	public static final String settingKey12 = "录音线程优先级";	
	
	/*
	 * related values
	 */

	private static float thresholdRatio = 0.8f;
	/**
	 * These values stay in effect until loadConfig finds the matching key.
	 */
	private static int firstSmoothWindow = 7;
	private static int secondSmoothWindow = 5;
	private static int widePulseThreshold = 24;
	private static int widePulseLimit = 80;	
	private static boolean saveWaveToFile = false;
	private static boolean saveResultToFile = false;
	private static boolean saveResultToDatabase = false;
	private static boolean showAllResults = false;
	private static String measureType = "EarTemperatureMachine";
	private static boolean debug = true;
	private static boolean audioRecordPriorityEnabled = false;
	/**
	 * getAudioRecordThreadPriority returns this default even while audioRecordPriorityEnabled is
	 * false; only isAudioRecordPriorityEnabled tells a configured value from it.
	 */
	private static int audioRecordThreadPriority = -16;
	
	/**
	 * 
	 * load configuration information
	 * 
	 * @param settings : the setting item map
	 */
	public static void loadConfig(Map<String, String> settings) {
		// A null map changes nothing.
		if (settings == null) {
			return;
		}
		
		if (settings.get(settingKey1) != null) {
			// Float.valueOf and Integer.valueOf throw NumberFormatException on text that is not a
			// number, such as "abc"; the exception leaves this method, fields assigned before it
			// keep their new values, and later keys are not read.
			thresholdRatio = Float.valueOf(settings.get(settingKey1));
		}
		
		if (settings.get(settingKey2) != null) {
			firstSmoothWindow = Integer.valueOf(settings.get(settingKey2));
		}

		if (settings.get(settingKey3) != null) {
			secondSmoothWindow = Integer.valueOf(settings.get(settingKey3));
		}
		
		if (settings.get(settingKey4) != null) {
			widePulseThreshold = Integer.valueOf(settings.get(settingKey4));
		}

		if (settings.get(settingKey5) != null) {
			widePulseLimit = Integer.valueOf(settings.get(settingKey5));
		}
		
		if (settings.get(settingKey6) != null) {
			// Boolean.valueOf yields true only for "true" in any letter case; any other text, such
			// as "1" or "yes", sets the flag to false rather than leaving the default.
			saveWaveToFile = Boolean.valueOf(settings.get(settingKey6));
		}		
		
		if (settings.get(settingKey7) != null) {
			saveResultToFile = Boolean.valueOf(settings.get(settingKey7));
		}		
		
		if (settings.get(settingKey8) != null) {
			saveResultToDatabase = Boolean.valueOf(settings.get(settingKey8));
		}
		
		if (settings.get(settingKey9) != null) {
			showAllResults = Boolean.valueOf(settings.get(settingKey9));
		}
		
		if (settings.get(settingKey10) != null) {
			measureType = settings.get(settingKey10);
		}
		
		if (settings.get(settingKey11) != null) {
			debug = Boolean.valueOf(settings.get(settingKey11));
		}
		
		//set audio record thread priority
		if (settings.get(settingKey12) != null) {
			// The flag is set before the value is parsed, so if parsing throws, the flag is
			// already true while the priority keeps its old value.
			audioRecordPriorityEnabled = true;
			audioRecordThreadPriority = Integer.valueOf(settings.get(settingKey12));
		}	
	}
	
	/******getters start******/

	public static float getThresholdRatio() {
		return thresholdRatio;
	}

	public static int getFirstSmoothWindow() {
		return firstSmoothWindow;
	}

	public static int getSecondSmoothWindow() {
		return secondSmoothWindow;
	}

	public static int getWidePulseThreshold() {
		return widePulseThreshold;
	}	

	public static int getWidePulseLimit() {
		return widePulseLimit;
	}

	public static boolean isSaveWaveToFile() {
		return saveWaveToFile;
	}
	
	public static boolean isSaveResultToFile() {
		return saveResultToFile;
	}

	public static boolean isSaveResultToDatabase() {
		return saveResultToDatabase;
	}

	public static boolean isShowAllResults() {
		return showAllResults;
	}

	public static String getMeasureType() {
		return measureType;
	}
	
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * get the audio record thread priority
	 * 
	 * @return the configured audio record thread priority
	 */
	public static int getAudioRecordThreadPriority() {
		return audioRecordThreadPriority;
	}

	/**
	 * 
	 * @return whether an audio record thread priority was configured
	 */
	public static boolean isAudioRecordPriorityEnabled() {
		return audioRecordPriorityEnabled;
	}

	/******getters end******/
	
}
