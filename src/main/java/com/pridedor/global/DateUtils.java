/*
 * Converts between Date objects, epoch numbers and display strings in many fixed patterns. Most
 * string inputs are parsed with the shared "yyyy-MM-dd HH:mm" parser and reformatted with a fresh
 * SimpleDateFormat in the default zone and locale. Failures usually turn into null, 0 or the
 * unchanged input, so callers must check results. Methods that catch only ParseException let other
 * errors, such as a NullPointerException from null input, reach the caller. apiDateFormat is one
 * shared SimpleDateFormat, a class that is not thread-safe, so calls using it need to stay on one
 * thread.
 */
package com.pridedor.global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	public static final String EEEE_DD_MMM_HH_MM = " EEEE, dd MMM | HH:mm ";
	public static final String DAY_DD_MM = "EEE dd MMM";
	public static final String MMM_DD_YYYY_HH_MM = "MMM dd yyyy HH:mm";
	public static final String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String E_dd_MMM_HH_MM = "E dd MMM | HH:mm";
	public static final String E_dd_MMM_YYYY = "E, dd MMM yyyy";
	public static final String HH_MM = "HH:mm";
	public static final String DD_MM_YYYY = "dd-MM-yyyy HH:mm";
	public static final String YYYY_MM_DD = "yyyy-MM-dd";
	public static final String DD_MMM_YYYY = "dd MMM yyyy";
	public static final String HH_mm_HH_mm_DAY_DD_MMM="HH:mm - HH:mm | EEE dd MMM";
	public static final String NEWS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
	public static final String API_DATE_FORMAT = "yyyy-MM-dd HH:mm";
	/**
	 * Single static parser for API strings, read in the default time zone and reused by most
	 * methods below.
	 */
	private static final SimpleDateFormat apiDateFormat = new SimpleDateFormat(
			API_DATE_FORMAT);
	public static final String DD_MM_YY = "dd/MM/yy";

	public static String getGamaDate(Date date) {

		SimpleDateFormat dateFormatUser = new SimpleDateFormat(DD_MM_YYYY);
		String result;
		try {
			result = dateFormatUser.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback output uses the platform's locale-dependent form instead of the dd-MM-yyyy
			// pattern.
			result = date.toLocaleString();
		}

		return result;
	}

	/**
	 * Current time in the API pattern and default zone; null only if formatting throws.
	 */
	public static String getTimestamp() {

		SimpleDateFormat dateFormatUser = new SimpleDateFormat(API_DATE_FORMAT);
		String result;
		try {
			result = dateFormatUser.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	public static Date parseGamaDate(String strDate) {

		SimpleDateFormat dateFormatUser = new SimpleDateFormat(DD_MM_YYYY);
		Date date;
		try {
			date = dateFormatUser.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
			// If the pattern does not match, Date.parse is tried; it throws
			// IllegalArgumentException on unreadable text, and that escapes this catch block.
			date = new Date(Date.parse(strDate));
		}
		return date;
	}

	public static String parseAndFormatDate(String strDate, String dateFormat) {

		// The pattern is built outside the try, so an invalid dateFormat throws
		// IllegalArgumentException to the caller instead of returning null.
		SimpleDateFormat dateFormatUser = new SimpleDateFormat(dateFormat);
		String result;
		try {
			Date date = apiDateFormat.parse(strDate);

			result = dateFormatUser.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	public static String getSpeakerSessionDate(String _startDateTime,
			String _endDateTime) {
		String result;
		try {

			Date date = apiDateFormat.parse(_startDateTime);

			// The no-argument SimpleDateFormat uses the locale's short date-and-time style, so the
			// start part varies by locale while the end part is always HH:mm.
			SimpleDateFormat sdf = new SimpleDateFormat();
			String newDate = sdf.format(date);

			date = apiDateFormat.parse(_endDateTime);

			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

			result = newDate + " - " + timeFormat.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	public static String getNewsDate(String _DateTime) {
		String result;
		try {

			Date date = apiDateFormat.parse(_DateTime);

			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	/**
	 * Gives the same output as getMessageDate below: the pattern "dd-MM-yyyy HH:mm" after API
	 * parsing.
	 */
	public static String getNewsDetailDate(String _DateTime) {
		String result;
		try {

			Date date = apiDateFormat.parse(_DateTime);

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	public static String getMessageDate(String _DateTime) {
		String result;
		try {

			Date date = apiDateFormat.parse(_DateTime);

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	/**
	 * longDate is in seconds. Formatting to a day pattern and parsing back drops the time, so an
	 * instant at 15:30 returns 00:00 of the same local day.
	 */
	public static Date getFixtureHeaderDate(long longDate) {

		Date date;
		try {
			Date epochDate = new Date(longDate * 1000L);
			SimpleDateFormat sdf = new SimpleDateFormat(E_dd_MMM_YYYY);
			String newdate = sdf.format(epochDate);
			date = sdf.parse(newdate);

		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		return date;
	}

	public static String getFixtureDate(Date date) {

		String result;
		try {

			SimpleDateFormat sdf = new SimpleDateFormat(E_dd_MMM_YYYY);
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Same seconds-to-HH:mm conversion as getLtTime, but always in GMT rather than the device
	 * zone.
	 */
	public static String getGmtTime(long longDate) {

		String result;
		try {
			Date date = new Date(longDate * 1000L);
			SimpleDateFormat sdf = new SimpleDateFormat(HH_MM);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static String getLtTime(long longDate) {

		String result;
		try {
			Date date = new Date(longDate * 1000L);
			SimpleDateFormat sdf = new SimpleDateFormat(HH_MM);
			sdf.setTimeZone(TimeZone.getDefault());
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static String getScheduleDateFromDate(Date _date) {
		String result;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(DAY_DD_MM);
			result = sdf.format(_date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;

	}

	/**
	 * Both ends are shown as HH:mm, so for a start of 09:00 and an end of 10:30 the result is
	 * "09:00 - 10:30".
	 */
	public static String getScheduleListTime(String _startDateTime,
			String _endDateTime) {

		String result;
		try {
			Date date = apiDateFormat.parse(_startDateTime);

			SimpleDateFormat sdf = new SimpleDateFormat(HH_MM);
			String newDate = sdf.format(date);

			date = apiDateFormat.parse(_endDateTime);

			SimpleDateFormat timeFormat = new SimpleDateFormat(HH_MM);
			result = newDate + " - " + timeFormat.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;
	}

	public static String getSessionDetailDate(String _DateTime) {
		String result;
		try {
			Date date = apiDateFormat.parse(_DateTime);

			SimpleDateFormat sdf = new SimpleDateFormat(DAY_DD_MM);
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	/**
	 * The leading and trailing spaces in EEEE_DD_MMM_HH_MM mean the result starts with a space and
	 * has two spaces before the dash.
	 */
	public static String getSessionDetailDate(String _startDateTime,
			String _endDateTime) {
		String result;
		try {
			Date date = apiDateFormat.parse(_startDateTime);

			SimpleDateFormat sdf = new SimpleDateFormat(EEEE_DD_MMM_HH_MM);
			String newDate = sdf.format(date);

			date = apiDateFormat.parse(_endDateTime);

			SimpleDateFormat timeFormat = new SimpleDateFormat(HH_MM);
			result = newDate + " - " + timeFormat.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;

	}

	/**
	 * DAY_DD_MM has no year, so the re-parsed date falls in 1970 at local midnight; the millis
	 * encode day and month only, and a parse failure gives 0.
	 */
	public static long getDateAndTimesInMillSeconds(String _DateTime) {
		long time;
		try {
			Date date = apiDateFormat.parse(_DateTime);
			SimpleDateFormat sdf = new SimpleDateFormat(DAY_DD_MM);
			String newdate = sdf.format(date);
			time = sdf.parse(newdate).getTime();
		} catch (ParseException e) {
			Log.v(e);
			time = 0;
		}
		return time;
	}

	public static String getTwitterDate(String _dateTime) {

		String result;
		try {
			// The quoted 'Z' is matched as literal text, not as a zone, so the time is read as UTC,
			// which that 'Z' stands for.
			SimpleDateFormat getTwitterDateFormat = new SimpleDateFormat(
					YYYY_MM_DD_T_HH_MM_SS_Z);
			getTwitterDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = getTwitterDateFormat.parse(_dateTime);
			// Output is shown in the device's default zone, even though the input was read as UTC.
			SimpleDateFormat sdf = new SimpleDateFormat(E_dd_MMM_HH_MM);
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;
	}

	/**
	 * Same output pattern as getTwitterDate, but the input is read in the API pattern and the
	 * default zone.
	 */
	public static String getNotificationDate(String _dateTime) {

		String result;
		try {
			Date date = apiDateFormat.parse(_dateTime);
			SimpleDateFormat sdf = new SimpleDateFormat(E_dd_MMM_HH_MM);
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.v(e);
			result = null;
		}
		return result;
	}

	/**
	 * Unlike the seconds-based methods above, longDate is taken as milliseconds; a null Long
	 * throws on unboxing before the try.
	 */
	public static String getFinalDate(Long longDate) {
		Date date = new Date(longDate);

		String result;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(E_dd_MMM_YYYY);
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	/**
	 * Returns dob unchanged if parsing fails. A birthday not yet reached this year takes one off,
	 * for example birth month 6, current month 3 and a year gap of 40 give "39". The two-digit
	 * year is read within the last hundred years.
	 */
	public static String getAge(String dob) {

		SimpleDateFormat sdf = new SimpleDateFormat(DD_MM_YY);
		// Moves the two-digit year window back a century, so "yy" in dob resolves to a past year.
		Calendar century = Calendar.getInstance();
		century.add(Calendar.YEAR, -100);
		sdf.set2DigitYearStart(century.getTime());
		String temp = dob;
		try {
			Date dobDate = sdf.parse(dob);
			String age;
			Date currDate = new Date();
			// getYear counts from 1900 for both dates, so the offset cancels out in the
			// difference; months and days compare in the default zone.
			if(currDate.getMonth() < dobDate.getMonth() || (currDate.getMonth() == dobDate.getMonth() && currDate.getDate() < dobDate.getDate())) {
				 age = String.valueOf(currDate.getYear() - dobDate.getYear() - 1);
			}else {
				 age = String.valueOf(currDate.getYear() - dobDate.getYear());
			}
			
			Log.v("DateUtils", "dob : " + dob);
			Log.v("DateUtils","age : "+age);
			temp = age;
		} catch (Exception e) {

		}
		return temp;
	}

	/**
	 * Formats as month abbreviation, day, four-digit year and 24-hour time, for example "MMM dd
	 * yyyy HH:mm".
	 */
	public static String getProfileDate(Date _date) {
		String result;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(MMM_DD_YYYY_HH_MM);
			result = sdf.format(_date);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
