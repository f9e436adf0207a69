/*
 * Lets the user edit intervention values kept in GlobalBCS.UserInter (systolic pressure, total and
 * HDL cholesterol, smoking category) and shows the matching GlobalBCS.UserNormal baseline values
 * beside them. Each numeric EditText opens its own dialog whose NumberPicker value is an index
 * into a Constants string array; Global.UnitMmSelected chooses between the Mm and Mg arrays for
 * cholesterol. A confirmed pick writes the string to both the EditText and UserInter, and
 * cholesterol picks also refresh the non-HDL label. Reset copies the baseline into UserInter,
 * while the go button reads the widgets, saves UserInter through Global.dbObject and closes the
 * screen.
 */
package com.bc.jbs3heartrisk;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridedor.global.AppSharedPreferences;
import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Serves as its own click listener for the three EditTexts and the reset button, and as the
 * smoking spinner's selection listener.
 */
public class InterventionActivity extends BCSCardioBaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	 
	/** All Pickers instances */
	NumberPicker npInterSystolic, npInterTotal, npInterHDL;
	
	/**
	 * Each OK button comes from a separate Dialog built from the same num_picker layout, so each
	 * field gets its own button instance.
	 */
	Button btnInterSysOk, btnInterTotalOk, btnInterHDLOk, btnInterReset;
	
	/** All Dialogs instances */
	Dialog interSystolicDialog, interTotalDialog, interHDLDialog;
	
	Spinner spnInterSmoke;
	String rValueSystolic, rValueTotal, rValueHDL;
	/**
	 * The text in these fields is what findNONHDLValue parses and what goToHeartAge saves, so it
	 * must stay in step with UserInter.
	 */
	EditText etInterSystolic, etInterTotal, etInterHDL;
	/**
	 * The systolic, total and HDL labels show the UserNormal baseline, not the editable
	 * intervention values.
	 */
	TextView tvValueInterNonHDL, tvValueBMI, tvValueSystolic, tvValueTotal, tvValueHDL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interventions);
		
		setTitle(getResources().getString(R.string.header_title_intervention));
		hideProfileSaveButton(this);
		hideBackSButton(this);
		showGoButton(this);
		
		// Initialize all View objects in this Activity
		init();
		
		// Initialize the Dialog widget
		initDialog();
		
		// This method for displaying NonHDL chole value on TextView
		findNONHDLValue(Global.UnitMmSelected);
		
		// BMI is shown as a fixed label here and is never edited on this screen.
		tvValueBMI.setText(getResources().getString(R.string.tv_title_bmi) + " " + Constants.BMI);
		// Runs after the non-HDL label is computed from the text the bind methods wrote, then sets
		// the EditTexts and spinner to the UserInter values.
		setData();
	}
	
	/**
	 * Go back to previous screen when back button is clicked.
	 */
	@Override
	public void goBack(View view) {
		super.goBack(view);
		super.onBackPressed();
		// Applies the fade animation to the transition back to the previous screen.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	
	/**
	 * Saves the intervention values and returns to the previous screen
	 * when go button is clicked.
	 */
	@Override
	public void goToHeartAge(View view) {
		super.goToHeartAge(view);
		try{
			// A blank or non-numeric field throws here, so the catch runs, nothing is saved and
			// the screen stays open.
			double systolicSB = Double.valueOf(etInterSystolic.getText().toString());
			
			GlobalBCS.UserInter.setSbp(systolicSB);
			// The smoking category is stored as the spinner position, so the order of
			// entries_future_smoke defines the category values.
			GlobalBCS.UserInter.setSmoke_cat(spnInterSmoke.getSelectedItemPosition());
			// Cholesterol is saved as the string shown in the EditText, which is an entry from the
			// Constants array that was picked.
			GlobalBCS.UserInter.setHdlCholesterol(etInterHDL.getText().toString());
			GlobalBCS.UserInter.setTotalCholesterol(etInterTotal.getText().toString());
			
			Log.v("Intervention Object: " + GlobalBCS.UserInter.toString());
			
			// After changed data, it directly update to inter-database
			Global.dbObject.updateCardio("QParametersVO_Int", 
					GlobalBCS.UserInter, "userID = ?",
					new String[]{String.valueOf(GlobalBCS.UserInter.getUserID())});
			
			// The screen closes only after the update call has returned without throwing.
			super.onBackPressed();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}catch(Exception e){
			Log.e("ERROR in goToHeartAge");
			e.printStackTrace();
		}
	}
	
	/**
	 * Init method
	 */
	private void init(){
		
		/** All Spinners instances */
		spnInterSmoke = (Spinner) findViewById(R.id.spnSmokeIntervention);
		
		/** Populating spinner data */
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
		        R.layout.spinner_row, getResources().getStringArray(R.array.entries_future_smoke));
		
		// Apply the adapter to the spinner
		spnInterSmoke.setAdapter(adapter);
		// Starts from the baseline category; setData later replaces it with the UserInter value.
		spnInterSmoke.setSelection(GlobalBCS.UserNormal.getSmoke_cat());
		
		spnInterSmoke.setOnItemSelectedListener(this);
		
		/** All EditText instances */
		etInterSystolic = (EditText) findViewById(R.id.etInterSystolicBlood);
		// Clicks on the intervention fields go to onClick, which opens the matching picker dialog.
		etInterSystolic.setOnClickListener(this);
		etInterTotal = (EditText) findViewById(R.id.etInterTotalChole);
		etInterTotal.setOnClickListener(this);
		etInterHDL = (EditText) findViewById(R.id.etInterHDLChole);
		etInterHDL.setOnClickListener(this);
		
		/** All TextView instances */
		tvValueInterNonHDL = (TextView) findViewById(R.id.tvValueInterNonHDL);
		tvValueBMI = (TextView) findViewById(R.id.tvValueInterBMIValue);
		tvValueSystolic = (TextView) findViewById(R.id.tvValueInterSystolicBlood);
		tvValueTotal = (TextView) findViewById(R.id.tvValueInterTotalChole);
		tvValueHDL = (TextView) findViewById(R.id.tvValueInterHDLChole);
		btnInterReset = (Button) findViewById(R.id.btnReset);
		btnInterReset.setOnClickListener(this);
	}
	
	/**
	 * This method for Setting existing value of cardiovascular 
	 * object on Edit-Views for viewing purpose only.
	 */
	private void setData(){
		try{
			spnInterSmoke.setSelection(GlobalBCS.UserInter.getSmoke_cat());
			
			etInterHDL.setText(GlobalBCS.UserInter.getHdlCholesterol());
			etInterTotal.setText(GlobalBCS.UserInter.getTotalCholesterol());
			// The int cast drops the fraction, so 120.0 is shown as "120".
			etInterSystolic.setText("" + (int) GlobalBCS.UserInter.getSbp());
			
			tvValueSystolic.setText("" + (int) GlobalBCS.UserNormal.getSbp());
			tvValueTotal.setText(GlobalBCS.UserNormal.getTotalCholesterol());
			tvValueHDL.setText(GlobalBCS.UserNormal.getHdlCholesterol());
			
		} catch (Exception e) {
			Log.e("ERROR in setData...");
			e.printStackTrace();
		}
	}
	
	/** Initialize dialog */
	private void initDialog(){
		try{
			interSystolicDialog = new Dialog(this);
			interSystolicDialog.setTitle(getResources().getString(R.string.app_name));
			// findViewById on a Dialog only finds views once its content view is set, which is why
			// each bind call follows setContentView.
			interSystolicDialog.setContentView(R.layout.num_picker);
			btnInterSysOk = (Button) interSystolicDialog.findViewById(R.id.btnNPOk);
			
			bindSystolicNumberPickerValues();
			
			interTotalDialog = new Dialog(this);
			interTotalDialog.setTitle(getResources().getString(R.string.app_name));
			interTotalDialog.setContentView(R.layout.num_picker);
			btnInterTotalOk = (Button) interTotalDialog.findViewById(R.id.btnNPOk);
			
			bindTotalNumberPickerValues();
			
			interHDLDialog = new Dialog(this);
			interHDLDialog.setTitle(getResources().getString(R.string.app_name));
			interHDLDialog.setContentView(R.layout.num_picker);
			btnInterHDLOk = (Button) interHDLDialog.findViewById(R.id.btnNPOk);
			
			bindHDLNumberPickerValues();
			
		} catch (Exception e) {
			Log.e("ERROR in initDialog...");
			e.printStackTrace();
		}
	}
	
	/**
	 * This method for Setting existing value of cardiovascular 
	 * object on NumberPicker by default
	 */
	private void bindHDLNumberPickerValues() {
		try{
			// Looks up the picker inside this dialog; the other two dialogs each hold their own
			// view with the same id.
			npInterHDL = (NumberPicker) interHDLDialog.findViewById(R.id.np);
			npInterHDL.setWrapSelectorWheel(false);
			// Keeps the picker's inner text field from taking focus, so values are chosen by
			// scrolling.
			npInterHDL.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			if(Global.UnitMmSelected){
				// indexOf returns -1 when the stored string is not in the list, and the array
				// access below then throws into the catch; setData still fills the EditText
				// afterwards.
				int pos = Arrays.asList(Constants.strHDLValuesMm).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				Global.intializeHDLPickerInter(this, npInterHDL, pos, Global.UnitMmSelected);
				etInterHDL.setText("" + Constants.strHDLValuesMm[pos]);
			} else {
				// Same lookup against the Mg list; the picker's index must refer to the same array
				// that the OK handler later reads.
				int pos = Arrays.asList(Constants.strHDLValuesMg).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				Global.intializeHDLPickerInter(this, npInterHDL, pos, Global.UnitMmSelected);
				etInterHDL.setText("" + Constants.strHDLValuesMg[pos]);
			}
		} catch (Exception e) {
			Log.e("ERROR in bindHDLNumberPickerValues...");
			e.printStackTrace();
		}
	}
    
    /**
     * This method for Setting existing value of cardiovascular 
	 * object on NumberPicker by default
     */
    private void bindTotalNumberPickerValues() {
    	try{
    		npInterTotal = (NumberPicker) interTotalDialog.findViewById(R.id.np);
    		npInterTotal.setWrapSelectorWheel(false);
    		npInterTotal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    		
    		if(Global.UnitMmSelected){
				// Same index lookup as the HDL case, here against the total-cholesterol list for
				// the chosen unit.
				int pos = Arrays.asList(Constants.strTotalValuesMm).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				Global.intializeTotalPickerInter(this, npInterTotal, pos, Global.UnitMmSelected);
				etInterTotal.setText("" + Constants.strTotalValuesMm[pos]);
			} else {
				int pos = Arrays.asList(Constants.strTotalValuesMg).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				Global.intializeTotalPickerInter(this, npInterTotal, pos, Global.UnitMmSelected);
				etInterTotal.setText("" + Constants.strTotalValuesMg[pos]);
			}
    	} catch (Exception e) {
    		Log.e("ERROR in bindTotalNumberPickerValues...");
    		e.printStackTrace();
    	}
    }
    
    /**
     * This method for Setting existing value of cardiovascular 
	 * object on NumberPicker by default
     */
    private void bindSystolicNumberPickerValues() {
    	try{
    		npInterSystolic = (NumberPicker) interSystolicDialog.findViewById(R.id.np);
    		npInterSystolic.setWrapSelectorWheel(false);
    		npInterSystolic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    		
    		// Truncates to int so 120.0 becomes "120" and matches an entry in strSystolic.
    		int t = (int) GlobalBCS.UserInter.getSbp();
    		int pos = Arrays.asList(Constants.strSystolic).indexOf(String.valueOf(t));
			// Systolic uses one list for both units, so no unit flag is passed.
			Global.intializeSystolicPickerInter(this, npInterSystolic, pos);
			etInterSystolic.setText("" + Constants.strSystolic[pos]);
    	} catch (Exception e) {
    		Log.e("ERROR in bindSystolicNumberPickerValues...");
    		e.printStackTrace();
    	}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through and is ignored.
		switch (v.getId()) {
			case R.id.etInterSystolicBlood:
				displayInterSystolicBloodPressure();
				break;
			case R.id.etInterTotalChole:
				displayInterTotalChole();
				break;
			case R.id.etInterHDLChole:
				displayInterHDLChole();
				break;
			case R.id.btnReset:
				resetValuesInterventions();
				break;
		}
	}
	
	/**
	 * Resetting current values of future to previous value
	 */
	private void resetValuesInterventions() {
		try{
			// Only UserInter in memory changes; nothing is written to the database until the go
			// button is pressed.
			GlobalBCS.UserInter.setSmoke_cat(GlobalBCS.UserNormal.getSmoke_cat());
			GlobalBCS.UserInter.setHdlCholesterol(GlobalBCS.UserNormal.getHdlCholesterol());
			GlobalBCS.UserInter.setTotalCholesterol(GlobalBCS.UserNormal.getTotalCholesterol());
			GlobalBCS.UserInter.setSbp(GlobalBCS.UserNormal.getSbp());
			
			spnInterSmoke.setSelection(GlobalBCS.UserNormal.getSmoke_cat());
			etInterHDL.setText(GlobalBCS.UserNormal.getHdlCholesterol());
			etInterTotal.setText(GlobalBCS.UserNormal.getTotalCholesterol());
			// The double is concatenated directly, so 120.0 becomes "120.0", which Double.valueOf
			// in goToHeartAge still parses.
			etInterSystolic.setText("" + GlobalBCS.UserNormal.getSbp());
			
			int t1 = (int) GlobalBCS.UserInter.getSbp();
			int pos1 = Arrays.asList(Constants.strSystolic).indexOf(String.valueOf(t1));
			// Picker values are array indices, so this realigns the picker for the next time its
			// dialog opens.
			npInterSystolic.setValue(pos1);
			
			if(Global.UnitMmSelected){
				int pos2 = Arrays.asList(Constants.strTotalValuesMm).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				npInterTotal.setValue(pos2);
				
				int pos3 = Arrays.asList(Constants.strHDLValuesMm).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				npInterHDL.setValue(pos3);
			} else {
				int pos2 = Arrays.asList(Constants.strTotalValuesMg).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				npInterTotal.setValue(pos2);
				
				int pos3 = Arrays.asList(Constants.strHDLValuesMg).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				npInterHDL.setValue(pos3);
			}
			// Recomputes non-HDL from the two cholesterol texts set above.
			findNONHDLValue(Global.UnitMmSelected);
		} catch (Exception e) {
			Log.e("ERROR in resetValuesInterventions...");
			e.printStackTrace();
		}
	}

	/** Shows the dialog and writes the selected value into the EditText */
	private void displayInterHDLChole() {
		try{
			// A new listener replaces the previous one each time the dialog is opened.
			btnInterHDLOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The picker value is an index into the unit array chosen by
					// Global.UnitMmSelected, the same array used when the picker was bound.
					int pos = npInterHDL.getValue();

					// Stores the chosen index, not the value string, under a key specific to this
					// field.
					AppSharedPreferences.storePreference(InterventionActivity.this,
							"storedInterHDLPos", pos);
					
					if(Global.UnitMmSelected){
						Log.v("Selected Inter HDL Value:" + Constants.strHDLValuesMm[pos]);
						etInterHDL.setText("" + Constants.strHDLValuesMm[pos]);
						GlobalBCS.UserInter.setHdlCholesterol(Constants.strHDLValuesMm[pos]);
					} else {
						Log.v("Selected Inter HDL Value:" + Constants.strHDLValuesMg[pos]);
						etInterHDL.setText("" + Constants.strHDLValuesMg[pos]);
						GlobalBCS.UserInter.setHdlCholesterol(Constants.strHDLValuesMg[pos]);
					}
					interHDLDialog.dismiss();
					// Runs after the EditText is updated, because the non-HDL value is computed
					// from the EditText text.
					findNONHDLValue(Global.UnitMmSelected);
				}
			});
			interHDLDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayInterHDLChole...");
			e.printStackTrace();
		}
	}

	/** Shows the dialog and writes the selected value into the EditText */
	private void displayInterTotalChole() {
		try{
			btnInterTotalOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int pos = npInterTotal.getValue();

					AppSharedPreferences.storePreference(InterventionActivity.this,
							"storedInterTotalPos", pos);
					
					if(Global.UnitMmSelected){
						Log.v("Selected Inter Total Value:" + Constants.strTotalValuesMm[pos]);
						etInterTotal.setText("" + Constants.strTotalValuesMm[pos]);
						GlobalBCS.UserInter.setTotalCholesterol(Constants.strTotalValuesMm[pos]);
					} else {
						Log.v("Selected Inter Total Value:" + Constants.strTotalValuesMg[pos]);
						etInterTotal.setText("" + Constants.strTotalValuesMg[pos]);
						GlobalBCS.UserInter.setTotalCholesterol(Constants.strTotalValuesMg[pos]);
					}
					interTotalDialog.dismiss();
					findNONHDLValue(Global.UnitMmSelected);
				}
			});
			interTotalDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayInterTotalChole...");
			e.printStackTrace();
		}
	}

	/** Shows the dialog and writes the selected value into the EditText */
	private void displayInterSystolicBloodPressure() {
		try{
			btnInterSysOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int pos = npInterSystolic.getValue();

					AppSharedPreferences.storePreference(InterventionActivity.this,
							"storedInterSystolicPos", pos);

					Log.v("Selected Inter Systolic Value:" + Constants.strSystolic[pos]);
					etInterSystolic.setText("" + Constants.strSystolic[pos]);
					// Systolic pressure does not affect non-HDL, so this handler does not refresh
					// that label.
					GlobalBCS.UserInter.setSbp(Double.valueOf(Constants.strSystolic[pos]));
					interSystolicDialog.dismiss();
				}
			});
			interSystolicDialog.show();
		} catch (Exception e) {
			Log.e("ERROR in displayInterSystolicBloodPressure...");
			e.printStackTrace();
		}
	}

	/**
	 * For showing non HDL chole value in TextView
	 */
    private void findNONHDLValue(boolean isChecked) {
    	try{
    		// Global.UnitMmSelected decides the branch: decimal parsing and one-decimal rounding
    		// when true, whole numbers otherwise.
    		if (isChecked) {
    			String tempTotal = etInterTotal.getText().toString();
    			String tempHDL = etInterHDL.getText().toString();
    			
    			float flTotal = Float.parseFloat(tempTotal);
    			float flHDL = Float.parseFloat(tempHDL);
    			// Example: "5.2" and "1.3" parse to floats whose difference, widened to double, is
    			// about 3.8999999.
    			double NONHDL = flTotal - flHDL;
    			
    			// new BigDecimal(double) takes the exact binary value, and HALF_EVEN at scale 1
    			// rounds the 3.8999999 example to 3.9.
    			BigDecimal bd1 = new BigDecimal(NONHDL).setScale(1, RoundingMode.HALF_EVEN);
    			
    			NONHDL = bd1.doubleValue();
    			
    			Log.v("Non HDL: "+NONHDL);
    			tvValueInterNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol) + " " + NONHDL + " ");
    		} else {
    			String tempTotal = etInterTotal.getText().toString();
    			String tempHDL = etInterHDL.getText().toString();
    			
    			// parseInt throws on empty or decimal text, and the catch then leaves the label
    			// showing its previous value. Example: "200" minus "50" gives 150.
    			int intTotal = Integer.parseInt(tempTotal);
    			int intHDL = Integer.parseInt(tempHDL);
    			int NONHDL = intTotal - intHDL;
    			
    			Log.v("Non HDL: "+NONHDL);
    			tvValueInterNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol) + " " + NONHDL + " ");
    		}
    	} catch (Exception e) {
    		Log.e("ERROR in findNONHDLValue...");
    		e.printStackTrace();
    	}
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// Position 0 snaps back to 1 when the baseline category is 1 or higher. Position 1 snaps
		// back to 0 when the baseline is 0. Positions above 1 are left as chosen.
		switch (position) {
			case 0: /** Smoke (future) */
				if(GlobalBCS.UserNormal.getSmoke_cat() >= 1){
					spnInterSmoke.setSelection(1);
				}
				break;
			case 1: /** Smoke (future) */
				if(GlobalBCS.UserNormal.getSmoke_cat() == 0){
					spnInterSmoke.setSelection(0);
				}
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
