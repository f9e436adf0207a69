package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app through its screens as a user would: each step taps the same views.
 */
class Flow {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Starts the app at the splash screen and returns the home screen it opens. */
	static HomeScreenActivity start() {
		// background work of the AsyncTasks runs at once, their results on the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return next(splash, HomeScreenActivity.class);
	}

	/** The activity that from started last, now created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return open(from, type).get();
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps a picker field, turns the picker to value and presses its OK. */
	static void pick(Activity activity, int field, String value) {
		click(activity, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np);
		int position = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
		picker.setValue(position);
		dialog.findViewById(R.id.btnNPOk).performClick();
		idle();
	}

	static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		idle();
	}

	/** Step 1 from home: born yearsOld years ago, the given height, weight and band button. */
	static ProfileOneActivity stepOne(HomeScreenActivity home, int yearsOld, String height, String weight, int band) {
		click(home, R.id.btnNewProfile);
		ProfileOneActivity one = next(home, ProfileOneActivity.class);
		click(one, R.id.etValueDob);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar today = Calendar.getInstance();
		date.updateDate(today.get(Calendar.YEAR) - yearsOld, 0, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pick(one, R.id.etHeightPicker, height);
		pick(one, R.id.etWeightPicker, weight);
		click(one, band);
		return one;
	}

	/** Step 2: smoking category, total and HDL cholesterol, systolic pressure, both confirmations. */
	static ProfileTwoActivity stepTwo(ProfileOneActivity one, int smoke, String total, String hdl, String sbp) {
		click(one, R.id.btnNextProfile1);
		ProfileTwoActivity two = next(one, ProfileTwoActivity.class);
		select(two, R.id.spnSmoke, smoke);
		pick(two, R.id.etTotalCholesterolPicker, total);
		pick(two, R.id.etHDLCholesterolPicker, hdl);
		pick(two, R.id.etSystolicBloodPicker, sbp);
		click(two, R.id.chkCardioVascular);
		click(two, R.id.chkTermsConditions);
		return two;
	}

	/** A whole new profile into the results. */
	static ActivityController<HorizontalTabActivity> results(int yearsOld, int smoke, String sbp) {
		ProfileTwoActivity two = stepTwo(stepOne(start(), yearsOld, "1.8", "80.0", R.id.radioFour), smoke, "5.2", "1.3", sbp);
		click(two, R.id.btnNextProfile2);
		return open(two, HorizontalTabActivity.class);
	}

	/** Step 2's Save, then the list's add button under a new name; returns the closed list. */
	static ProfileListActivity save(ProfileTwoActivity two, String name) {
		click(two, R.id.btnSaveProfile);
		ProfileListActivity list = next(two, ProfileListActivity.class);
		click(list, R.id.btnAddProfile);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return list;
	}

	/** A finger down at fromX, moved to toX and lifted there. */
	static void swipe(View view, int fromX, int toX) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, 10, 0));
		idle();
	}

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
