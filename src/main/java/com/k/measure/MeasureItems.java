/*
 * Constants shared through an interface: item code strings CODE_ITEM_1 to CODE_ITEM_10, and
 * Chinese display names for measured values covering blood oxygen, heart rate, glucose, body
 * composition, height, blood pressure and ear and oral temperature.
 */
package com.k.measure;

/**
 * 测量项目编码与测量值名称
 */
public interface MeasureItems {
	/**
	 * Codes are plain strings, so any comparison against them must match every character, spaces
	 * included.
	 */
	public static final String CODE_ITEM_1 = "A001 XYA 01";
	public static final String CODE_ITEM_2 = "A002 XYA 01";
	public static final String CODE_ITEM_3 = "A003 XYA 01 ";
	public static final String CODE_ITEM_4 = "A004 XYA 01";
	public static final String CODE_ITEM_5 = "A005 XYA 01";
	public static final String CODE_ITEM_6 = "A006 XYA 01";
	public static final String CODE_ITEM_7 = "A007 GKA 01";
	public static final String CODE_ITEM_8 = "A008 XYA 01";
	public static final String CODE_ITEM_9 = "A009 XYA 01";
	public static final String CODE_ITEM_10 = "A010 KPQ 01";
	
	
	/**
	 * Value names are text labels only; nothing here links a name to an item code.
	 */
	public static final String BLOOD_OXYGEN = "血氧饱和度";
	public static final String HEART_RATE = "心率";

	public static final String BLOOD_GLUCOSE = "血糖";

	public static final String WEIGHT = "体重";
	public static final String BMI = "体质指数(BMI)";
	public static final String BODY_FAT_RATE = "体脂肪率";
	public static final String MUSCLE_MASS = "肌肉含量";
	public static final String BODY_WATER_RATE = "体水分率";
	public static final String VISCERAL_FAT = "内脏脂肪";
	public static final String BONE_MASS = "骨量";
	public static final String BASAL_METABOLIC_RATE = "基础代谢率";
	public static final String HEIGHT = "身高";

	public static final String SYSTOLIC_BP = "收缩压(SBP)";
	public static final String DIASTOLIC_BP = "舒张压(DBP)";
	public static final String EAR_TEMPERATURE="耳温";
	
	public static final String ORAL_TEMPERATURE = "口温";
	
}
