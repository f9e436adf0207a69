/*
 * Drives the intervention screen, opened from the results tabs through Flow. One test saves a
 * profile, changes future smoking to category 1 and systolic pressure to 120, and presses Go. It
 * then checks the results label, a lower heart age, and the values stored in QParametersVO_Int.
 * The other tests check which smoking choices the spinner refuses, and that Reset restores the
 * profile both on screen and in GlobalBCS.UserInter.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterventionTest {

	/**
	 * Returns the position the spinner actually ends on, which differs from choice when the screen
	 * replaces a refused option.
	 */
	private static int futureSmoking(InterventionActivity inter, int choice) {
		Flow.select(inter, R.id.spnSmokeIntervention, choice);
		return ((Spinner) inter.findViewById(R.id.spnSmokeIntervention)).getSelectedItemPosition();
	}

	private static InterventionActivity interventionsFor(int smoke) {
		HorizontalTabActivity tabs = Flow.results(55, smoke, "140").get();
		Flow.click(tabs, R.id.btnIntervention);
		return Flow.next(tabs, InterventionActivity.class);
	}

	@Test
	public void goStoresTheInterventionAndTheResultsShowTheGain() {
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", R.id.radioFour), 3, "5.2", "1.3", "140");
		Flow.save(two, "Alice");
		// Delivers the closed list's RESULT_OK to step two; step two then starts the results,
		// which open picks up.
		shadowOf(two).receiveResult(new Intent(two, ProfileListActivity.class), Activity.RESULT_OK, null);
		ActivityController<HorizontalTabActivity> results = Flow.open(two, HorizontalTabActivity.class);
		HorizontalTabActivity tabs = results.get();
		int heartAge = Integer.parseInt(Flow.text(tabs, R.id.tvHeartAgeNumber));

		Flow.click(tabs, R.id.btnIntervention);
		InterventionActivity inter = Flow.next(tabs, InterventionActivity.class);
		assertEquals("140", Flow.text(inter, R.id.etInterSystolicBlood));
		futureSmoking(inter, 1);
		Flow.pick(inter, R.id.etInterSystolicBlood, "120");
		Flow.click(inter, R.id.btnGo);
		assertTrue(inter.isFinishing());
		// The new figures are read only after the results activity goes through pause and resume,
		// which is when it shows the intervention.
		results.pause().resume();
		Flow.idle();

		assertTrue(Flow.text(tabs, R.id.tvHeartLabel2).matches("gaining [0-9.]+ years through interventions"));
		assertTrue(Integer.parseInt(Flow.text(tabs, R.id.tvHeartAgeNumber)) < heartAge);
		Cursor row = Global.dbObject.db.rawQuery("select sbp, smoke_cat from QParametersVO_Int where userID = ?",
				new String[] { String.valueOf(GlobalBCS.UserInter.userID) });
		assertTrue(row.moveToFirst());
		assertEquals(120, row.getDouble(0), 0);
		assertEquals(1, row.getInt(1));
		row.close();
	}

	@Test
	public void aSmokerCannotChooseNeverSmokedAndResetRestoresTheProfile() {
		InterventionActivity inter = interventionsFor(3);
		// A current smoker (category 3) who picks 0 ends on 1, while a pick of 4 is kept.
		assertEquals(1, futureSmoking(inter, 0));
		assertEquals(4, futureSmoking(inter, 4));
		Flow.pick(inter, R.id.etInterSystolicBlood, "110");
		Flow.pick(inter, R.id.etInterTotalChole, "4.0");
		// Non-HDL is total minus HDL: 4.0 - 1.3 = 2.7, followed here by an empty unit and a
		// trailing space.
		assertEquals("Non-HDL cholesterol 2.7 ", Flow.text(inter, R.id.tvValueInterNonHDL));

		Flow.click(inter, R.id.btnReset);
		assertEquals(3, ((Spinner) inter.findViewById(R.id.spnSmokeIntervention)).getSelectedItemPosition());
		// After Reset the saved systolic shows as a double, "140.0", where the screen first showed
		// "140"; non-HDL goes back to 5.2 - 1.3 = 3.9.
		assertEquals("140.0", Flow.text(inter, R.id.etInterSystolicBlood));
		assertEquals("5.2", Flow.text(inter, R.id.etInterTotalChole));
		assertEquals("Non-HDL cholesterol 3.9 ", Flow.text(inter, R.id.tvValueInterNonHDL));
		assertEquals(140, GlobalBCS.UserInter.sbp, 0);
		assertEquals("5.2", GlobalBCS.UserInter.totalCholesterol);
		assertEquals(3, GlobalBCS.UserInter.smoke_cat);
	}

	@Test
	public void aNeverSmokerCannotChooseExSmoker() {
		InterventionActivity inter = interventionsFor(0);
		// For a never smoker, a pick of 1 falls back to 0, while 2 is accepted.
		assertEquals(0, futureSmoking(inter, 1));
		assertEquals(2, futureSmoking(inter, 2));
	}
}
