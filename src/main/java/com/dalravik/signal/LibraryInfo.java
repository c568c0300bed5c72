/*
 * Holds fixed library version text, which Config.version copies, and prints that version between
 * banner lines to standard output.
 */
package com.dalravik.signal;

public class LibraryInfo {
	public static final String version = "V1.0.2.20141219";
	public static final String vendorTag = "XYZ";
	public static final String changeLog = "V1.0.1:fix bug about output." +
			"V1.0.1:fix bug about smoothwindow and open audiorecordThreadPriority set interface.";
	
	/**
	 * print library information
	 */
	public static void printLibraryInfo() {
		System.out.println("/***********" + "Library Information" + "***********");
		System.out.println("version: " + version);
		System.out.println("*****************************************/");
	}	
}
