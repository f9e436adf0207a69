/*
 * Shows a patient's systolic blood pressure, total cholesterol and HDL cholesterol, received as
 * intent extras, and lets the user change each one through a number-picker dialog. onCreate finds
 * the views, copies the extras into string fields and edit texts, builds the three dialogs from
 * those strings, and then computes non-HDL cholesterol. The order matters because the dialog setup
 * parses the strings that setValues fills. The cholesterol dialogs and the non-HDL calculation
 * both branch on Global.choleUnitMgSelected: one whole-number picker when it is true, or a
 * whole-part picker plus a tenths picker when it is false. Confirming a cholesterol value rewrites
 * its edit text and recomputes non-HDL; confirming systolic pressure stores it in shared
 * preferences instead.
 */
package com.bc.jbs3heartrisk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridedor.global.AppSharedPreferences;
import com.pridedor.global.Global;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InterventionsActivity extends BCSCardioBaseActivity implements OnClickListener {

	Spinner spnInterSmoke;
	EditText etInterSystolicBlood, etInterTotalChole, etInterHDLChole;
	TextView tvValueInterBMIValue, tvValueInterSystolicBlood,
			tvValueInterTotalChole, tvValueInterHDLChole, tvValueInterNonHDL;

	/**
	 * Raw extras from the intent, set by setValues and parsed by the bind methods to seed the
	 * pickers; they stay null if the extras could not be read.
	 */
	String strSystolicBlood, strTotalChole, strHDLChole;

	Dialog systlicDialog, totalCholeDialog, hdlCholeDialog;

	/**
	 * Each dialog reuses one layout with two pickers and a dot image; the second picker and the
	 * dot are hidden wherever only whole numbers are picked.
	 */
	NumberPicker npSys1, npSys2;
	Button btnInterSysOk, btnInterTotalOk, btnInterHDLOk;
	ImageView ivDotSys;
	
	NumberPicker npTotal1, npTotal2;
	ImageView ivDotTotal;
	
	NumberPicker npHDL1, npHDL2;
	ImageView ivDotHDL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interventions);
		setTitle(getString(R.string.header_title_intervention));
		initControls();
		// Must run before initDialogs, whose bind methods parse the strings this fills.
		setValues();
		// build the number picker dialogs
		initDialogs();
		// calculate nonhdl chole
		calculateNONHDLChole();
	}

	/**
	 * Works from the edit-text strings, not the fields, so it reflects the latest picked values.
	 * In mg/dL both are parsed as ints, so text with a decimal point throws NumberFormatException,
	 * which is not caught here.
	 */
	private void calculateNONHDLChole() {

		String tTotalChole = etInterTotalChole.getText().toString();
		String tHDLChole = etInterHDLChole.getText().toString();
		if(Global.choleUnitMgSelected)//MG-DL
		{
			int intTotalChole = Integer.parseInt(tTotalChole);
			int intHDLChole = Integer.parseInt(tHDLChole);
	
			// Integer difference, e.g. total 200 and HDL 50 give 150.
			int intNONHDLChole = intTotalChole - intHDLChole;
	
			tvValueInterNonHDL.setText(getResources().getString(
					R.string.tv_title_nonhdl_cholesterol)
					+ " " + intNONHDLChole);
		}
		else //MMOL
		{
			float flTotalChole = Float.parseFloat(tTotalChole);
			float flHDLChole = Float.parseFloat(tHDLChole);
			
			float flNONHDLChole = flTotalChole - flHDLChole;
			// The BigDecimal holds the float's exact binary value, so scaling to one place removes
			// float noise: 5.2 minus 1.3 yields the float 3.8999999, which HALF_EVEN rounds to
			// 3.9.
			BigDecimal bd = new BigDecimal(flNONHDLChole);
			bd = bd.setScale(1, RoundingMode.HALF_EVEN);
			flNONHDLChole = bd.floatValue(); 
	
			tvValueInterNonHDL.setText(getResources().getString(
					R.string.tv_title_nonhdl_cholesterol)
					+ " " + flNONHDLChole);
		}
	}

	/**
	 * Each dialog is built once per activity; its OK listener is attached later, each time the
	 * dialog is shown.
	 */
	private void initDialogs() {

		systlicDialog = new Dialog(InterventionsActivity.this);
		systlicDialog.setTitle(getResources().getString(R.string.app_name));
		systlicDialog.setContentView(R.layout.dialog_number_picker);
		TextView t1 = (TextView) systlicDialog.findViewById(R.id.tvDialogTitle);
		t1.setText(getResources().getString(R.string.tv_title_sys_blood));
		bindInterSysBloodDialog();
		
		totalCholeDialog = new Dialog(InterventionsActivity.this);
		totalCholeDialog.setTitle(getResources().getString(R.string.app_name));
		totalCholeDialog.setContentView(R.layout.dialog_number_picker);
		TextView t2 = (TextView) totalCholeDialog.findViewById(R.id.tvDialogTitle);
		t2.setText(getResources().getString(R.string.tv_title_total_chloresterol));
		bindInterTotalCholeDialog();
		
		hdlCholeDialog = new Dialog(InterventionsActivity.this);
		hdlCholeDialog.setTitle(getResources().getString(R.string.app_name));
		hdlCholeDialog.setContentView(R.layout.dialog_number_picker);
		TextView t3 = (TextView) hdlCholeDialog.findViewById(R.id.tvDialogTitle);
		t3.setText(getResources().getString(R.string.tv_title_hdl_chloresterol));
		bindInterHDLCholeDialog();


	}

	private void bindInterHDLCholeDialog() {

		npHDL1 = (NumberPicker) hdlCholeDialog.findViewById(R.id.npPicker1);
		npHDL2 = (NumberPicker) hdlCholeDialog.findViewById(R.id.npPicker2);
		ivDotHDL = (ImageView) hdlCholeDialog.findViewById(R.id.ivDot);
		// Without wrapping, scrolling stops at the min and max instead of cycling round.
		npHDL1.setWrapSelectorWheel(false);
		npHDL2.setWrapSelectorWheel(false);		
		btnInterHDLOk = (Button) hdlCholeDialog.findViewById(R.id.btnNPOk);

		try {
			if(Global.choleUnitMgSelected)//MG-DL
			{
				//hide dot and right picker => so only 1 numberpicker 
				ivDotHDL.setVisibility(View.GONE);
				npHDL2.setVisibility(View.GONE);
				npHDL1.setMinValue(0);
				// A single whole-number range of 0 to 464 in mg/dL.
				npHDL1.setMaxValue(464);
				int t = Integer.parseInt(strHDLChole);
				Log.v("Received int value HDL cholesterol:"+t);
				npHDL1.setValue(t);

			}
			else
			{
				//show dot, right, left
				ivDotHDL.setVisibility(View.VISIBLE);
				npHDL2.setVisibility(View.VISIBLE);
				//split value into two units
				String arrayT[] = strHDLChole.split("\\.");
				Log.v("array length: "+arrayT.length);
				int t1 = Integer.parseInt(arrayT[0]);
				int t2 = Integer.parseInt(arrayT[1]);
				
				Log.v("Received float value HDL cholesterol:"+t1+" : "+t2);
				
				npHDL1.setMinValue(0);
				npHDL1.setMaxValue(12);
				npHDL1.setValue(t1);
				npHDL2.setMinValue(0);
				npHDL2.setMaxValue(9);
				npHDL2.setValue(t2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void bindInterTotalCholeDialog() {
		
		npTotal1 = (NumberPicker) totalCholeDialog.findViewById(R.id.npPicker1);
		npTotal2 = (NumberPicker) totalCholeDialog.findViewById(R.id.npPicker2);
		ivDotTotal = (ImageView) totalCholeDialog.findViewById(R.id.ivDot);
		npTotal1.setWrapSelectorWheel(false);
		npTotal2.setWrapSelectorWheel(false);	
		btnInterTotalOk = (Button) totalCholeDialog.findViewById(R.id.btnNPOk);
	
		try {
			if(Global.choleUnitMgSelected)//MG-DL
			{
				//hide dot and right picker => so only 1 numberpicker 
				ivDotTotal.setVisibility(View.GONE);
				npTotal2.setVisibility(View.GONE);
				npTotal1.setMinValue(0);
				// Same scheme as the HDL dialog, with 0 to 774 in mg/dL, or 0 to 20 plus a tenths
				// digit in mmol/L.
				npTotal1.setMaxValue(774);
				int t = Integer.parseInt(strTotalChole);
				Log.v("Received int value Total cholesterol:"+t);
				npTotal1.setValue(t);
	
			}
			else
			{
				//show dot, right, left
				ivDotTotal.setVisibility(View.VISIBLE);
				npTotal2.setVisibility(View.VISIBLE);
				//split value into two units
				String arrayT[] = strTotalChole.split("\\.");
				Log.v("array length: "+arrayT.length);
				int t1 = Integer.parseInt(arrayT[0]);
				int t2 = Integer.parseInt(arrayT[1]);
				
				Log.v("Received float value Total cholesterol:"+t1+" : "+t2);
				
				npTotal1.setMinValue(0);
				npTotal1.setMaxValue(20);
				npTotal1.setValue(t1);
				npTotal2.setMinValue(0);
				npTotal2.setMaxValue(9);
				npTotal2.setValue(t2);
				
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Systolic pressure is always a whole number in 70 to 210, so the right picker and dot are
	 * hidden whatever the unit. There is no try here, so a null or non-numeric strSystolicBlood
	 * throws out of onCreate.
	 */
	private void bindInterSysBloodDialog() {

		npSys1 = (NumberPicker) systlicDialog.findViewById(R.id.npPicker1);
		npSys1.setWrapSelectorWheel(false);
		npSys2 = (NumberPicker) systlicDialog.findViewById(R.id.npPicker2);
		ivDotSys = (ImageView) systlicDialog.findViewById(R.id.ivDot);
		npSys2.setVisibility(View.GONE);
		ivDotSys.setVisibility(View.GONE);

		btnInterSysOk = (Button) systlicDialog.findViewById(R.id.btnNPOk);

		int t = Integer.parseInt(strSystolicBlood);
		npSys1.setMinValue(70);
		npSys1.setMaxValue(210);
		npSys1.setValue(t);

	}

	private void setValues() {

		try {
			// get data from intent
			Bundle bundle = getIntent().getExtras();
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// caught below, leaving all three strings null.
			if (!bundle.isEmpty()) {
				strTotalChole = bundle.getString("totalChole");
				tvValueInterTotalChole.setText(strTotalChole);
				strSystolicBlood = bundle.getString("systolicBlood");
				tvValueInterSystolicBlood.setText(strSystolicBlood);
				strHDLChole = bundle.getString("hdlChole");
				tvValueInterHDLChole.setText(strHDLChole);

				// Appending "" turns a missing extra into the literal text "null", which later
				// parsing rejects.
				etInterSystolicBlood.setText(strSystolicBlood + "");
				etInterTotalChole.setText(strTotalChole + "");
				etInterHDLChole.setText(strHDLChole + "");

				
			}
		} catch (Exception e) {
			Log.e("ERROR in setting values");
			e.printStackTrace();
		}

	}

	private void initControls() {

		spnInterSmoke = (Spinner) findViewById(R.id.spnSmokeIntervention);
		etInterSystolicBlood = (EditText) findViewById(R.id.etInterSystolicBlood);
		etInterHDLChole = (EditText) findViewById(R.id.etInterHDLChole);
		etInterTotalChole = (EditText) findViewById(R.id.etInterTotalChole);
		tvValueInterBMIValue = (TextView) findViewById(R.id.tvValueInterBMIValue);
		tvValueInterNonHDL = (TextView) findViewById(R.id.tvValueInterNonHDL);
		tvValueInterSystolicBlood = (TextView) findViewById(R.id.tvValueInterSystolicBlood);
		tvValueInterTotalChole = (TextView) findViewById(R.id.tvValueInterTotalChole);
		tvValueInterHDLChole = (TextView) findViewById(R.id.tvValueInterHDLChole);

		// listeners
		etInterSystolicBlood.setOnClickListener(this);
		etInterTotalChole.setOnClickListener(this);
		etInterHDLChole.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a BMI recalculated elsewhere while this screen was paused
		// appears on return.
		setCalculatedValues();
	}

	private void setCalculatedValues() {

		tvValueInterBMIValue.setText(getResources().getString(
				R.string.tv_title_bmi)
				+ " " + Global.calculatedBMI);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.etInterSystolicBlood:
			showSystolicBloodDialog();
			break;
		case R.id.etInterTotalChole:
			showTotalCholeDialog();
			break;
		case R.id.etInterHDLChole:
			showInterHDLDialog();
			break;

		default:
			break;
		}

	}

	private void showInterHDLDialog() {
		try {
			Log.v("Inside Inter HDL Chole Dialog");
			
			// The listener is replaced on each show; it reads the pickers only when OK is pressed,
			// so closing the dialog any other way leaves the edit text unchanged.
			btnInterHDLOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(!Global.choleUnitMgSelected)
					{
						int t1 = npHDL1.getValue();
						int t2 = npHDL2.getValue();

						// Joins the whole part and the tenths digit, e.g. 1 and 3 give "1.3";
						// parsing it as a float and printing it back yields "1.3".
						String tStr = t1 + "." + t2;

						float tFloat = Float.parseFloat(tStr);
						Log.v("ON CLICK:Selected Inter HDL chole Value float:"
								+ tFloat);
						etInterHDLChole.setText(tFloat + "");
					}
					else
					{
						int t = npHDL1.getValue();
						Log.v("ON CLICK:Selected Inter HDL chole Value int:"
								+ t );
						etInterHDLChole.setText(t+"");
					}

					hdlCholeDialog.dismiss();
					// Recomputed after the edit text is updated, because calculateNONHDLChole
					// reads the edit texts.
					calculateNONHDLChole();
				}
			});

			hdlCholeDialog.show();

		} catch (Exception e) {
			Log.e("ERROR in Inter HDL Chole Dialog");
			e.printStackTrace();
		}
		
	}

	private void showTotalCholeDialog() {
		try {
			Log.v("Inside Inter Total Chole Dialog");

		
			btnInterTotalOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(!Global.choleUnitMgSelected)
					{
						int t1 = npTotal1.getValue();
						int t2 = npTotal2.getValue();

						// Same joining as for HDL, e.g. 5 and 2 give "5.2".
						String tStr = t1 + "." + t2;

						float tFloat = Float.parseFloat(tStr);
						Log.v("ON CLICK:Selected Inter Total chole Value float:"
								+ tFloat);
						etInterTotalChole.setText(tFloat + "");
					}
					else
					{
						int t = npTotal1.getValue();
						Log.v("ON CLICK:Selected Inter Total chole Value int:"
								+ t );
						etInterTotalChole.setText(t+"");
					}

					totalCholeDialog.dismiss();
					// Keeps the non-HDL line in step with the newly picked total.
					calculateNONHDLChole();
				}
			});

			totalCholeDialog.show();

		} catch (Exception e) {
			Log.e("ERROR in Inter Total Chole Dialog");
			e.printStackTrace();
		}
		
	}

	private void showSystolicBloodDialog() {

		try {
			Log.v("Inside Inter Systolic Blood Pressure Dialog");

			btnInterSysOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Only the left picker is read, because the right one is hidden for this
					// dialog.
					int t = npSys1.getValue();
					Log.v("ON CLICK:Inter Systolic Blood Pressure:" + t);
					// save data in shared prefs
					AppSharedPreferences.storePreference(
							InterventionsActivity.this, "intersysblood", t);

					etInterSystolicBlood.setText(t + "");

					systlicDialog.dismiss();
				}
			});

			systlicDialog.show();

		} catch (Exception e) {
			Log.e("ERROR in Inter Systolic Blood Pressure Dialog");
			e.printStackTrace();
		}

	}

}
