/*
 * Covers the saved-profile list: saving under a new name, overwriting a tapped profile, loading a
 * profile back into the entry steps, and removing one. Each test starts at home and checks both
 * the list rows and the database. Row counts are read with raw SQL on the two tables,
 * QParametersVO for profiles and QParametersVO_Int for intervention rows. A swipe with no
 * horizontal movement acts as a tap on a row.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

	/** Saves a 55-year-old man under name from a new profile, started at home. */
	private static ProfileListActivity saveNew(HomeScreenActivity home, String name, String sbp) {
		// Only the name and systolic pressure vary: smoking is category 3 and the cholesterol
		// values are 5.2 and 1.3.
		return Flow.save(Flow.stepTwo(Flow.stepOne(home, 55, "1.8", "80.0", R.id.radioFour), 3, "5.2", "1.3", sbp), name);
	}

	private static ListView openList(HomeScreenActivity home) {
		Flow.click(home, R.id.btnLoadProfile);
		return (ListView) Flow.next(home, ProfileListActivity.class).findViewById(R.id.lvProfileList);
	}

	private static String rowText(ListView list, int position, int id) {
		// getChildAt returns laid-out row views, so position counts visible rows only.
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	private static int count(String sql) {
		// A count(*) query always yields exactly one row, so reading the first column of the first
		// row is enough.
		Cursor cursor = Global.dbObject.db.rawQuery(sql, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	@Test
	public void saveAddsTheProfileUnderANewNameThenOpensTheResults() {
		HomeScreenActivity home = Flow.start();
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(home, 55, "1.8", "80.0", R.id.radioFour), 3, "5.2", "1.3", "140");
		ProfileListActivity list = Flow.save(two, "Alice");
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The list finished with RESULT_OK, and that result is handed to step two here so it can
		// go on to the results.
		shadowOf(two).receiveResult(new Intent(two, ProfileListActivity.class), Activity.RESULT_OK, null);
		Flow.next(two, HorizontalTabActivity.class);

		ListView saved = openList(home);
		assertEquals(1, saved.getCount());
		assertEquals("Alice", rowText(saved, 0, R.id.tvProfileUserName));
		assertTrue(rowText(saved, 0, R.id.tvCreateModifyDate).startsWith("Created: "));
		// The intervention row is stored under the same userID as the new profile and carries its
		// name.
		assertEquals(1, count("select count(*) from QParametersVO_Int where userID = " + GlobalBCS.UserInter.userID + " and userName = 'Alice'"));
	}

	@Test
	public void aTappedProfileIsOverwrittenAfterTheConfirmation() {
		HomeScreenActivity home = Flow.start();
		saveNew(home, "Alice", "140");
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(home, 55, "1.8", "80.0", R.id.radioFour), 0, "5.2", "1.3", "120");
		Flow.click(two, R.id.btnSaveProfile);
		ProfileListActivity list = Flow.next(two, ProfileListActivity.class);
		// A swipe from 100 to 100 is a tap; on a list opened through Save, it picks the tapped row
		// to overwrite once the dialog is confirmed.
		Flow.swipe(((ListView) list.findViewById(R.id.lvProfileList)).getChildAt(0), 100, 100);
		Flow.confirm();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// the interventions then go to the overwritten profile's row
		assertEquals(GlobalBCS.UserNormal.userID, GlobalBCS.UserInter.userID);
		assertEquals(120, GlobalBCS.UserInter.sbp, 0);

		ListView saved = openList(home);
		assertEquals(1, saved.getCount());
		assertTrue(rowText(saved, 0, R.id.tvCreateModifyDate).startsWith("last Updated: "));
		// The single stored profile now holds the new values, sbp 120 and smoking category 0, and
		// its date line switches to "last Updated:".
		assertEquals(1, count("select count(*) from QParametersVO where sbp = 120 and smoke_cat = 0"));
	}

	@Test
	public void aTappedProfileLoadsIntoStepOneWithItsInterventionRow() {
		HomeScreenActivity home = Flow.start();
		saveNew(home, "Alice", "140");
		// Every intervention row's sbp is changed directly in the database. The profile itself
		// still holds 140, so 125 can only come from QParametersVO_Int.
		Global.dbObject.db.execSQL("update QParametersVO_Int set sbp = 125");
		Flow.click(home, R.id.btnLoadProfile);
		ProfileListActivity list = Flow.next(home, ProfileListActivity.class);
		Flow.swipe(((ListView) list.findViewById(R.id.lvProfileList)).getChildAt(0), 100, 100);

		ProfileOneActivity one = Flow.next(list, ProfileOneActivity.class);
		assertEquals("1.8", Flow.text(one, R.id.etHeightPicker));
		assertEquals("80.0", Flow.text(one, R.id.etWeightPicker));
		assertTrue(((RadioButton) one.findViewById(R.id.radioFour)).isChecked());
		assertEquals("Alice", GlobalBCS.UserNormal.userName);
		assertEquals(125, GlobalBCS.UserInter.sbp, 0);

		Flow.click(one, R.id.btnNextProfile1);
		ProfileTwoActivity two = Flow.next(one, ProfileTwoActivity.class);
		assertEquals("1.3", Flow.text(two, R.id.etHDLCholesterolPicker));
		// the HDL picker holds the HDL values, turned to the saved one
		Flow.click(two, R.id.etHDLCholesterolPicker);
		NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np);
		// A maximum value of 120 means the picker has 121 positions, and its current position is
		// turned to the saved 1.3.
		assertEquals(120, picker.getMaxValue());
		assertEquals("1.3", picker.getDisplayedValues()[picker.getValue()]);
	}

	@Test
	public void aProfileSavedInMgPerDlLoadsWithItsPickersOnTheMgPerDlLists() {
		HomeScreenActivity home = Flow.start();
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(home, 55, "1.8", "80.0", R.id.radioFour), 3, "5.2", "1.3", "140");
		// Switching to mg/dl before saving makes the loaded step two show 200 and accept mg/dl
		// values; non-HDL is then 250 - 60 = 190.
		Flow.click(two, R.id.tbMeasureCholesterol);
		Flow.save(two, "Alice");
		Flow.click(home, R.id.btnLoadProfile);
		ProfileListActivity list = Flow.next(home, ProfileListActivity.class);
		Flow.swipe(((ListView) list.findViewById(R.id.lvProfileList)).getChildAt(0), 100, 100);
		ProfileOneActivity one = Flow.next(list, ProfileOneActivity.class);
		Flow.click(one, R.id.btnNextProfile1);
		ProfileTwoActivity loaded = Flow.next(one, ProfileTwoActivity.class);
		assertEquals("200", Flow.text(loaded, R.id.etTotalCholesterolPicker));
		Flow.pick(loaded, R.id.etTotalCholesterolPicker, "250");
		Flow.pick(loaded, R.id.etHDLCholesterolPicker, "60");
		assertEquals("250", Flow.text(loaded, R.id.etTotalCholesterolPicker));
		assertEquals("60", Flow.text(loaded, R.id.etHDLCholesterolPicker));
		assertEquals("Non-HDL cholesterol 190 mg/dl", Flow.text(loaded, R.id.tvValueNonHDL));
	}

	@Test
	public void aLeftSwipeShowsRemoveAndAConfirmedRemoveDeletes() {
		HomeScreenActivity home = Flow.start();
		saveNew(home, "Alice", "140");
		saveNew(home, "Bob", "150");
		Flow.click(home, R.id.btnLoadProfile);
		ProfileListActivity list = Flow.next(home, ProfileListActivity.class);
		ListView saved = (ListView) list.findViewById(R.id.lvProfileList);
		View remove = saved.getChildAt(0).findViewById(R.id.btn_remove);
		// A 110-pixel move to the left reveals the row's remove button without opening anything;
		// the right swipe from 100 to 250 hides it again.
		Flow.swipe(saved.getChildAt(0), 300, 190);
		assertTrue(Flow.shown(remove));
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		Flow.swipe(saved.getChildAt(0), 100, 250);
		assertFalse(Flow.shown(remove));

		Flow.swipe(saved.getChildAt(0), 300, 190);
		// A confirmed remove deletes Alice from both tables, leaving Bob as the first and only
		// row.
		remove.performClick();
		Flow.confirm();
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals("Bob", rowText(saved, 0, R.id.tvProfileUserName));
		assertEquals(0, count("select count(*) from QParametersVO where userName = 'Alice'"));
		assertEquals(0, count("select count(*) from QParametersVO_Int where userName = 'Alice'"));
	}
}
