/*
 * Checks three DateUtils conversions under a fixed Paris default zone, which the finally block
 * restores. A plain local stamp keeps its clock time. A UTC stamp moves one hour ahead, Paris's
 * winter offset.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridedor.global.DateUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

	@Test
	public void timesShowMinutesUtcStampsTheLocalTimeAndOldBirthYearsThePastCentury() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			assertTrue(DateUtils.getNotificationDate("2026-03-05 14:30").endsWith("| 14:30"));
			assertTrue(DateUtils.getTwitterDate("2026-03-05T14:30:00Z").endsWith("| 15:30"));
		} finally {
			TimeZone.setDefault(zone);
		}
		// born % 100 keeps two digits, for example 41 for 1941, and the result is "85" only if
		// those digits are read in the previous century.
		int born = Calendar.getInstance().get(Calendar.YEAR) - 85;
		assertEquals("85", DateUtils.getAge(String.format("01/01/%02d", born % 100)));
	}
}
