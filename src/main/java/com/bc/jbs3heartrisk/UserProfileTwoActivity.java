/*
 * Collects the second page of a cardiovascular risk profile: systolic blood pressure, total
 * cholesterol and HDL cholesterol chosen through three number-picker dialogs, a set of condition
 * checkboxes, and a unit toggle where checked means mmol/l (a whole picker plus a tenths picker)
 * and unchecked means mg/dl (one integer picker). Confirmed values are written to
 * AppSharedPreferences under unit-specific keys and copied into the edit texts. Those texts are
 * the working copy: both the non-HDL figure and the next screen read them. onCreate must run
 * initControls before initDialogs, since the dialog binders read the toggle and write the edit
 * texts, and only after both can the non-HDL figure be computed.
 */
package com.bc.jbs3heartrisk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pridedor.global.AppSharedPreferences;
import com.pridedor.global.Global;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Registers itself as the listener for checkbox and toggle changes, for clicks on the buttons and
 * on the three edit texts, and for picker value changes.
 */
public class UserProfileTwoActivity extends BCSCardioBaseActivity implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener, NumberPicker.OnValueChangeListener {

	Button btnNext, btnLoadProfile, btnSaveProfile, btnTotalOk, btnHDLOk, btnSystolicOk;
	CheckBox chkCardioVascular, chkBloodPressure, chkDiabetes, chkTermsConditions, chkSufferCVD, chkChrnicKidney,
			chkAtrialFibrillation, chkArthirtis;
	ToggleButton tbMeasureCholesterol;
	TextView tvTitleMeasure, tvMeasureCholesterol1, tvMeasureCholesterol2, tvValueNonHDL;
	EditText etTotalCholesterolPicker, etHDLCholesterolPicker, etSystolicBloodPicker;
	Spinner spnSmoke;
	/**
	 * Each dialog is built once in initDialogs and reused; opening it only attaches a new OK
	 * listener.
	 */
	Dialog systolicBloodPressureDialog;
	Dialog totalCholesterolDialog;
	Dialog hdlCholesterolDialog;

	/**
	 * np1 and np2 are first bound to the systolic dialog and then reassigned by
	 * bindTotalCholesterolControls, so after initDialogs they hold the total cholesterol dialog's
	 * pickers; np3 and np4 hold the HDL dialog's pickers.
	 */
	NumberPicker np1, np2, np3, np4;
	ImageView ivDot, ivDot1, ivDot2;

	/**
	 * Each flag mirrors one checkbox and is set only in onCheckedChanged, so it stays null until
	 * that box is first toggled; goToNext reads the checkboxes themselves.
	 */
	Boolean bCardioVascular, bBloodPressure, bDiabetes, bTermsConditions, bSufferCVD, bChrnicKidne, bAtrial, bArthritis;
	String tTandC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile_two);
		setTitle(getString(R.string.header_title_profile));

		initControls();
		initDialogs();
		setNonHDLValue();
	}

	/**
	 * Runs only in mmol/l mode: reads the stored float totals, turns them into strings and hands
	 * them to calculateNONHDLCholesterol, e.g. 5.2 and 1.3 give 3.9; with nothing stored both
	 * default to 0.0 and the result is 0.0.
	 */
	private void setNonHDLValue() {
		if (tbMeasureCholesterol.isChecked()) {
			float setValTotal = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedTotalCholesterol", 0.0F);
			String strTotal = String.valueOf(setValTotal);

			float setValHDL = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedHDLCholesterol", 0.0F);
			String strHDL = String.valueOf(setValHDL);

			calculateNONHDLCholesterol(strTotal, strHDL);

		}

	}

	/**
	 * Every dialog inflates its own copy of the shared picker layout, so the same ids (npPicker1,
	 * npPicker2, ivDot, btnNPOk) resolve to separate views per dialog, and each binder must run
	 * right after its own dialog's setContentView.
	 */
	private void initDialogs() {
		systolicBloodPressureDialog = new Dialog(this);
		systolicBloodPressureDialog.setTitle(getResources().getString(R.string.app_name));
		systolicBloodPressureDialog.setContentView(R.layout.dialog_number_picker);
		TextView title1 = (TextView) systolicBloodPressureDialog.findViewById(R.id.tvDialogTitle);
		title1.setText(getResources().getString(R.string.tv_title_sys_blood));
		bindSystolicBloodPressureControls();

		totalCholesterolDialog = new Dialog(this);
		totalCholesterolDialog.setTitle(getResources().getString(R.string.app_name));
		totalCholesterolDialog.setContentView(R.layout.dialog_number_picker);
		TextView title2 = (TextView) totalCholesterolDialog.findViewById(R.id.tvDialogTitle);
		title2.setText(getResources().getString(R.string.dialog_total_chole));
		bindTotalCholesterolControls();

		hdlCholesterolDialog = new Dialog(this);
		hdlCholesterolDialog.setTitle(getResources().getString(R.string.app_name));
		hdlCholesterolDialog.setContentView(R.layout.dialog_number_picker);
		TextView title3 = (TextView) hdlCholesterolDialog.findViewById(R.id.tvDialogTitle);
		title3.setText(getResources().getString(R.string.dialog_hdl_chole));
		bindHDLCholesterlControls();
	}

	/**
	 * Sets up one whole-number picker from 70 to 210, preloaded with the stored value or 70 when
	 * none is stored, and hides the second picker and the dot that the shared layout also
	 * contains.
	 */
	private void bindSystolicBloodPressureControls() {
		int t1 = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedSysBlood", 70);

		np1 = (NumberPicker) systolicBloodPressureDialog.findViewById(R.id.npPicker1);
		np1.setMinValue(70);
		np1.setMaxValue(210);
		np1.setValue(t1);
		np1.setWrapSelectorWheel(false);

		np2 = (NumberPicker) systolicBloodPressureDialog.findViewById(R.id.npPicker2);
		np2.setVisibility(View.GONE);

		ImageView ivDot = (ImageView) systolicBloodPressureDialog.findViewById(R.id.ivDot);
		ivDot.setVisibility(View.GONE);
		btnSystolicOk = (Button) systolicBloodPressureDialog.findViewById(R.id.btnNPOk);
	}

	/**
	 * Configures the HDL pickers for the current unit. In mmol/l the stored float is split at its
	 * decimal point, e.g. 1.3 puts 1 on np3 (0–12) and 3 on np4 (0–9); in mg/dl only np3 is shown,
	 * ranging 0–464 and loaded from the integer key.
	 */
	private void bindHDLCholesterlControls() {
		Log.v("Inside showHDLCholesterolDialog...");

		np3 = (NumberPicker) hdlCholesterolDialog.findViewById(R.id.npPicker1);
		np3.setWrapSelectorWheel(false);

		np4 = (NumberPicker) hdlCholesterolDialog.findViewById(R.id.npPicker2);
		np4.setWrapSelectorWheel(false);

		ivDot2 = (ImageView) hdlCholesterolDialog.findViewById(R.id.ivDot);
		btnHDLOk = (Button) hdlCholesterolDialog.findViewById(R.id.btnNPOk);

		if (tbMeasureCholesterol.isChecked()) {
			np3.setVisibility(View.VISIBLE);
			np4.setVisibility(View.VISIBLE);
			ivDot2.setVisibility(View.VISIBLE);
			float setVal = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedHDLCholesterol", 0.0F);
			String strTemp = String.valueOf(setVal);
			// The split expects a "whole.fraction" string with one digit after the point, which is
			// what String.valueOf gives for values the OK handler stores from a single tenths
			// digit; the 0.0 default splits into 0 and 0.
			String[] arrayT = strTemp.split("\\.");
			Log.v("array length: " + arrayT.length);

			int t1 = Integer.parseInt(arrayT[0]);
			int t2 = Integer.parseInt(arrayT[1]);
			Log.v("Stored float value Total cholesterol:" + t1 + " : " + t2);
			np3.setMinValue(0);
			np3.setMaxValue(12);
			np3.setValue(t1);

			np4.setMinValue(0);
			np4.setMaxValue(9);
			np4.setValue(t2);

			// The edit text shows the same string the pickers were split from, so text and pickers
			// start out in agreement.
			etHDLCholesterolPicker.setText("" + strTemp);
		} else {
			ivDot2.setVisibility(View.GONE);
			np4.setVisibility(View.GONE);
			np3.setVisibility(View.VISIBLE);
			int t = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedHDLCholesterolInt", 0);
			Log.v("Stored int value HDL cholesterol:" + t);

			np3.setMinValue(0);
			np3.setMaxValue(464);
			np3.setValue(t);

			etHDLCholesterolPicker.setText("" + t);
		}
	}

	/**
	 * Counterpart of the HDL binder for total cholesterol: mmol/l uses a 0–20 whole picker plus a
	 * 0–9 tenths picker loaded from the float key, and mg/dl a single 0–774 picker loaded from the
	 * integer key.
	 */
	private void bindTotalCholesterolControls() {
		np1 = (NumberPicker) totalCholesterolDialog.findViewById(R.id.npPicker1);
		np1.setWrapSelectorWheel(false);

		ivDot1 = (ImageView) totalCholesterolDialog.findViewById(R.id.ivDot);
		np2 = (NumberPicker) totalCholesterolDialog.findViewById(R.id.npPicker2);
		np2.setWrapSelectorWheel(false);
		btnTotalOk = (Button) totalCholesterolDialog.findViewById(R.id.btnNPOk);

		if (tbMeasureCholesterol.isChecked()) {
			np1.setVisibility(View.VISIBLE);
			np2.setVisibility(View.VISIBLE);
			ivDot1.setVisibility(View.VISIBLE);
			float setVal = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedTotalCholesterol", 0.0F);
			String strTemp = String.valueOf(setVal);
			String[] arrayT = strTemp.split("\\.");
			Log.v("array length: " + arrayT.length);

			int t1 = Integer.parseInt(arrayT[0]);
			int t2 = Integer.parseInt(arrayT[1]);
			Log.v("Stored float value Total cholesterol:" + t1 + " : " + t2);
			np1.setMinValue(0);
			np1.setMaxValue(20);
			np1.setValue(t1);

			np2.setMinValue(0);
			np2.setMaxValue(9);
			np2.setValue(t2);

			etTotalCholesterolPicker.setText("" + strTemp);
		} else {
			ivDot1.setVisibility(View.GONE);
			np2.setVisibility(View.GONE);
			np1.setVisibility(View.VISIBLE);

			int t = AppSharedPreferences.getPreference(UserProfileTwoActivity.this, "selectedTotalCholeInt", 0);
			Log.v("Stored int value Total cholesterol:" + t);

			np1.setMinValue(0);
			np1.setMaxValue(774);
			np1.setValue(t);

			etTotalCholesterolPicker.setText("" + t);
		}
	}

	/**
	 * Looks up the views, routes every listener to this activity, sets the unit title from an HTML
	 * string resource, puts the toggle into mmol/l mode and fills the three edit texts from stored
	 * preferences.
	 */
	private void initControls() {

		spnSmoke = (Spinner) findViewById(R.id.spnSmoke);
		tvMeasureCholesterol1 = (TextView) findViewById(R.id.tvMeasureCholesterol1);
		tvMeasureCholesterol2 = (TextView) findViewById(R.id.tvMeasureCholesterol2);
		tvTitleMeasure = (TextView) findViewById(R.id.tvTitleMeasure);
		tbMeasureCholesterol = (ToggleButton) findViewById(R.id.tbMeasureCholesterol);
		chkTermsConditions = (CheckBox) findViewById(R.id.chkTermsConditions);
		chkCardioVascular = (CheckBox) findViewById(R.id.chkCardioVascular);
		chkBloodPressure = (CheckBox) findViewById(R.id.chkBloodPressure);
		chkDiabetes = (CheckBox) findViewById(R.id.chkDiabetes);
		chkSufferCVD = (CheckBox) findViewById(R.id.chkSufferCVD);
		chkChrnicKidney = (CheckBox) findViewById(R.id.chkChrnicKidney);
		chkAtrialFibrillation = (CheckBox) findViewById(R.id.chkAtrialFibrillation);
		chkArthirtis = (CheckBox) findViewById(R.id.chkArthirtis);

		etTotalCholesterolPicker = (EditText) findViewById(R.id.etTotalCholesterolPicker);
		etHDLCholesterolPicker = (EditText) findViewById(R.id.etHDLCholesterolPicker);
		etSystolicBloodPicker = (EditText) findViewById(R.id.etSystolicBloodPicker);

		btnNext = (Button) findViewById(R.id.btnNextProfile2);
		btnLoadProfile = (Button) findViewById(R.id.btnLoadProfile);
		btnSaveProfile = (Button) findViewById(R.id.btnSaveProfile);

		tvValueNonHDL = (TextView) findViewById(R.id.tvValueNonHDL);

		String tMeasure = getResources().getString(R.string.cholesterol_unit);
		tvTitleMeasure.setText(Html.fromHtml(tMeasure));

		chkTermsConditions.setOnCheckedChangeListener(this);
		chkCardioVascular.setOnCheckedChangeListener(this);
		chkBloodPressure.setOnCheckedChangeListener(this);
		chkDiabetes.setOnCheckedChangeListener(this);
		chkSufferCVD.setOnCheckedChangeListener(this);
		chkChrnicKidney.setOnCheckedChangeListener(this);
		chkAtrialFibrillation.setOnCheckedChangeListener(this);
		chkArthirtis.setOnCheckedChangeListener(this);

		btnNext.setOnClickListener(this);
		btnLoadProfile.setOnClickListener(this);
		btnSaveProfile.setOnClickListener(this);
		tbMeasureCholesterol.setOnCheckedChangeListener(this);
		etTotalCholesterolPicker.setOnClickListener(this);
		etHDLCholesterolPicker.setOnClickListener(this);
		etSystolicBloodPicker.setOnClickListener(this);

		tbMeasureCholesterol.setChecked(true);
		// The branch below reads the state set just above, so start-up texts come from the float
		// mmol/l keys; any exception while reading or writing is logged and swallowed, leaving
		// later texts unset.
		try {
			if (tbMeasureCholesterol.isChecked()) {
				float d1 = AppSharedPreferences.getPreference(this, "selectedTotalCholesterol", 0.0F);
				etTotalCholesterolPicker.setText("" + d1);
				float d2 = AppSharedPreferences.getPreference(this, "selectedHDLCholesterol", 0.0F);
				etHDLCholesterolPicker.setText("" + d2);
			} else {
				int t1 = AppSharedPreferences.getPreference(this, "selectedTotalCholeInt", 0);
				etTotalCholesterolPicker.setText("" + t1);
				int t2 = AppSharedPreferences.getPreference(this, "selectedHDLCholesterolInt", 0);
				etHDLCholesterolPicker.setText("" + t2);
			}
			// Systolic pressure has no unit choice, so it always comes from one integer key,
			// defaulting to 70, the picker minimum.
			int t3 = AppSharedPreferences.getPreference(this, "selectedSysBlood", 70);
			etSystolicBloodPicker.setText("" + t3);
		} catch (Exception e) {
			Log.e("ERROR in settting values");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tvMeasureCholesterol1.setText(tbMeasureCholesterol.getText());
		tvMeasureCholesterol2.setText(tbMeasureCholesterol.getText());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

			case R.id.tbMeasureCholesterol: {
				// Checked is mmol/l, so mg/dl is selected when the toggle is unchecked.
				Global.choleUnitMgSelected = !isChecked;
				// Order matters: both converters rewrite the edit texts in the new unit before
				// they are read below, so the parse in calculateNONHDLCholesterol matches the
				// unit, e.g. switching to mg/dl leaves integers that Integer.parseInt accepts.
				setMeasurement(isChecked);
				setNPTotalValues1(isChecked);
				setNPHDLValues2(isChecked);

				String tTotalChole = etTotalCholesterolPicker.getText().toString();
				String tHDLChole = etHDLCholesterolPicker.getText().toString();
				calculateNONHDLCholesterol(tTotalChole, tHDLChole);

			}
				break;
			// The condition boxes only record their new state here; nothing else reacts to them.
			case R.id.chkBloodPressure:
				bBloodPressure = isChecked;
				break;

			case R.id.chkDiabetes:
				bDiabetes = isChecked;
				break;

			case R.id.chkSufferCVD:
				bSufferCVD = isChecked;
				break;

			case R.id.chkChrnicKidney:
				bChrnicKidne = isChecked;
				break;

			case R.id.chkAtrialFibrillation:
				bAtrial = isChecked;
				break;

			case R.id.chkArthirtis:
				bArthritis = isChecked;
				break;
			case R.id.chkCardioVascular:
				bCardioVascular = isChecked;
				break;

			case R.id.chkTermsConditions:
				bTermsConditions = isChecked;
				break;
			default:
				break;
		}

	}

	// Non-HDL Cholesterol = Total Cholesterol - HDL Cholesterol
	private void calculateNONHDLCholesterol(String tTotalChole, String tHDLChole) {

		// The toggle decides how both strings are parsed, so they must already be in the matching
		// form: integers in mg/dl, where 200 and 50 give 150, and decimals in mmol/l; a decimal
		// such as "5.2" reaching the integer branch throws NumberFormatException.
		if (!tbMeasureCholesterol.isChecked()) {
			int intTotalChole = Integer.parseInt(tTotalChole);
			int intHDLChole = Integer.parseInt(tHDLChole);
			int intNONHDLChole = intTotalChole - intHDLChole;
			tvValueNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol) + " "
					+ intNONHDLChole);
		} else {
			float flTotalChole = Float.parseFloat(tTotalChole);
			float flHDLChole = Float.parseFloat(tHDLChole);
			float flNONHDLChole = flTotalChole - flHDLChole;
			// new BigDecimal(float) keeps the float's exact binary value and setScale rounds that
			// to one decimal: 5.2f minus 1.3f is slightly below 3.9 and rounds to 3.9.
			BigDecimal bd1 = new BigDecimal(flNONHDLChole).setScale(1, RoundingMode.HALF_EVEN);
			flNONHDLChole = bd1.floatValue();
			tvValueNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol) + " "
					+ flNONHDLChole);
		}

	}

	/**
	 * Converts the HDL pickers to the unit the toggle just switched to, starting from the pickers'
	 * current values rather than from preferences, which keep their old-unit keys until OK is
	 * pressed. Going to mmol/l, np3's integer passes through Global.converMgToMl, is rounded to
	 * one decimal and split into whole and tenths; going to mg/dl, np3 and np4 are joined, parsed
	 * and passed through Global.convertMlToMg.
	 */
	private void setNPHDLValues2(boolean isChecked) {
		if (isChecked) {
			int t = np3.getValue();
			float setValue = Global.converMgToMl(t);

			// Rounding acts on the float's exact value, so a converted 3.85f, held as 3.8499999…,
			// becomes 3.8 rather than 3.9.
			BigDecimal bd1 = new BigDecimal(setValue).setScale(1, RoundingMode.HALF_EVEN);
			setValue = bd1.floatValue();
			String strTemp = String.valueOf(setValue);
			String[] arrayT = strTemp.split("\\.");
			Log.v("array length: " + arrayT.length);

			int t1 = Integer.parseInt(arrayT[0]);
			int t2 = Integer.parseInt(arrayT[1]);
			Log.v("Calculated float value HDL cholesterol:" + t1 + " : " + t2);

			np3.setVisibility(View.VISIBLE);
			np4.setVisibility(View.VISIBLE);
			ivDot2.setVisibility(View.VISIBLE);

			// Each range is reset before setValue because np3 arrives with the other unit's bounds
			// (0–464 instead of 0–12).
			np3.setMinValue(0);
			np3.setMaxValue(12);
			np3.setValue(t1);

			np4.setMinValue(0);
			np4.setMaxValue(9);
			np4.setValue(t2);

			etHDLCholesterolPicker.setText("" + strTemp);

		} else {
			// The two pickers are joined as text, e.g. 1 and 3 give "1.3" and 1.3f, before
			// conversion to an integer mg/dl value.
			int t1 = np3.getValue();
			int t2 = np4.getValue();
			String tStr = String.valueOf(t1) + "." + String.valueOf(t2);
			float tFloat = Float.parseFloat(tStr);

			int setValue = Global.convertMlToMg(tFloat);

			np3.setVisibility(View.VISIBLE);
			np4.setVisibility(View.GONE);
			ivDot2.setVisibility(View.GONE);
			Log.v("Calculated int value HDL cholesterol:" + setValue);
			// np3 still has the mmol/l maximum of 12 here, so the 0–464 range must be set before
			// the converted value is applied.
			np3.setMinValue(0);
			np3.setMaxValue(464);
			np3.setValue(setValue);
			etHDLCholesterolPicker.setText("" + setValue);
		}

	}

	/**
	 * Same conversion for the total cholesterol pickers np1 and np2, with mmol/l bounds of 0–20
	 * plus a tenths digit and an mg/dl bound of 0–774; the mg/dl result also passes through
	 * Global.round with 5 before it is shown.
	 */
	private void setNPTotalValues1(boolean isChecked) {

		if (isChecked) {
			int t = np1.getValue();
			float setValue = Global.converMgToMl(t);

			np1.setVisibility(View.VISIBLE);
			np2.setVisibility(View.VISIBLE);
			ivDot1.setVisibility(View.VISIBLE);

			BigDecimal bd1 = new BigDecimal(setValue).setScale(1, RoundingMode.HALF_EVEN);
			setValue = bd1.floatValue();
			String strTemp = String.valueOf(setValue);
			String[] arrayT = strTemp.split("\\.");
			Log.v("array length: " + arrayT.length);

			int t1 = Integer.parseInt(arrayT[0]);
			int t2 = Integer.parseInt(arrayT[1]);
			Log.v("Calculated float value Total cholesterol:" + t1 + " : " + t2);

			np1.setMinValue(0);
			np1.setMaxValue(20);
			np1.setValue(t1);

			np2.setMinValue(0);
			np2.setMaxValue(9);
			np2.setValue(t2);

			etTotalCholesterolPicker.setText("" + strTemp);

		} else {
			int t1 = np1.getValue();
			int t2 = np2.getValue();
			String tStr = String.valueOf(t1) + "." + String.valueOf(t2);
			float tFloat = Float.parseFloat(tStr);

			int setValue = Global.round(Global.convertMlToMg(tFloat), 5);

			ivDot1.setVisibility(View.GONE);
			np2.setVisibility(View.GONE);
			np1.setVisibility(View.VISIBLE);
			Log.v("Calculated int value Total cholesterol:" + setValue);
			np1.setMinValue(0);
			np1.setMaxValue(774);
			np1.setValue(setValue);
			etTotalCholesterolPicker.setText("" + setValue);

		}
	}

	/**
	 * Moves on only when both the terms box and the cardiovascular box are checked. The three
	 * values are sent as the edit texts' raw strings with no unit attached; this activity records
	 * the unit choice in Global.choleUnitMgSelected.
	 */
	private void goToNext() {
		Log.v("Inside go to Next...");
		if (chkTermsConditions.isChecked() && chkCardioVascular.isChecked()) {
			Intent intent = new Intent(UserProfileTwoActivity.this, InterventionsActivity.class);
			String strSystolicBlood = etSystolicBloodPicker.getText().toString();
			String strTotalChole = etTotalCholesterolPicker.getText().toString();
			String strHDLChole = etHDLCholesterolPicker.getText().toString();
			intent.putExtra("totalChole", strTotalChole);
			intent.putExtra("hdlChole", strHDLChole);
			intent.putExtra("systolicBlood", strSystolicBlood);
			startActivity(intent);
		} else {
			Toast.makeText(UserProfileTwoActivity.this, "Please select T & C and Cardio Vascular", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSaveProfile:
				Toast.makeText(UserProfileTwoActivity.this, "Under Development", Toast.LENGTH_SHORT).show();

				break;
			case R.id.btnNextProfile2:
				goToNext();
				break;
			case R.id.btnLoadProfile:
				Toast.makeText(UserProfileTwoActivity.this, "Under Development", Toast.LENGTH_SHORT).show();
				break;
			case R.id.etTotalCholesterolPicker:
				showTotalCholeseterolDialog();
				break;
			case R.id.etHDLCholesterolPicker:
				showHDLCholesterolDialog();
				break;
			case R.id.etSystolicBloodPicker:
				showSystolicBloodPressureDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * Sets both unit captions from one of two string resources according to the toggle state.
	 */
	private void setMeasurement(boolean value) {
		if (value) {
			tvMeasureCholesterol1.setText(getResources().getString(R.string.measure_mg2));
			tvMeasureCholesterol2.setText(getResources().getString(R.string.measure_mg2));
		} else {
			tvMeasureCholesterol1.setText(getResources().getString(R.string.measure_mg1));
			tvMeasureCholesterol2.setText(getResources().getString(R.string.measure_mg1));
		}
	}

	/**
	 * A new OK listener is attached each time the dialog opens and replaces the previous one. The
	 * handler stores the chosen value under the integer key and copies it into the edit text;
	 * systolic pressure does not affect the non-HDL figure.
	 */
	private void showSystolicBloodPressureDialog() {
		try {
			Log.v("Inside showSystolicBloodPressureDialog...");

			btnSystolicOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// np1 is reassigned to the total cholesterol picker, so read this dialog's own picker
					NumberPicker systolicPicker = (NumberPicker) systolicBloodPressureDialog.findViewById(R.id.npPicker1);
					int t1 = systolicPicker.getValue();
					Log.v("Systolic Blood Pressure:" + t1);
					AppSharedPreferences.storePreference(UserProfileTwoActivity.this, "selectedSysBlood", t1);
					systolicBloodPressureDialog.dismiss();
					etSystolicBloodPicker.setText("" + t1);
				}
			});
			systolicBloodPressureDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in selecting systolic blood pressure...");
			e.printStackTrace();
		}
	}

	/**
	 * The OK handler checks the unit when it is pressed and stores under the matching key, a float
	 * such as 1.3 or an integer. It then recalculates non-HDL from both edit texts, so the total
	 * text must already be in the same unit.
	 */
	private void showHDLCholesterolDialog() {
		try {
			Log.v("Inside showHDLCholesterolDialog...");
			btnHDLOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (tbMeasureCholesterol.isChecked()) {
						int t1 = np3.getValue();
						int t2 = np4.getValue();
						String tStr = String.valueOf(t1) + "." + String.valueOf(t2);
						float tFloat = Float.parseFloat(tStr);
						Log.v("HDL Cholesterol:" + tFloat);
						AppSharedPreferences.storePreference(UserProfileTwoActivity.this, "selectedHDLCholesterol", tFloat);
						hdlCholesterolDialog.dismiss();
						// The text is written before the recalculation below reads it; in the
						// other order the non-HDL figure would use the previous HDL value.
						etHDLCholesterolPicker.setText("" + tFloat);
					} else {

						int t = np3.getValue();
						AppSharedPreferences.storePreference(UserProfileTwoActivity.this, "selectedHDLCholesterolInt", t);
						hdlCholesterolDialog.dismiss();
						etHDLCholesterolPicker.setText("" + t);
					}
					String tTotalChole = etTotalCholesterolPicker.getText().toString();
					String tHDLChole = etHDLCholesterolPicker.getText().toString();
					calculateNONHDLCholesterol(tTotalChole, tHDLChole);

				}
			});
			hdlCholesterolDialog.show();

		} catch (Exception e) {
			Log.e("ERROr in selecting hdl cholesterol");
			e.printStackTrace();
		}

	}

	/**
	 * Works like the HDL dialog but for total cholesterol through np1 and np2, and in mg/dl mode
	 * also registers this activity as np1's value-change listener.
	 */
	private void showTotalCholeseterolDialog() {
		try {
			Log.v("Inside showTotalCholeseterolDialog...");
			if (!tbMeasureCholesterol.isChecked()) {
				np1.setOnValueChangedListener(this);
			}
			btnTotalOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (tbMeasureCholesterol.isChecked()) {
						int t1 = np1.getValue();
						int t2 = np2.getValue();
						String tStr = String.valueOf(t1) + "." + String.valueOf(t2);
						float tFloat = Float.parseFloat(tStr);
						Log.v("Total Cholesterol:" + tFloat);
						AppSharedPreferences.storePreference(UserProfileTwoActivity.this, "selectedTotalCholesterol", tFloat);
						etTotalCholesterolPicker.setText("" + tFloat);
					} else {
						int t = np1.getValue();
						AppSharedPreferences.storePreference(UserProfileTwoActivity.this, "selectedTotalCholeInt", t);
						etTotalCholesterolPicker.setText("" + t);
					}
					// The dialog closes in both unit branches, and the text written just above is
					// what the non-HDL recalculation reads.
					totalCholesterolDialog.dismiss();
					String tTotalChole = etTotalCholesterolPicker.getText().toString();
					String tHDLChole = etHDLCholesterolPicker.getText().toString();
					calculateNONHDLCholesterol(tTotalChole, tHDLChole);
				}
			});
			totalCholesterolDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in total cholesterol dialog...");
			e.printStackTrace();
		}
	}

	/**
	 * Required by NumberPicker.OnValueChangeListener; the body is empty, so moving a picker
	 * changes nothing until OK is pressed.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}
}
