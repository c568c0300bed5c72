/*
 * Static date and time helpers built on SimpleDateFormat and Calendar in the device's default time
 * zone. They format millisecond timestamps, parse pattern strings and turn times into Chinese
 * labels such as weekday names, relative ages and 今天/昨天 prefixes. Every method that formats or
 * parses builds its own SimpleDateFormat, and every Calendar is a fresh local, so calls share no
 * mutable state. Several label methods chain together: getWeekTimeLabel parses with parseDate,
 * formats with formatDate and compares weeks through isInWeekOf, while formatSmartTime and
 * isSameDay(long) both rest on isSameDay(Calendar, Calendar).
 */
package com.lantadex.huiyi.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

	public static final String TIME_FORMAT = "HH:mm"; //$NON-NLS-1$

	public static final String CHINESE_YEAR_MONTH_FORMAT = "yyyy年MM月"; //$NON-NLS-1$

	public static final String CHINESE_MONTH_DAY_FORMAT = "MM月dd日"; //$NON-NLS-1$

	public static final String DATE_TIME_12H_FORMAT = "yyyy-MM-dd hh:mm"; //$NON-NLS-1$

	public static final String DATE_FORMAT = "yyyy-MM-dd"; //$NON-NLS-1$

	public static final String MONTH_DAY_12H_FORMAT = "MM-dd hh:mm"; //$NON-NLS-1$

	public static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm"; //$NON-NLS-1$

	/**
	 * '#' is not a SimpleDateFormat pattern letter, so it is copied through as a literal marker in
	 * front of the weekday; getWeekTimeLabel later replaces it with EMPTY for the current week or
	 * with PREVIOUS_WEEK_PREFIX for the previous week.
	 */
	public static final String WEEK_TIME_FORMAT = "#(E) HH:mm"; //$NON-NLS-1$

	public static final String HASH_SYMBOL = "#"; //$NON-NLS-1$

	public static final String PREVIOUS_WEEK_PREFIX = "上"; //$NON-NLS-1$

	private static final int MILLIS_PER_SECOND = 1000;

	private static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

	/**
	 * One week in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000. The 60L factor makes the
	 * product long arithmetic.
	 */
	private static final long MILLIS_PER_WEEK = MILLIS_PER_MINUTE * 60L * 24 * 7;

	public static final String EMPTY = ""; //$NON-NLS-1$

	public static String formatDate(Date date, String format) {
		// The formatter uses the default locale, so locale-dependent fields such as E in
		// WEEK_TIME_FORMAT follow the device language.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	public static String formatMillis(long ms, String format) {
		return formatDate(new Date(ms), format);
	}

	/**
	 * Any exception, whether a pattern mismatch or a null s, is swallowed and null is returned, so
	 * callers such as getWeekTimeLabel must test for null.
	 */
	public static Date parseDate(String s, String format) {
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			date = simpleDateFormat.parse(s);
		} catch (Exception ex) {
			// ignore exception
		}
		return date;
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Calendar months are zero-based, so January yields 0 and December 11; getMonthOfMillis
	 * follows the same rule.
	 */
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	public static int getCurrentDayOfYear() {
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	public static int getCurrentDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static int getMonthOfMillis(long ms) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
		return calendar.get(Calendar.MONTH);
	}

	public static int getDayOfMonthOfMillis(long ms) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Compares anotherTime with the current moment by calendar year and day of year in the default
	 * time zone, not by a 24-hour distance. For example, 23:59 and 00:01 of the next day are not
	 * the same day.
	 */
	public static boolean isSameDay(long anotherTime) {
		Calendar calendar = Calendar.getInstance();
		Calendar anotherDay = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		anotherDay.setTimeInMillis(anotherTime);
		return isSameDay(calendar, anotherDay);
	}

	/**
	 * Returns epoch milliseconds as decimal text and throws ParseException when date does not
	 * match DATE_TIME_FORMAT.
	 */
	public static String toTimestamp(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		return String.valueOf(sdf.parse(date).getTime());
	}

	public static String formatTimestamp(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		// new Long(timestamp) throws NumberFormatException for text that is not a decimal long,
		// such as an empty string.
		Long time = new Long(timestamp);
		return sdf.format(new Date(time));
	}

	public static String formatDateTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
		return sdf.format(new Date(time));
	}

	public static String formatMillisPattern(long time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date(time));
	}

	/**
	 * Parses a year-month string in CHINESE_YEAR_MONTH_FORMAT and returns the first day of that
	 * month as yyyy-MM-dd. For example, month 03 gives a date ending in -03-01. On a parse failure
	 * it silently returns EMPTY.
	 */
	public static String getMonthStartDate(String chineseYearMonth) {
		String date = EMPTY;
		Date currTime = null;
		try {
			currTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(CHINESE_YEAR_MONTH_FORMAT);
			Date firstDayOfMonth = formatter.parse(chineseYearMonth);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(firstDayOfMonth);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat formatter2 = new SimpleDateFormat(DATE_FORMAT);
			String start = formatter2.format(calendar.getTime());
			date = start;
		} catch (ParseException e) {
			// ignore exception
		}
		return date;
	}

	/**
	 * Returns the last day of the parsed month as yyyy-MM-dd. On a parse failure it prints the
	 * stack trace and returns EMPTY.
	 */
	public static String getMonthEndDate(String chineseYearMonth) {
		String date = EMPTY;
		Date currTime = null;
		try {
			currTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(CHINESE_YEAR_MONTH_FORMAT);
			Date firstDayOfMonth = formatter.parse(chineseYearMonth);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(firstDayOfMonth);
			// Moving to the first day of the next month and then back one day lets Calendar supply
			// the month length: month 02 ends on day 29 in a leap year and on day 28 otherwise.
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			SimpleDateFormat formatter2 = new SimpleDateFormat(DATE_FORMAT);
			String start = formatter2.format(calendar.getTime());
			date = start;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to a
	 * fixed Chinese short weekday name, so the result does not depend on the device locale.
	 */
	public static String getWeekdayName(long time) {
		String weekdayName = null;
		Date date = new Date(time);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				weekdayName = "周日";
				break;
			case 2:
				weekdayName = "周一";
				break;
			case 3:
				weekdayName = "周二";
				break;
			case 4:
				weekdayName = "周三";
				break;
			case 5:
				weekdayName = "周四";
				break;
			case 6:
				weekdayName = "周五";
				break;
			case 7:
				weekdayName = "周六";
		}
		return weekdayName;
	}

	/**
	 * Same mapping as getWeekdayName(long), but the weekday is read from the given Calendar, so
	 * that Calendar's time zone decides the day.
	 */
	public static String getWeekdayName(Calendar cal) {
		String weekdayName = null;
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				weekdayName = "周日";
				break;
			case 2:
				weekdayName = "周一";
				break;
			case 3:
				weekdayName = "周二";
				break;
			case 4:
				weekdayName = "周三";
				break;
			case 5:
				weekdayName = "周四";
				break;
			case 6:
				weekdayName = "周五";
				break;
			case 7:
				weekdayName = "周六";
		}
		return weekdayName;
	}

	/**
	 * Returns the input unchanged when it does not parse as DATE_TIME_FORMAT or lies outside both
	 * the current and the previous week. Otherwise it returns the locale weekday plus HH:mm, with
	 * PREVIOUS_WEEK_PREFIX in front for the previous week.
	 */
	public static String getWeekTimeLabel(String applyTimeString) {
		String weekTimeLabel = applyTimeString;
		Date parseDate = DateUtils.parseDate(applyTimeString, DateUtils.DATE_TIME_FORMAT);
		if (parseDate != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parseDate);
			Calendar currentCalendar = Calendar.getInstance();
			Calendar previousCalendar = Calendar.getInstance();
			// previousCalendar is now minus one week, so isInWeekOf against it matches times that
			// fall in the prior calendar week.
			previousCalendar.add(Calendar.WEEK_OF_YEAR, -1);
			String format = DateUtils.formatDate(parseDate, DateUtils.WEEK_TIME_FORMAT);
			if (isInWeekOf(calendar, currentCalendar)) {
				// replaceAll treats HASH_SYMBOL as a regular expression; '#' has no special
				// meaning there, so only the literal marker is replaced.
				weekTimeLabel = format.replaceAll(DateUtils.HASH_SYMBOL, DateUtils.EMPTY);
			} else if (isInWeekOf(calendar, previousCalendar)) {
				weekTimeLabel = format.replaceAll(DateUtils.HASH_SYMBOL, DateUtils.PREVIOUS_WEEK_PREFIX);
			}
		}
		return weekTimeLabel;
	}

	/**
	 * Requires both the same WEEK_OF_YEAR number and less than one week between the two instants.
	 * The distance check stops the same week number from another year from matching.
	 */
	private static boolean isInWeekOf(Calendar day, Calendar reference) {
		return day.get(Calendar.WEEK_OF_YEAR) == reference.get(Calendar.WEEK_OF_YEAR)
				&& Math.abs(day.getTimeInMillis() - reference.getTimeInMillis()) < MILLIS_PER_WEEK;
	}

	/**
	 * Adds weeks to the instant and returns that day as yyyy-MM-dd; weeks 2 moves 14 days ahead
	 * and a negative value moves backward.
	 */
	public static String getDateAfterWeeks(long date, int weeks) {
		Date currTime = new Date(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currTime);
		calendar.add(Calendar.WEEK_OF_YEAR, weeks);
		String formatMillisPattern = DateUtils.formatMillisPattern(calendar.getTime().getTime(),
				DateUtils.DATE_FORMAT);
		return formatMillisPattern;
	}

	/**
	 * The week offset is applied before the day offset, so weeks 1 with days -1 lands six days
	 * after date.
	 */
	public static String getDateAfterWeeksAndDays(long date, int weeks, int days) {
		Date currTime = new Date(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currTime);
		calendar.add(Calendar.WEEK_OF_YEAR, weeks);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		String formatMillisPattern = DateUtils.formatMillisPattern(calendar.getTime().getTime(),
				DateUtils.DATE_FORMAT);
		return formatMillisPattern;
	}

	/**
	 * 获取年龄
	 *
	 * @param birthDay
	 *            生日
	 */
	public static int getAge(Date birthDay) {
		Calendar cal = Calendar.getInstance();
		if (cal.before(birthDay)) {
			return 28;
		}
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH);
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH);
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
		// Starts from the difference in years and subtracts one when this year's birthday has not
		// yet come: the current month is earlier, or it is the same month with an earlier day. For
		// example, now in month 5 day 10 with a birthday on month 5 day 12 gives yearNow -
		// yearBirth - 1.
		int age = yearNow - yearBirth;
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return age;
	}

	/**
	 * Computes dateTime1 minus dateTime2 as years, months and days with borrowing. A negative day
	 * borrows the length of the month before dateTime1's month, and a negative month borrows 12
	 * from the year. For example, 03-05 minus 01-20 of one year gives month 2, day -15, then month
	 * 1, day -15 + 28 = 13 in a non-leap year.
	 */
	public static String formatDifference(Calendar dateTime1, Calendar dateTime2) {
		int year = dateTime1.get(Calendar.YEAR) - dateTime2.get(Calendar.YEAR);
		int month = dateTime1.get(Calendar.MONTH) - dateTime2.get(Calendar.MONTH);
		int day = dateTime1.get(Calendar.DAY_OF_MONTH) - dateTime2.get(Calendar.DAY_OF_MONTH);
		if (day < 0) {
			month -= 1;
			// This add changes the caller's dateTime1 Calendar in place, one month earlier,
			// whenever day borrowing happens.
			dateTime1.add(Calendar.MONTH, -1);// 得到上一个月，用于得到上个月的天数。
			day = day + dateTime1.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		if (month < 0) {
			// For example, month -3 becomes 9 once the year has been reduced by one.
			month = (month + 12) % 12;
			year--;
		}

		return year + "年" + month + "月" + day + "天";
	}

	public static String formatDuration(long seconds) {
		// seconds / 60 is integer division before Math.floor, so partial minutes are dropped: 3725
		// seconds gives 62 minutes, shown as 1小时2分.
		long minutes = (long) Math.floor(seconds / 60);
		int h = (int) Math.floor(minutes / 60);
		int m = (int) (minutes % 60);

		return String.format("%d小时%d分", h, m);
	}

	public static String formatDurationSeconds(long durationInSeconds) {
		// Delegates unchanged to formatDuration.
		String lastLogDuration = formatDuration(durationInSeconds);
		return lastLogDuration;
	}

	/**
	 * 获取日期的时分秒信息
	 */
	public static String getTimeOfDay(long time) {
		String curDate = DateUtils.formatMillis(time, DateUtils.DATE_TIME_FORMAT);
		String timeOfDayStr = DateUtils.EMPTY;
		// The formatted DATE_TIME_FORMAT text has one space between date and time, so split[1] is
		// HH:mm:ss. EMPTY is returned if the split does not give exactly two parts.
		String[] split = curDate.split(" ");
		if (split.length == 2) {
			timeOfDayStr = split[1];
		}
		return timeOfDayStr;
	}

	public static String getRelativeTimeText(String startTime) {
		String startDayText = startTime;
		// Null or empty input yields an empty string. Text that fails to parse as yyyy-MM-dd
		// HH:mm:ss is returned unchanged after its stack trace is printed.
		if (TextUtils.isEmpty(startTime)) {
			startDayText = "";
		} else {
			Calendar nowTime = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			try {
				Date d = sdf.parse(startTime);
				Calendar dstartTime = Calendar.getInstance();
				dstartTime.setTime(d);
				long distance = nowTime.getTimeInMillis() - dstartTime.getTimeInMillis();
				// Buckets the elapsed milliseconds with truncating division: 86,400,000 is one
				// day, 3,600,000 one hour and 60,000 one minute. So 90 minutes gives 1小时前 and 50
				// hours gives 2天前.
				if (distance >= 86400000) {
					startDayText = String.format("%d天前", distance / 86400000);
				} else if (distance < 86400000 && distance > 3600000) {
					startDayText = String.format("%d小时前", distance / 3600000);
				} else if (distance < 3600000) {
					startDayText = String.format("%d分钟前", distance / 60000);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return startDayText;
	}

	/**
	 * Labels a time 今天 HH:mm when it falls on today's calendar day and 昨天 HH:mm when it falls on
	 * yesterday's. Any other time gets MM-dd HH:mm with no year.
	 */
	public static String formatSmartTime(long time) {
		Calendar current = Calendar.getInstance();

		Calendar yesterday = Calendar.getInstance();
		Calendar target = Calendar.getInstance();

		Date targetTime = new Date(time);
		target.setTime(targetTime);

		// Calendar.add carries across year boundaries, so on the first day of a year yesterday
		// becomes the last day of the previous year and isSameDay still matches it.
		yesterday.add(Calendar.DAY_OF_YEAR, -1);

		StringBuffer sb = new StringBuffer();
		if (isSameDay(current, target)) {
			String format = new SimpleDateFormat("HH:mm").format(new Date(time));
			sb.append("今天 " + format);
		} else if (isSameDay(yesterday, target)) { // 昨天
			String format = new SimpleDateFormat("HH:mm").format(new Date(time));
			sb.append("昨天 " + format);
		} else {
			String format = new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
			sb.append(format);
		}
		return sb.toString();
	}

	/**
	 * Compares year and day of year as read from each Calendar, so each Calendar's own time zone
	 * decides its day.
	 */
	public static boolean isSameDay(Calendar day1, Calendar day2) {
		return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
				day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
	}
}
