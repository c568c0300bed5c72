package com.dalravik.signal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lantadex.huiyi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * some utility methods
 *
 */
public class AppUtils {
	
	/**
	 * find the frame header, if found, the start index and the message length
	 * 
	 * @param data : the sample data
	 * @return ParseResult : the parse result
	 */
	public static ParseResult findFrameHeader(short[] data) {
		// Matches exactly seven 170 (0xAA) values followed by 171 (0xAB); a longer run of 170
		// resets here, unlike findFrameEnd, which accepts seven or more.
		int preLength = 7;
		int count = 0;
		int startIndex = -1;	
		
		ParseResult result = new ParseResult();

		// data must be non-null; there is no null check.
		for (int i = 0, length = data.length; i < length; i++) {
			if (data[i] == 170) {
				count++;
			}
			else if ((data[i] == 171) && (count == preLength)) {
				// Points at the first of the seven 170 values.
				startIndex = i - preLength;//0 1 2 3 4 5 6
				break;
			}
			else {
				count = 0;
			}
		}
		
		if (startIndex != -1) {					
			result.startIndex = startIndex;
			
			//get following bytes, get payload data[startIndex+preLength+1] length 
			//if that byte has not arrived yet, count the payload as 0 so the length exceeds the data
			int payloadIndex = startIndex + preLength + 1;
			int payloadLength = (payloadIndex < data.length) ? (int) data[payloadIndex] : 0;
			// Counted from index 0 of data, not from startIndex: start 3 with payload 4 gives 3 +
			// 7 + 1 + 1 + 4 + 1 = 17.
			int msgLength = startIndex + preLength + 1 + 1 + payloadLength + 1;//msglength contains frame footer
			result.length = msgLength;
		}		
		
		// Without a marker both fields stay 0, so a length of 0 signals no frame; startIndex 0 is
		// also a valid hit.
		return result;
	}	
	
	/**
	 * 
	 * get application version
	 * 
	 * @param context
	 * @return version :  the current application version
	 */
	public static String getAppVersion(Context context)
	{
		// Returns an empty string when the name is missing or the lookup throws.
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
			
			if ((version == null) || (version.length() <= 0)) {
				version =  "";
			}
		}
		catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		
		return version;
	}
	
	/**
	 * get current date
	 * 
	 * @return current date
	 */
	public static String getCurrentDate()
	{
		String dateFormat = "yyyy-MM-dd";
		// Uses the device's default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date date = new Date(System.currentTimeMillis()); // 获取当前时间		
		return formatter.format(date);
	}	
	
	/**
	 * get current time
	 * 
	 * @return current time
	 */
	public static String getCurrentTime()
	{
		String dateFormat = "HH:mm:ss";
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date date = new Date(System.currentTimeMillis()); // 获取当前时间		
		return formatter.format(date);
	}	
	
	/**
	 * get the device model
	 * 
	 * @return model
	 */
	public static String getDeviceModel()
	{
		return android.os.Build.MODEL;
	}	
	
	/**
	 * get device information
	 * 
	 * @return device model and release version
	 */
	public static String getDeviceInfo()
	{
		String deviceInfo = "";		
		deviceInfo += "Mobile Type:" + android.os.Build.MODEL + "\n"; 
		deviceInfo += "Release Version:" + android.os.Build.VERSION.RELEASE + "\n"; 

		return deviceInfo;
	}	
	
	/**
	 * get the application information
	 * 
	 * @return application name and version
	 */
	public static String getAppInfo(Context context)
	{
		String appInfo = "";		
		appInfo += "App Name:" + context.getString(R.string.app_name) + "\n"; 
		appInfo += "App Version:" + getAppVersion(context) + "\n"; 
		
		return appInfo;
	}	
	
	/**
	 * get the simple activity name
	 * 
	 * @param activity
	 * @return current activity name
	 */
	public static String getSimpleActivityName(Activity activity) 
	{  
	    // Keeps only the text after the last dot, e.g. "ui.main.MainActivity" gives
	    // "MainActivity".
	    String disStr = activity.getLocalClassName();  
	    while (disStr.indexOf(".") != -1) {  
	    	disStr = disStr.substring(disStr.indexOf(".") + 1);  
		}  
	    return disStr;  
	} 
	
	/**
	 * print debug information
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void printDebug(String tag, String msg) {
		// This and the two log helpers below output nothing unless Config.isDebug() is true.
		if (Config.isDebug()) {
			System.out.println(tag + ":: " + msg);
		}		
	}

	/**
	 * info log
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logInfo(String tag, String msg) {
		if (Config.isDebug()) {
			Log.i(tag, msg);
		}
	}
	
	/**
	 * error log
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logError(String tag, String msg) {
		if (Config.isDebug()) {
			Log.e(tag, msg);
		}
	}
	
	/**
	 * send message to the activity to update UI
	 * 
	 * @param tag
	 * @param handler
	 * @param what
	 * @param arg1
	 * @param arg2
	 * @param obj
	 */
	public static void sendMessage(String tag, Handler handler, int what, int arg1, int arg2, String obj) {
		// With a null handler the message is dropped, and that is logged only in debug mode.
		if (handler != null) {
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			msg.sendToTarget();
		}				
		else {
			logInfo(tag, "send msg failed: handler == null");
		}		
	}
	
	/**
	 * send message to the activity to update UI
	 * which object contains the send message data
	 * 
	 * @param tag
	 * @param handler
	 * @param what
	 * @param arg1
	 * @param arg2
	 * @param obj
	 */
	public static void sendMessage(String tag, Handler handler, int what, int arg1, int arg2, Object obj) {
		// A String argument selects the overload above; this one takes any other object.
		if (handler != null) {
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			msg.sendToTarget();			
		}				
		else {
			logInfo(tag, "send msg failed: handler == null");
		}		
	}	
	
	/**
	 * show toast
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		// A null context shows nothing.
		if (context != null) {
			Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);	
			toast.show();
		}
	}	

	/**
	 * find the index just after the frame marker
	 * 检测找到终止符(共7个10101010，一个10101011)
	 * 
	 * 成功检测到终止符的话，返回end(the end of the frame); 否则，返回-1
	 * 
	 * @param dataObjs : the data that to be find frame end
	 * @return the position of the frame end
	 */
	public static int findFrameEnd(List<Short> dataObjs) {
		// Returns the exclusive end: seven 170 values at 0 to 6 and 171 at 7 give 8; -1 for null
		// input or no marker.
		int end = -1;
		
		if (dataObjs == null) {
			return end;
		}

		int preLength = 7;
		int count = 0;

		for (int i = 0, length = dataObjs.size(); i < length; i++) {
			// The comparison unboxes each Short, so a null element throws NullPointerException.
			if (dataObjs.get(i) == 170) {// 10101010
				count++;
			}
			else if ((count >= preLength) && (dataObjs.get(i) == 171)) {// 10101011
				end = i + 1;
				break;
			}
			else {
				count = 0;
			}
		}		
		
		//if end != -1, find the end index
		return end;
	}		

	/**
	 * format the data to a format date: 年月日批次四位批次号
	 * 
	 * @param data
	 * @return the formatted date and batch number
	 */
	public static String formatDate(List<Short> data) 
	{
		StringBuffer sb = new StringBuffer("");

		// Any size other than six yields an empty string.
		if ((data != null) && (data.size() == 6)) {
			// Parts follow a literal "20" prefix and are appended without zero padding.
			sb.append("20");

			sb.append(data.get(0));

			sb.append("年");

			sb.append(data.get(1));

			sb.append("月");

			sb.append(data.get(2));

			sb.append("日");

			sb.append(data.get(3));

			sb.append("批");

			// The last two values combine high part first: 1 and 2 give 258.
			sb.append(data.get(4) * 256 + data.get(5));
		}

		return sb.toString();
	}	
	
	/**
	 * format the data to a format date: 年月日批次四位批次号
	 * 
	 * @param shortData
	 * @return the formatted date and batch number
	 */
	public static String formatDate(short[] shortData) 
	{
		StringBuffer sb = new StringBuffer("");

		// Same layout and rules as the List overload.
		if ((shortData != null) && (shortData.length == 6)) {		
			sb.append("20");

			sb.append(shortData[0]);

			sb.append("年");

			sb.append(shortData[1]);

			sb.append("月");

			sb.append(shortData[2]);

			sb.append("日");

			sb.append(shortData[3]);

			sb.append("批");

			sb.append(shortData[4] * 256 + shortData[5]);
		}

		return sb.toString();
	}	
	
	
	/**
	 * sleep method
	 * 
	 * @param sleepTime
	 */
	public static void sleep(long sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} 
		catch (InterruptedException e) {
			 // Thread.sleep clears the interrupt flag when it throws, so it is restored here;
			 // the method returns normally.
			 e.printStackTrace();
			 Thread.currentThread().interrupt();
		}				
	}
	
}
