/*
 * Collects the protocol's numeric codes as constants and groups fixed short-array templates by
 * machine name and integer number. The status, result and type codes feed StatusMessages, where
 * the type code picks a switch and the status code picks a case. Templates are arrays built once
 * at class load; per-machine maps hold them under small integer keys, and machineTemplates maps
 * each machine name constant to its per-machine map, so a lookup goes by name first, then by
 * number.
 */
package com.dalravik.signal;

import java.util.HashMap;
import java.util.Map;

public class Protocol {
    
    //status code 
    public static final short statusCode70 = 0x70;
	   
    /**
     * Values from 0x80 up are above the byte range but fit a short, so they need no cast; being
     * compile-time constants, they can serve as case labels in the switch on a short status code.
     */
    public static final short statusCode80 = 0x80;
    	
    public static final short statusCode90 = 0x90;
    	
	public static final short statusCodeA0 = 0xA0;
    	
	public static final short statusCodeB0 = 0xB0;
    
	public static final short statusCodeC0 = 0xC0;
    
	public static final short statusCodeD0 = 0xD0;	
    
	public static final short statusCodeE0 = 0xE0;   
	
	public static final short statusCodeF0 = 0xF0; 
	
	/**
	 * Integer constants named by their decimal values: 0x15 is 21 and 0x16 is 22.
	 */
	public static final int codeOne = 0x01; 
	
	public static final int codeTwentyOne = 0x15; 
	
	public static final int codeTwentyTwo = 0x16; 
	
	public static final int codeMinusOne = -1; 
	
	/**
	 * ANDing a value with this mask keeps only its low eight bits; for example a short holding -85
	 * gives -85 & 0xFF = 171.
	 */
	public static final int byteMask255 = 0xFF; 
    
    //respond code
	public static final short responseCode00 = 0x00;	
    
	/**
	 * The response codes repeat other values: responseCode70 through responseCodeF0 equal
	 * statusCode70 through statusCodeF0, and responseCode00 through responseCode60 equal
	 * resultCode00 through resultCode96, so two such constants with the same value cannot both
	 * label cases in one switch.
	 */
	public static final short responseCode10 = 0x10;
    	
	public static final short responseCode20 = 0x20;
    	
	public static final short responseCode30 = 0x30;
    	
	public static final short responseCode40 = 0x40;
    	
	public static final short responseCode50 = 0x50;
    	
	public static final short responseCode60 = 0x60;
    
	public static final short responseCode70 = 0x70;
    
	public static final short responseCode80 = 0x80;
    
	public static final short responseCode90 = 0x90;
    
	public static final short responseCodeA0 = 0xA0;
    
	public static final short responseCodeB0 = 0xB0;

	//the name of the ear temperature machine
	public static final String earTemperatureMachineName = "EarTemperatureMachine";
    
	public static final short responseCodeC0 = 0xC0;
    
	public static final short responseCodeD0 = 0xD0;
    
	public static final short responseCodeE0 = 0xE0;
    
	public static final short responseCodeF0 = 0xF0; 
	
	//the blood sugar machine name
	public static final String bloodSugarMachineName = "BloodSugarMachine";
	
	/**********function code start**********/
	public static final int function1 = 0x01;
	
	/**
	 * Function codes are named by their decimal values, e.g. function2 = 0x02; no constant is
	 * defined for 3.
	 */
	public static final int function2 = 0x02;
	
	public static final int function4 = 0x04;
	
	public static final int function5 = 0x05;
	
	public static final int function6 = 0x06;
	
	public static final int function7 = 0x07;
	
	public static final int function8 = 0x08;	
	
	public static final int function9 = 0x09;	
		
	/**
	 * From here the hex and decimal values differ: 0x45 is 69, and so on up to function74 = 0x4A =
	 * 74.
	 */
	public static final int function69 = 0x45;	
	
	public static final int function70 = 0x46;	
	
	public static final int function71 = 0x47;	
	
	public static final int function72 = 0x48;	
	
	public static final int function73 = 0x49;	
	
	public static final int function74 = 0x4A;	
	/**********function code end**********/
	
	//type code
	public static final short typeCode4 = 0x04;	
	
	/**
	 * StatusMessages compares against typeCode4 and typeCode5 to choose between its two message
	 * tables; any other type code matches neither branch.
	 */
	public static final short typeCode5 = 0x05;	
		
	//resultCode 0x00
	public static final short resultCode00 = 0x00;	

	/**
	 * Result codes are named by decimal value: 0x10 = 16, 0x20 = 32, up to 0x60 = 96; they share
	 * values 0x00 to 0x60 with the response codes but not with the status codes, which start at
	 * 0x70.
	 */
	public static final short resultCode16 = 0x10;	
	
	public static final short resultCode32 = 0x20;
	
	public static final short resultCode48 = 0x30;
	
	public static final short resultCode64 = 0x40;
	
	public static final short resultCode80 = 0x50;
	
	public static final short resultCode96 = 0x60;
	
	/**********ear temperature machine templates**********/

	private static final short[] earTemperatureTemplate1 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x31, (short) 0xce, (short) 0x7e, (short) 0x7e };

	/**
	 * Each template is a fixed array of shorts; only its key in earTemperatureTemplates or
	 * bloodSugarTemplates ties it to a number.
	 */
	private static final short[] earTemperatureTemplate2 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x32, (short) 0xcd, (short) 0x7e, (short) 0x7e };

	private static final short[] earTemperatureTemplate4 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x34, (short) 0xcb, (short) 0x7e, (short) 0x7e };

	private static final short[] earTemperatureTemplate6 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,

			(short) 0x7e, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xab, (short) 0x01, (short) 0x36, (short) 0xc9, (short) 0x7e, (short) 0x7e };

	private static final short[] earTemperatureTemplate7 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x37, (short) 0xc8, (short) 0x7e, (short) 0x7e };

	private static final short[] earTemperatureTemplate8 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x38, (short) 0xc7, (short) 0x7e, (short) 0x7e };

	private static final short[] earTemperatureTemplate9 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x39, (short) 0xc6, (short) 0x7e, (short) 0x7e };

	/**
	 * Built with an instance initializer on an anonymous HashMap subclass; that subclass is
	 * serializable through HashMap, hence serialVersionUID. Static fields initialize in textual
	 * order, so the template arrays above must be declared before this map or it would store
	 * nulls. Keys are 1, 2, 4, 6, 7, 8 and 9; get with 3 or 5 returns null.
	 */
	private static final Map<Integer, short[]> earTemperatureTemplates = new HashMap<Integer, short[]>() {
		private static final long serialVersionUID = 1L;

		{
			put(1, earTemperatureTemplate1);
			put(2, earTemperatureTemplate2);
			put(4, earTemperatureTemplate4);
			put(6, earTemperatureTemplate6);
			put(7, earTemperatureTemplate7);
			put(8, earTemperatureTemplate8);
			put(9, earTemperatureTemplate9);
		}
	};
	
	/**********ear temperature machine templates end**********/
	
	
	/**********blood sugar machine templates**********/
	private static final short[] bloodSugarTemplate1 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x31, (short) 0xce, (short) 0x7e, (short) 0x7e };
	
	/**
	 * Holds the same values as earTemperatureTemplate2, as bloodSugarTemplate1 does with
	 * earTemperatureTemplate1, yet each is a separate array, so changing the contents of one
	 * leaves the other as it was.
	 */
	private static final short[] bloodSugarTemplate2 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x32, (short) 0xcd, (short) 0x7e, (short) 0x7e };
	
	private static final short[] bloodSugarTemplate5 = new short[] { (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0x7e, (short) 0xaa, (short) 0xaa,
			(short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xaa, (short) 0xab,
			(short) 0x01, (short) 0x35, (short) 0xca, (short) 0x7e, (short) 0x7e };
	
	/**
	 * Keys 1, 2 and 5 only; a lookup with 4, which the ear-temperature map has, returns null here.
	 */
	private static final Map<Integer, short[]> bloodSugarTemplates = new HashMap<Integer, short[]>() {
		private static final long serialVersionUID = 1L;

		{
			put(1, bloodSugarTemplate1);
			put(2, bloodSugarTemplate2);
			put(5, bloodSugarTemplate5);
		}
	};		
	
	/**********blood sugar machine templates end**********/
	
	/**********machine templates**********/
	public static final Map<String, Map<Integer, short[]>> machineTemplates = new HashMap<String, Map<Integer, short[]>>() {
		private static final long serialVersionUID = 1L;

		{
			// The machine name constants are the outer keys; Config's default measureType is the
			// same text as earTemperatureMachineName. The inner maps are stored by reference, and
			// final fixes only the field, so entries and array contents can still be changed
			// through machineTemplates.
			put(Protocol.earTemperatureMachineName, earTemperatureTemplates);
			put(Protocol.bloodSugarMachineName, bloodSugarTemplates);
		}
	};
	
	/**********machine templates end**********/
}
