/*
 * Collects a profile's smoking category, total and HDL cholesterol in one of two units, systolic
 * pressure and condition flags, and passes them to GlobalBCS.UserNormal. State is shared through
 * statics: Global.UnitMmSelected follows the unit toggle and picks the value tables,
 * Constants.NONHDL holds the last total-minus-HDL result, and a user ID of -1 selects default
 * values and the new-profile paths. Picker dialogs write the text fields, findNONHDLValue derives
 * non-HDL from them, and goToNextScreen validates before running saveParametersTask. That task
 * builds the ratio, fills the profile and opens either the profile list or the tab screen.
 */
package com.bc.jbs3heartrisk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pridedor.global.AppDialog;
import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity is its own click and checked-change listener, and both callbacks dispatch on the
 * view ID.
 */
public class ProfileTwoActivity extends BCSCardioBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	Spinner spnSmoke;
	EditText etTotal, etHDL, etSystolicBlood;
	ToggleButton tbMeasureCholesterol;
	CheckBox chkAFB, chkRA, chkChornicKidney, chkTreatedHyp, chkDiabetes,
			chkCardioVascular, chkTnC,chkFh_cvd;
	Dialog totalDialog, hdlDialog, systolicDialog, displayErrorsDialog;
	Button btnTotalOk, btnHDLOk, btnSysOk, btnNext;
	TextView tvTermsConditions, tvMeasureTotal, tvMeasureHDL,
			tvValueNonHDL, tvWarning;
	NumberPicker npTotal, npHDL, npSystolic;
	/**
	 * Rebuilt on each failed goToNextScreen attempt and read by displayErrors; it stays null until
	 * the first failure.
	 */
	ArrayList<String> alErrors;
	
	boolean bAFB = false;
	boolean bRA = false;
	boolean bCHKID = false;
	boolean bTrtHyp = false;
	boolean bDiab = false;

	/**
	 * Order matters here: init records the toggle's unit in Global.UnitMmSelected before
	 * initDialog binds the pickers, which read it. The fields must hold picker values before
	 * findNONHDLValue parses them, and loadProfileData then replaces defaults with stored values.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_profile_two);
		setTitle(getResources().getString(R.string.header_title_profile));
		hideButton(this);
		showProfileSaveButton(this);
		init();
		initDialog();
		// The fields already hold either default or stored table entries written by the bind
		// methods, so this parse normally succeeds.
		findNONHDLValue(Global.UnitMmSelected);
		// A user ID of -1 means no stored profile, so the default picker positions stay in place.
		if(GlobalBCS.UserNormal.getUserID()!=-1){
		loadProfileData();
		}
	}

	/**
	 * Calls the base goBack first, then the standard back handling, and then swaps in the fade
	 * transition for this exit.
	 */
	@Override
	public void goBack(View target) {
		super.goBack(target);
		super.onBackPressed();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	
	

	/**
	 * Shares the save path with the save button, so both run the same validation before anything
	 * is stored.
	 */
	@Override
	public void onProfileSave(View target) {
		super.onProfileSave(target);
		goToNextScreen(true);
	}

	/**
	 * Looks up every view and wires the listeners; it must run before initDialog, whose bind
	 * methods write into these fields.
	 */
	private void init() {
		spnSmoke = (Spinner) findViewById(R.id.spnSmoke);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_row, getResources().getStringArray(
						R.array.entries_smoke));
		spnSmoke.setAdapter(adapter);

		etTotal = (EditText) findViewById(R.id.etTotalCholesterolPicker);
		etTotal.setOnClickListener(this);
		etHDL = (EditText) findViewById(R.id.etHDLCholesterolPicker);
		etHDL.setOnClickListener(this);
		tbMeasureCholesterol = (ToggleButton) findViewById(R.id.tbMeasureCholesterol);
		tbMeasureCholesterol.setOnCheckedChangeListener(this);
		tvMeasureTotal = (TextView) findViewById(R.id.tvMeasureCholesterol1);
		tvMeasureHDL = (TextView) findViewById(R.id.tvMeasureCholesterol2);
		tvValueNonHDL = (TextView) findViewById(R.id.tvValueNonHDL);
		etSystolicBlood = (EditText) findViewById(R.id.etSystolicBloodPicker);
		etSystolicBlood.setOnClickListener(this);

		chkTnC = (CheckBox) findViewById(R.id.chkTermsConditions);
		// The checkbox text is cleared because the label lives in tvTermsConditions, where only
		// part of it is clickable.
		chkTnC.setText("");
		tvTermsConditions = (TextView) findViewById(R.id.tvTermsConditions);
		String tnc = "I have read the <B><U>TERMS AND CONDITIONS</U></B>";
		SpannableString ss = new SpannableString(Html.fromHtml(tnc));
		// Opens the terms screen with the fromProfile extra; any failure to start it is only
		// logged.
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View textView) {
				try {
					Intent intent = new Intent(ProfileTwoActivity.this,
							TermsConditionsActivity.class);
					intent.putExtra("fromProfile", true);
					startActivity(intent);
					overridePendingTransition(R.anim.translate_bottom_to_top,
							R.anim.translate_bottom_to_top);
				} catch (Exception e) {
					Log.e("ERROR in opening terms and conditioins");
					e.printStackTrace();
				}
			}
		};
		// only the "TERMS AND CONDITIONS" part after the leading text is clickable
		ss.setSpan(clickableSpan, 16, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvTermsConditions.setText(ss);
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
		tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());

		chkCardioVascular = (CheckBox) findViewById(R.id.chkCardioVascular);
		btnNext = (Button) findViewById(R.id.btnNextProfile2);
		btnNext.setOnClickListener(this);
		tvWarning = (TextView) findViewById(R.id.tvWarning2);
		tvWarning.setOnClickListener(this);
		// Both unit labels start from the toggle's own text; after that the toggle listener sets
		// them from string resources.
		tvMeasureTotal.setText(tbMeasureCholesterol.getText());
		tvMeasureHDL.setText(tbMeasureCholesterol.getText());

		chkAFB = (CheckBox) findViewById(R.id.chkAtrialFibrillation);
		chkRA = (CheckBox) findViewById(R.id.chkArthirtis);
		chkChornicKidney = (CheckBox) findViewById(R.id.chkChrnicKidney);
		chkTreatedHyp = (CheckBox) findViewById(R.id.chkBloodPressure);
		chkDiabetes = (CheckBox) findViewById(R.id.chkDiabetes);
		chkFh_cvd = (CheckBox) findViewById(R.id.chkSufferCVD);

		// Only these five condition boxes get the listener, so chkFh_cvd and chkCardioVascular
		// never show the condition alert.
		chkAFB.setOnCheckedChangeListener(this);
		chkDiabetes.setOnCheckedChangeListener(this);
		chkRA.setOnCheckedChangeListener(this);
		chkChornicKidney.setOnCheckedChangeListener(this);
		chkTreatedHyp.setOnCheckedChangeListener(this);

		// Seeds the shared unit flag from the toggle's initial state so the picker binds in
		// initDialog pick the matching tables.
		Global.UnitMmSelected = tbMeasureCholesterol.isChecked();
	}

	/**
	 * Copies a stored profile into the views. It expects the pickers from initDialog to exist,
	 * because it rebinds them once the saved unit is applied.
	 */
	private void loadProfileData() {
		try {
			spnSmoke.setSelection(GlobalBCS.UserNormal.getSmoke_cat());
			// Whether or not setChecked below changes the toggle, Global.UnitMmSelected ends up
			// equal to the toggle state: the listener sets it on a change, and this line covers
			// the no-change case.
			Global.UnitMmSelected = tbMeasureCholesterol.isChecked();
			etTotal.setText(""
					+ GlobalBCS.UserNormal.getTotalCholesterol());
			etHDL.setText("" + GlobalBCS.UserNormal.getHdlCholesterol());
			int c_unit = GlobalBCS.UserNormal.getCholeSterolUnit();
			// Unit 0 maps to the checked toggle, which Global.UnitMmSelected tracks as the Mm
			// unit. The listener fires only when the state actually changes, and it cannot convert
			// the values written above, which are already in the saved unit. The pickers, bound
			// before the saved unit was known, are then bound again for it.
			if(c_unit==0)
				tbMeasureCholesterol.setChecked(true);
			else
				tbMeasureCholesterol.setChecked(false);
			// Rebinding looks up the stored values in the current unit's tables and overwrites the
			// field text with the matching table entries.
			bindTotalNumberPickerValues();
			bindHDLNumberPickerValues();
			
			// Written as a Double, so a stored 120 shows as "120.0" and replaces the "120" that
			// bindSystolicNumberPickerValues wrote earlier.
			etSystolicBlood.setText(""
					+ Double.valueOf(GlobalBCS.UserNormal.getSbp()));
			
			// Any non-zero stored flag checks the box. These setChecked calls fire
			// onCheckedChanged, but isPressed is false there, so no alert appears.
			int tchkAFB = GlobalBCS.UserNormal.getB_AF();
			if(tchkAFB==0)
				chkAFB.setChecked(false);
			else
				chkAFB.setChecked(true);
			
			int tchkRA = GlobalBCS.UserNormal.getB_ra();
			if(tchkRA==0)
				chkRA.setChecked(false);
			else
				chkRA.setChecked(true);
			
			int tchronicKidney = GlobalBCS.UserNormal.getB_renal();
			if(tchronicKidney==0)
				chkChornicKidney.setChecked(false);
			else
				chkChornicKidney.setChecked(true);
			
			int tHyp = GlobalBCS.UserNormal.getB_treatedhyp();
			if(tHyp==0)
				chkTreatedHyp.setChecked(false);
			else
				chkTreatedHyp.setChecked(true);
			
			int tdiabetes = GlobalBCS.UserNormal.getB_type2();
			if(tdiabetes==0)
				chkDiabetes.setChecked(false);
			else
				chkDiabetes.setChecked(true);
			
			int tfh_cvd = GlobalBCS.UserNormal.getFh_cvd();
			if(tfh_cvd==0)
				chkFh_cvd.setChecked(false);
			else
				chkFh_cvd.setChecked(true);
		} catch (Exception e) {
			Log.e("Profile Two ERROR in loadProfileData...");
			e.printStackTrace();
		}
	}

	/**
	 * All three dialogs inflate the same num_picker layout. Each button and picker is looked up
	 * inside its own dialog, so the shared IDs do not clash.
	 */
	private void initDialog() {
		totalDialog = new Dialog(this);
		totalDialog.setTitle(getResources().getString(R.string.app_name));
		totalDialog.setContentView(R.layout.num_picker);
		btnTotalOk = (Button) totalDialog.findViewById(R.id.btnNPOk);
		bindTotalNumberPickerValues();

		hdlDialog = new Dialog(this);
		hdlDialog.setTitle(getResources().getString(R.string.app_name));
		hdlDialog.setContentView(R.layout.num_picker);
		btnHDLOk = (Button) hdlDialog.findViewById(R.id.btnNPOk);
		bindHDLNumberPickerValues();

		systolicDialog = new Dialog(this);
		systolicDialog.setTitle(getResources().getString(R.string.app_name));
		systolicDialog.setContentView(R.layout.num_picker);
		btnSysOk = (Button) systolicDialog.findViewById(R.id.btnNPOk);
		bindSystolicNumberPickerValues();

	}

	/**
	 * Sets up the systolic picker, starting at the default position or at the stored pressure's
	 * position.
	 */
	private void bindSystolicNumberPickerValues() {
		try {
			npSystolic = (NumberPicker) systolicDialog.findViewById(R.id.np);
			npSystolic.setWrapSelectorWheel(false);
			npSystolic
					.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			if(GlobalBCS.UserNormal.getUserID()==-1){
			Global.intializeSystolicPicker(this, npSystolic, Constants.defaultSystolicValuePos);
			etSystolicBlood.setText("" + Constants.strSystolic[Constants.defaultSystolicValuePos]);
			}
			else{
				// The stored pressure is truncated to an int and matched by its string form, so
				// 120.0 becomes "120" and is searched for in Constants.strSystolic.
				int t1 = (int) GlobalBCS.UserNormal.getSbp();
				int pos1 = Arrays.asList(Constants.strSystolic).indexOf(String.valueOf(t1));
				// If the value is missing from the table, indexOf gives -1. Any exception here is
				// logged and the field keeps its previous text, since setText comes last.
				Global.intializeSystolicPicker(this, npSystolic, pos1);
				etSystolicBlood.setText("" + Constants.strSystolic[pos1]);
			}
		} catch (Exception e) {
			Log.e("ERROR in bindSystolicNumberPickerValues...");
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the Mm or Mg HDL table from Global.UnitMmSelected, then starts at either its default
	 * position or the stored value's position.
	 */
	private void bindHDLNumberPickerValues() {
		try {
			npHDL = (NumberPicker) hdlDialog.findViewById(R.id.np);
			npHDL.setWrapSelectorWheel(false);
			npHDL.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			if (Global.UnitMmSelected) {
				if(GlobalBCS.UserNormal.getUserID()==-1){
					Global.intializeHDLPicker(this, npHDL, true, Constants.defaultHDLValuePosMm);
					etHDL.setText("" + Constants.strHDLValuesMm[Constants.defaultHDLValuePosMm]);
				}
				else{
					// The stored HDL value is matched against the Mm string table, so it must be
					// stored in exactly that table's text form.
					int pos2 = Arrays.asList(Constants.strHDLValuesMm).indexOf(GlobalBCS.UserNormal.getHdlCholesterol());
					npHDL.setValue(pos2);
					Global.intializeHDLPicker(this, npHDL, true, pos2);
					etHDL.setText("" + Constants.strHDLValuesMm[pos2]);
			}
			}
			else{
				if(GlobalBCS.UserNormal.getUserID()==-1){
					Global.intializeHDLPicker(this, npHDL, false, Constants.defaultHDLValuePosMg);
					etHDL.setText("" + Constants.strHDLValuesMg[Constants.defaultHDLValuePosMg]);
				}
				else{
					int pos2 = Arrays.asList(Constants.strHDLValuesMg).indexOf(GlobalBCS.UserNormal.getHdlCholesterol());
					npHDL.setValue(pos2);
					Global.intializeHDLPicker(this, npHDL, false, pos2);
					etHDL.setText("" + Constants.strHDLValuesMg[pos2]);
			}
			}

		} catch (Exception e) {
			Log.e("ERROR in bindHDLNumberPickerValues...");
			e.printStackTrace();
		}
	}

	/**
	 * Works like bindHDLNumberPickerValues, but with the total-cholesterol tables and defaults.
	 */
	private void bindTotalNumberPickerValues() {
		try {
			npTotal = (NumberPicker) totalDialog.findViewById(R.id.np);
			npTotal.setWrapSelectorWheel(false);
			npTotal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			if (Global.UnitMmSelected) {
				if(GlobalBCS.UserNormal.getUserID()==-1){
				Global.intializeTotalPicker(this, npTotal, true, Constants.defaultTotalValuePosMm);
				etTotal.setText("" + Constants.strTotalValuesMm[Constants.defaultTotalValuePosMm]);
				}
				else{
					int pos2 = Arrays.asList(Constants.strTotalValuesMm).indexOf(GlobalBCS.UserNormal.getTotalCholesterol());
					npTotal.setValue(pos2);
					Global.intializeTotalPicker(this, npTotal, true, pos2);
					etTotal.setText("" + Constants.strTotalValuesMm[pos2]);
				}
			}
			else{
				if(GlobalBCS.UserNormal.getUserID()==-1){
					Global.intializeTotalPicker(this, npTotal, false, Constants.defaultTotalValuePosMg);
					etTotal.setText("" + Constants.strTotalValuesMg[Constants.defaultTotalValuePosMg]);
				}
				else{
					int pos2 = Arrays.asList(Constants.strTotalValuesMg).indexOf(GlobalBCS.UserNormal.getTotalCholesterol());
					npTotal.setValue(pos2);
					Global.intializeTotalPicker(this, npTotal, false, pos2);
					etTotal.setText("" + Constants.strTotalValuesMg[pos2]);
				}
			}

		} catch (Exception e) {
			Log.e("ERROR in bindTotalNumberPickerValues...");
			e.printStackTrace();
		}
	}

	/**
	 * For a stored profile both required confirmations are pre-ticked, so returning to this screen
	 * does not block goToNextScreen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(GlobalBCS.UserNormal.userID != -1) {
			
			chkCardioVascular.setChecked(true);
			chkTnC.setChecked(true);
		}
		
		// Recomputes so that the static Constants.NONHDL, which validation reads, matches this
		// screen's fields again.
		findNONHDLValue(Global.UnitMmSelected);
	}
	
	/**
	 * btnSaveProfile saves and moves on, while btnNextProfile2 goes on without a save; both go
	 * through goToNextScreen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSaveProfile:
			goToNextScreen(true);
			break;

		case R.id.btnNextProfile2:
			goToNextScreen(false);
			break;

		case R.id.tvWarning2:
			displayErrors();
			break;

		case R.id.etTotalCholesterolPicker:
			displayTotalCholesterol();
			break;

		case R.id.etHDLCholesterolPicker:
			displayHDLCholesterol();
			break;

		case R.id.etSystolicBloodPicker:
			displaySystolicBloodPressure();
			break;

		default:
			break;
		}
	}

	/**
	 * Validates the fields, then either stores the cholesterol strings and runs
	 * saveParametersTask, or fills alErrors and shows the warning link. saveProfile is passed
	 * through to the task's routing.
	 */
	private void goToNextScreen(boolean saveProfile) {
		try {
			String totalValue = etTotal.getText().toString();
			boolean flagTotal = Global.validateTotalCholesterol(Global.UnitMmSelected, totalValue);
			Log.v("Validate Total Cholesterol: " + flagTotal);
			
			// Checks the last non-HDL result stored by findNONHDLValue, not the current field
			// texts, so it relies on that method having run after the latest edit.
			boolean flagNONHDLSmall = Global.validateNONHDLValueForSmall(Global.UnitMmSelected, Constants.NONHDL);
			Log.v("Validate NON HDL Too small:" + flagNONHDLSmall);
			
			String strTotal = etTotal.getText().toString();
			String strHDL = etHDL.getText().toString();
			
			boolean flagNONHDLHigh = Global.validateNONHDLValueForHigh(Global.UnitMmSelected, strTotal, strHDL);
			Log.v("Validate NON HDL Too High: " + flagNONHDLHigh);
			
			// A failed total-cholesterol check does not block here; it only adds the alert step
			// below.
			if (flagNONHDLHigh && flagNONHDLSmall && chkCardioVascular.isChecked() && chkTnC.isChecked()) {
				
				// The cholesterol strings are stored before the alert or the task, so both paths
				// see them.
				GlobalBCS.UserNormal.setTotalCholesterol(strTotal);
				GlobalBCS.UserNormal.setHdlCholesterol(strHDL);
				// When the total fails its check, the alert's OK button starts the same save task,
				// so the save still happens after the user confirms.
				if (!flagTotal) {
					displayAlert(saveProfile);
				} else {
					saveParametersTask task = new saveParametersTask(
							ProfileTwoActivity.this);
					task.execute(new Boolean[] { saveProfile });
				}
			} else {
				// A new list is built on each attempt, holding one message for each failed
				// condition, in a fixed order.
				alErrors = new ArrayList<String>();
				if(!flagNONHDLSmall){
					alErrors.add("Cholesterol ratio too small");
				}
				if(!flagNONHDLHigh){
					alErrors.add("Cholesterol ratio too big");
				}
				if(!chkCardioVascular.isChecked()){
					alErrors.add("If you already have heart disease this calculator is not appropriate, " +
							"but what matters is sticking to your treatment");
				}
				if(!chkTnC.isChecked()){
					alErrors.add("Please Confirm you have read our Terms and conditions");
				}
				// The text only becomes a link to the error list; the user opens the details
				// through onClick on tvWarning2.
				tvWarning.setText("The current profile cannot be processed Please CLICK HERE for more information");
				tvWarning.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.e("ERROR in goToNextScreen...");
			e.printStackTrace();
		}
	}

	/**
	 * Non-cancelable alert that starts saveParametersTask with the same saveProfile flag once OK
	 * is tapped.
	 */
	private void displayAlert(final boolean saveProfile) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
			// set dialog message
			alertDialogBuilder
					.setMessage("Consider Famillial hypercholesterolaemia (FH). See NICE guidance CG71")
					.setCancelable(false)
					.setNeutralButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();
							saveParametersTask task = new saveParametersTask(ProfileTwoActivity.this);
							task.execute(new Boolean[]{saveProfile});
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
		} catch (Exception e) {
			Log.e("ERROR in displayAlert...");
			e.printStackTrace();
		}
	}
	
	/**
	 * A new dialog is built each time over the current alErrors, so it shows the messages from the
	 * latest failed attempt.
	 */
	private void displayErrors() {
		try {
			displayErrorsDialog = new Dialog(this,R.style.dialog_anim);
			displayErrorsDialog.setTitle(getResources().getString(R.string.app_name));
			displayErrorsDialog.setContentView(R.layout.error_list);
			ListView lvErrors = (ListView)displayErrorsDialog.findViewById(R.id.lvErroList);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.error_list_item,R.id.tvError,alErrors);
			lvErrors.setAdapter(adapter);
			Button btnOk = (Button)displayErrorsDialog.findViewById(R.id.btnErrorListOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					displayErrorsDialog.dismiss();
					// Closing the list also hides the warning until the next failed attempt shows
					// it again.
					tvWarning.setVisibility(View.GONE);
				}
			});
			displayErrorsDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayErrors...");
			e.printStackTrace();
		}
	}

	/**
	 * The OK listener is set again on each show, and the picker keeps its position between
	 * openings.
	 */
	private void displaySystolicBloodPressure() {
		try {
			btnSysOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker value is an index into Constants.strSystolic, because the bind
					// set that array as the displayed values.
					int pos = npSystolic.getValue();
					etSystolicBlood.setText("" + Constants.strSystolic[pos]);
					systolicDialog.dismiss();
				}
			});
			systolicDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displaySystolicBloodPressure...");
			e.printStackTrace();
		}
	}

	/**
	 * The picker position is read against the table of the unit active when OK is tapped, which is
	 * the table the picker currently shows.
	 */
	private void displayTotalCholesterol() {
		try {
			btnTotalOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = npTotal.getValue();
					if (Global.UnitMmSelected) {
						etTotal.setText("" + Constants.strTotalValuesMm[pos]);
					} else {
						etTotal.setText("" + Constants.strTotalValuesMg[pos]);
					}
					totalDialog.dismiss();
					// Recomputes non-HDL at once, so the label and Constants.NONHDL follow the new
					// total.
					findNONHDLValue(Global.UnitMmSelected);
				}
			});
			totalDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayTotalCholesterol...");
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as displayTotalCholesterol, for the HDL tables.
	 */
	private void displayHDLCholesterol() {
		try {
			btnHDLOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = npHDL.getValue();
					if (Global.UnitMmSelected) {
						etHDL.setText("" + Constants.strHDLValuesMm[pos]);
					} else {
						etHDL.setText("" + Constants.strHDLValuesMg[pos]);
					}
					hdlDialog.dismiss();
					findNONHDLValue(Global.UnitMmSelected);
				}
			});
			hdlDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayHDLCholesterol...");
			e.printStackTrace();
		}
	}

	/**
	 * Handles the unit toggle and the five condition checkboxes. Each condition box shows the same
	 * alert when it is ticked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tbMeasureCholesterol:
			// The flag is set first so that later picker OK handlers use the new tables. The
			// fields are converted before findNONHDLValue, whose parse would fail on the old
			// unit's text.
			Global.UnitMmSelected = isChecked;
			setNumberPickerValuesTotal(isChecked);
			setNumberPickerValuesHDL(isChecked);
			findNONHDLValue(isChecked);

			// Labels are set from resources because the toggle's text, which init copied, does not
			// change until this listener has run.
			if (isChecked) {
				tvMeasureTotal.setText(getResources().getString(R.string.measure_mg2));
				tvMeasureHDL.setText(getResources().getString(R.string.measure_mg2));
			} else {
				tvMeasureTotal.setText(getResources().getString(R.string.measure_mg1));
				tvMeasureHDL.setText(getResources().getString(R.string.measure_mg1));
			}
			break;

		case R.id.chkBloodPressure:
			// isPressed separates a user touch from programmatic setChecked calls, such as those
			// in loadProfileData, which show no alert.
			if (isChecked && buttonView.isPressed()) {
				AppDialog.showAlertDialog(this, "JBS3 Heart Risk",getResources().getString(R.string.condition_chk),"OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.dismiss();
					}
				});
			}
			break;

		case R.id.chkDiabetes:
			if (isChecked && buttonView.isPressed()){
				AppDialog.showAlertDialog(this, "JBS3 Heart Risk",getResources().getString(R.string.condition_chk),"OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.dismiss();
					}
				});
			}
			
			break;

		case R.id.chkChrnicKidney:
			if (isChecked && buttonView.isPressed()){
				AppDialog.showAlertDialog(this, "JBS3 Heart Risk",getResources().getString(R.string.condition_chk),"OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.dismiss();
					}
				});
			}
			
			break;

		case R.id.chkAtrialFibrillation:
			if (isChecked && buttonView.isPressed()){
				AppDialog.showAlertDialog(this, "JBS3 Heart Risk",getResources().getString(R.string.condition_chk),"OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.dismiss();
					}
				});
			}
			
			break;

		case R.id.chkArthirtis:
			if (isChecked && buttonView.isPressed()){
				AppDialog.showAlertDialog(this, "JBS3 Heart Risk",getResources().getString(R.string.condition_chk),"OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.dismiss();
					}
				});
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Subtracts HDL from total in the unit given by isChecked, then publishes the result to
	 * Constants.NONHDL and the label.
	 */
	private void findNONHDLValue(boolean isChecked) {
		try {
			if (isChecked) {
				String tempTotal = etTotal.getText().toString();
				String tempHDL = etHDL.getText().toString();
				float flTotal = Float.parseFloat(tempTotal);
				float flHDL = Float.parseFloat(tempHDL);
				// Float subtraction leaves binary error, for example 5.2 − 1.3 ≈ 3.8999999;
				// rounding to one decimal with HALF_EVEN gives 3.9.
				double NONHDL = flTotal - flHDL;
				BigDecimal bd1 = new BigDecimal(NONHDL).setScale(1,RoundingMode.HALF_EVEN);
				NONHDL = bd1.doubleValue();
				Log.v("Non HDL: " + NONHDL);
				Constants.NONHDL = String.valueOf(NONHDL);
				// The unit is named from isChecked: the toggle's own text changes only after its
				// listener has run.
				tvValueNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol)+" "+NONHDL+" "+getResources().getString(R.string.measure_mg2));
			} else {
				String tempTotal = etTotal.getText().toString();
				String tempHDL = etHDL.getText().toString();
				// Mg fields hold whole numbers, so 200 − 50 gives 150. Text with a decimal point
				// would throw here, and the catch then leaves the label and Constants.NONHDL
				// unchanged.
				int intTotal = Integer.parseInt(tempTotal);
				int intHDL = Integer.parseInt(tempHDL);
				int NONHDL = intTotal - intHDL;
				Log.v("Non HDL: " + NONHDL);
				Constants.NONHDL = String.valueOf(NONHDL);
				tvValueNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol)+" "+NONHDL+" "+getResources().getString(R.string.measure_mg1));
			}
		} catch (Exception e) {
			Log.e("ERROR in findNONHDLValue...");
			e.printStackTrace();
		}

	}

	/**
	 * Converts the total field to the other unit, snaps it to an entry of that unit's table, and
	 * swaps the picker's displayed values to that table.
	 */
	private void setNumberPickerValuesTotal(boolean isChecked) {

		try {
			Log.v("Total Chole Array Size: MM"+Constants.strTotalValuesMm.length);
			Log.v("Total Chole Array Size: MG"+Constants.strTotalValuesMg.length);
			// isChecked false means the field still holds the old decimal value, which is
			// converted to Mg.
			if (isChecked == false) {
				String temp = etTotal.getText().toString();
				float flTemp = Float.parseFloat(temp);
				// A converted value of 774 is kept as it is; any other value is passed through
				// Global.round with 5 so that it matches a table entry.
				int intValue = Global.convertMlToMg(flTemp);
				if(intValue != 774) {
					intValue = Global.round(intValue,5);
				}
				String val = String.valueOf(intValue);
				// The match is by string. A miss gives -1, and the array read below then throws,
				// which is caught before the field or picker changes.
				int pos = Arrays.asList(Constants.strTotalValuesMg).indexOf(val);
				Log.v("Total Position for Mg :"+pos);
				etTotal.setText("" + Constants.intTotalValuesMg[pos]);
				npTotal.setMinValue(0);
				npTotal.setDisplayedValues(Constants.strTotalValuesMg);
				npTotal.setMaxValue(Constants.strTotalValuesMg.length - 1);
				npTotal.setValue(pos);
			} else {
				// The field holds a whole Mg number, which is converted to Mm and rounded to one
				// decimal with HALF_EVEN.
				String temp = etTotal.getText().toString();
				int intTemp = Integer.parseInt(temp);
				float flValue = Global.converMgToMl(intTemp);
				BigDecimal bd1 = new BigDecimal(flValue).setScale(1,RoundingMode.HALF_EVEN);
				// String.valueOf(float) gives forms such as "5.2" or "5.0", so the lookup only
				// hits if the Mm table uses the same text form.
				String val = String.valueOf(bd1.floatValue());
				int pos = Arrays.asList(Constants.strTotalValuesMm).indexOf(val);
				Log.v("Total Position for Mm :"+pos);
				etTotal.setText("" + Constants.flTotalValuesMm[pos]);
				npTotal.setMinValue(0);
				npTotal.setDisplayedValues(Constants.strTotalValuesMm);
				npTotal.setMaxValue(Constants.strTotalValuesMm.length - 1);
				npTotal.setValue(pos);
			}
		} catch(IndexOutOfBoundsException ioe) {
			Log.e("IOE exception");
			ioe.printStackTrace();
		} catch (Exception e) {
			Log.e("ERROR in setNumberPickerValues...");
			e.printStackTrace();

		}
	}

	/**
	 * Same conversion as setNumberPickerValuesTotal for HDL, but the Mg value is passed to
	 * Global.round with 1 and has no special case.
	 */
	private void setNumberPickerValuesHDL(boolean isChecked) {
		try {
			if (isChecked == false) {
				String temp = etHDL.getText().toString();
				float flTemp = Float.parseFloat(temp);
				String val = String.valueOf(Global.round(Global.convertMlToMg(flTemp), 1));
				int pos = Arrays.asList(Constants.strHDLValuesMg).indexOf(val);
				etHDL.setText("" + Constants.intHDLValuesMg[pos]);
				npHDL.setMinValue(0);
				npHDL.setDisplayedValues(Constants.strHDLValuesMg);
				npHDL.setMaxValue(Constants.strHDLValuesMg.length - 1);
				npHDL.setValue(pos);
			} else {
				String temp = etHDL.getText().toString();
				int intTemp = Integer.parseInt(temp);
				float flValue = Global.converMgToMl(intTemp);
				BigDecimal bd1 = new BigDecimal(flValue).setScale(1,RoundingMode.HALF_EVEN);
				String val = String.valueOf(bd1.floatValue());
				int pos = Arrays.asList(Constants.strHDLValuesMm).indexOf(val);
				etHDL.setText("" + Constants.flHDLValuesMm[pos]);
				npHDL.setMinValue(0);
				npHDL.setDisplayedValues(Constants.strHDLValuesMm);
				npHDL.setMaxValue(Constants.strHDLValuesMm.length - 1);
				npHDL.setValue(pos);
			}
		} catch (Exception e) {
			Log.e("ERROR in setNumberPickerValuesHDL...");
			e.printStackTrace();
		}

	}

	/**
	 * Parses the fields, builds the profile off the main thread, and then routes to the next
	 * screen according to the saveProfile flag it was given.
	 */
	public class saveParametersTask extends AsyncTask<Boolean, Void, Boolean> {
		ProgressDialog dialog;
		Context context;

		public saveParametersTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The non-cancelable progress dialog stays up until onPostExecute dismisses it.
			dialog = new ProgressDialog(context);
			dialog.setTitle("Loading");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {

			// Parsed as a double, so both the "120" from a picker and the "120.0" from
			// loadProfileData are accepted.
			double sbp = Double.parseDouble(etSystolicBlood.getText()
					.toString());
			
			float flTotal = Float.parseFloat(etTotal.getText().toString());
			float flHDL = Float.parseFloat(etHDL.getText().toString());
			// The ratio is computed in float, so 5.2 / 1.3 gives about 4.0; an HDL of 0 gives
			// Infinity rather than an exception.
			double ratio = flTotal / flHDL;
			
			GlobalBCS.intializeUserNormalProfileTwo(GlobalBCS.UserNormal,(Activity)context,spnSmoke.getSelectedItemPosition(),
					chkAFB.isChecked(), chkRA.isChecked(),chkChornicKidney.isChecked(), 
					chkTreatedHyp.isChecked(), chkDiabetes.isChecked(), chkFh_cvd.isChecked(),
					sbp, ratio, tbMeasureCholesterol.isChecked());
			
			// Returns the caller's saveProfile flag unchanged, so that onPostExecute can pick the
			// route.
			return params[0];
		}

		/**
		 * GlobalBCS.intializeUserGP runs on every path. After that, the save flag and whether a
		 * user ID exists choose one of four routes.
		 */
		@Override
		protected void onPostExecute(Boolean saveProfile) {
			super.onPostExecute(saveProfile);
			dialog.dismiss();
			
			GlobalBCS.intializeUserGP();
			
			// A save request opens the profile list for a result, which onActivityResult handles.
			if(saveProfile) {
				if(GlobalBCS.UserNormal.getUserID()!=-1){
					Intent intent = new Intent(ProfileTwoActivity.this, ProfileListActivity.class);
					intent.putExtra("saveProfile", true);
					startActivityForResult(intent,Constants.REQUEST_SAVE_PROFILE);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				else{
					// For a new profile, GlobalBCS.intializeUserInter runs before the list opens.
					GlobalBCS.intializeUserInter();
					Intent intent = new Intent(ProfileTwoActivity.this, ProfileListActivity.class);
					intent.putExtra("saveProfile", true);
					startActivityForResult(intent,Constants.REQUEST_SAVE_PROFILE);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			} else {
				// Without a save, a new profile goes straight to the tab screen with the
				// saveProfile extra.
				if(GlobalBCS.UserNormal.getUserID()==-1){
					GlobalBCS.intializeUserInter();
					Intent intent = new Intent(ProfileTwoActivity.this, HorizontalTabActivity.class);
					intent.putExtra("saveProfile", true);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				else{
					// An existing profile's row is updated in place, matched by its user ID,
					// before the tab screen opens.
					Global.dbObject.updateCardio("QParametersVO", GlobalBCS.UserNormal, "userID = ?", new String[]{String.valueOf(GlobalBCS.UserNormal.getUserID())});
					Intent intent = new Intent(ProfileTwoActivity.this, HorizontalTabActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			}
		}
	}

	/**
	 * Only a RESULT_OK for REQUEST_SAVE_PROFILE opens the tab screen; any other result is just
	 * logged, and the user stays here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			if (requestCode == Constants.REQUEST_SAVE_PROFILE) {
				Intent intent = new Intent(ProfileTwoActivity.this, HorizontalTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		}
		else{
			Log.v("User Profile Not saved...");
		}
	}
	
}
