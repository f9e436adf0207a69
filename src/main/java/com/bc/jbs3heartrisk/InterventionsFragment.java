/*
 * Shows a form of "intervention" values (smoking category, systolic pressure, total and HDL
 * cholesterol) next to the user's normal readings, and keeps a non-HDL cholesterol label in step
 * with the chosen cholesterol values. onCreateView runs init, setData and initDialog in turn. The
 * bind methods position each picker on the stored intervention value and prefill the matching
 * field. Then the non-HDL label is computed. Tapping a field opens its picker dialog, whose OK
 * handler stores the chosen index in preferences and writes the entry at that index into the
 * field. Global.UnitMmSelected chooses between the mmol/L and mg/dL value lists and between
 * decimal and integer parsing.
 */
package com.bc.jbs3heartrisk;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pridedor.global.AppSharedPreferences;
import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class InterventionsFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Kept after inflation so later handlers and dialogs can reach views and the context.
	 */
	View rootView;

	Spinner spnInterSmoke;

	EditText etInterSystolic, etInterTotal, etInterHDL;

	TextView tvValueBMI, tvValueInterNonHDL;

	TextView tvValueSystolic, tvValueTotal, tvValueHDL;

	String rValueSystolic, rValueTotal, rValueHDL;

	Button btnInterSysOk, btnInterTotalOk, btnInterHDLOk, btnInterReset;

	/**
	 * Each dialog is built once per view in initDialog and reused on every click.
	 */
	Dialog interSystolicDialog, interTotalDialog, interHDLDialog;

	NumberPicker npInterSystolic, npInterTotal, npInterHDL;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.interventions, container, false);

		Log.v("Interventions Fragment Loaded...");

		init();

		setData();

		initDialog();	

		// Must follow initDialog, because the bind methods overwrite the cholesterol fields with
		// list entries and this method parses those fields.
		findNONHDLValue(Global.UnitMmSelected);

		// BMI has no picker here; it is shown as a fixed label from Constants.BMI.
		tvValueBMI.setText(getResources().getString(R.string.tv_title_bmi)+" "+ Constants.BMI);

		return rootView;
	}

	/**
	 * Method to intialize the UI
	 */
	private void init(){
		spnInterSmoke = (Spinner)rootView.findViewById(R.id.spnSmokeIntervention);

		// This normal-profile selection is replaced almost at once by setData, which selects the
		// intervention smoking category.
		spnInterSmoke.setSelection(GlobalBCS.UserNormal.getSmoke_cat());

		etInterSystolic = (EditText)rootView.findViewById(R.id.etInterSystolicBlood);
		etInterSystolic.setOnClickListener(this);

		etInterTotal = (EditText)rootView.findViewById(R.id.etInterTotalChole);
		etInterTotal.setOnClickListener(this);

		etInterHDL = (EditText)rootView.findViewById(R.id.etInterHDLChole);
		etInterHDL.setOnClickListener(this);

		tvValueInterNonHDL = (TextView)rootView.findViewById(R.id.tvValueInterNonHDL);

		tvValueBMI = (TextView)rootView.findViewById(R.id.tvValueInterBMIValue);

		tvValueSystolic = (TextView)rootView.findViewById(R.id.tvValueInterSystolicBlood);

		tvValueTotal = (TextView)rootView.findViewById(R.id.tvValueInterTotalChole);

		tvValueHDL = (TextView)rootView.findViewById(R.id.tvValueInterHDLChole);

		btnInterReset = (Button)rootView.findViewById(R.id.btnReset);
		btnInterReset.setOnClickListener(this);
	}

	/**
	 * Method to set the "Intervention" fields and show the "Normal" values in the TextViews...
	 */
	private void setData(){
		try{
			// The editable side is filled from UserInter, while the tvValue labels show
			// UserNormal, so the two profiles appear side by side.
			spnInterSmoke.setSelection(GlobalBCS.UserInter.getSmoke_cat());

			etInterHDL.setText(GlobalBCS.UserInter.getHdlCholesterol());

			etInterTotal.setText(GlobalBCS.UserInter.getTotalCholesterol());

			// The "" + form calls setText(CharSequence); TextView.setText(int) would read the
			// number as a resource id. The cast drops any fraction, e.g. 135.7 shows as "135".
			tvValueSystolic.setText(""+(int)GlobalBCS.UserNormal.getSbp());

			tvValueTotal.setText(GlobalBCS.UserNormal.getTotalCholesterol());

			tvValueHDL.setText(GlobalBCS.UserNormal.getHdlCholesterol());
		}
		catch(Exception e){
			Log.e("ERROR in setData...");
			e.printStackTrace();
		}

	}

	/**
	 * Method to intialize the dialog view
	 */
	private void initDialog(){
		// One try covers all three dialogs, so an exception while building one leaves the later
		// ones unbuilt.
		try{
			//For Systolic Blood...
			interSystolicDialog = new Dialog(rootView.getContext());
			interSystolicDialog.setTitle(getResources().getString(R.string.app_name));
			// All three dialogs inflate the same num_picker layout, so the ids btnNPOk and np
			// resolve to separate views in each dialog.
			interSystolicDialog.setContentView(R.layout.num_picker);
			btnInterSysOk = (Button)interSystolicDialog.findViewById(R.id.btnNPOk);
			
			bindSystolicNumberPickerValues();

			//For Total Cholesterol...
			interTotalDialog = new Dialog(rootView.getContext());
			interTotalDialog.setTitle(getResources().getString(R.string.app_name));
			interTotalDialog.setContentView(R.layout.num_picker);
			btnInterTotalOk = (Button)interTotalDialog.findViewById(R.id.btnNPOk);
			
			bindTotalNumberPickerValues();
			
			//For HDL Cholesterol
			interHDLDialog = new Dialog(rootView.getContext());
			interHDLDialog.setTitle(getResources().getString(R.string.app_name));
			interHDLDialog.setContentView(R.layout.num_picker);
			btnInterHDLOk = (Button)interHDLDialog.findViewById(R.id.btnNPOk);
			
			bindHDLNumberPickerValues();
			
		}
		catch(Exception e){
			Log.e("ERROR in initDialog...");
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the values for NumberPicker(HDL Cholesterol)
	 */
	private void bindHDLNumberPickerValues() { 
		try{
			npInterHDL = (NumberPicker) interHDLDialog.findViewById(R.id.np);
			npInterHDL.setWrapSelectorWheel(false);
			npInterHDL.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			
			int pos;

			if(Global.UnitMmSelected){
				// The position comes from exact string equality against the unit's list. If the
				// stored value is not listed, pos is -1, the array read throws, and the catch
				// leaves the field with the text from setData.
				pos = Arrays.asList(Constants.strHDLValuesMm).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				
				Global.intializeHDLPickerInter(rootView.getContext(), npInterHDL, pos, Global.UnitMmSelected);
				
				//Prefill the field with the value at the picker position...
				etInterHDL.setText(""+Constants.strHDLValuesMm[pos]);
			}
			else{
				pos = Arrays.asList(Constants.strHDLValuesMg).indexOf(GlobalBCS.UserInter.getHdlCholesterol());
				
				Global.intializeHDLPickerInter(rootView.getContext(), npInterHDL, pos, Global.UnitMmSelected);
				
				//Prefill the field with the value at the picker position...
				etInterHDL.setText(""+Constants.strHDLValuesMg[pos]);
			}
		}
		catch(Exception e){
			Log.e("ERROR in bindHDLNumberPickerValues...");
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the values for NumberPicker(Total Cholesterol)
	 */
	private void bindTotalNumberPickerValues() {
		try{
			npInterTotal = (NumberPicker) interTotalDialog.findViewById(R.id.np);
			npInterTotal.setWrapSelectorWheel(false);
			npInterTotal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			int pos;

			if(Global.UnitMmSelected){
				pos = Arrays.asList(Constants.strTotalValuesMm).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				
				Global.intializeTotalPickerInter(rootView.getContext(), npInterTotal, pos, Global.UnitMmSelected);
				
				//Prefill the field with the value at the picker position..
				etInterTotal.setText(""+Constants.strTotalValuesMm[pos]);
			}
			else{
				pos = Arrays.asList(Constants.strTotalValuesMg).indexOf(GlobalBCS.UserInter.getTotalCholesterol());
				
				Global.intializeTotalPickerInter(rootView.getContext(), npInterTotal, pos, Global.UnitMmSelected);
				
				//Prefill the field with the value at the picker position..
				etInterTotal.setText(""+Constants.strTotalValuesMg[pos]);
			}
		}
		catch(Exception e){
			Log.e("ERROR in bindTotalNumberPickerValues...");
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the values for NumberPicker(Systolic Blood Pressure)
	 */
	private void bindSystolicNumberPickerValues() {
		try{
			npInterSystolic = (NumberPicker) interSystolicDialog.findViewById(R.id.np);
			npInterSystolic.setWrapSelectorWheel(false);
			npInterSystolic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			int pos;
			// The reading is truncated before lookup so it matches list entries written as whole
			// numbers, e.g. 140.0 becomes "140".
			int t = (int)GlobalBCS.UserInter.getSbp();

			pos = Arrays.asList(Constants.strSystolic).indexOf(String.valueOf(t));
			
			Global.intializeSystolicPickerInter(rootView.getContext(), npInterSystolic, pos);


			//Prefill the field with the value at the picker position..
			etInterSystolic.setText(""+Constants.strSystolic[pos]);
		}
		catch(Exception e){
			Log.e("ERROR in bindSystolicNumberPickerValues...");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three fields and the reset button register this listener in init.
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
			Toast.makeText(rootView.getContext(), "Under Dev", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	/**
	 * Method to display the HDL cholesterol dialog
	 */
	private void displayInterHDLChole() {
		try{
			//For HDL Cholesterol...
			btnInterHDLOk.setOnClickListener( new View.OnClickListener() {  
				public void onClick(View v) { 
					//Get the selected item in the pickers...
					int pos = npInterHDL.getValue(); 

					// The stored value is a list position, not a reading, so it only means
					// something against the list for the unit in use when it was saved.
					AppSharedPreferences.storePreference(rootView.getContext(), "storedInterHDLPos", pos);

					//Display the hdl cholesterol...
					if(Global.UnitMmSelected){
						Log.v("Selected Inter HDL Value:"+Constants.strHDLValuesMm[pos]);

						etInterHDL.setText(""+Constants.strHDLValuesMm[pos]);
					}
					else{
						Log.v("Selected Inter HDL Value:"+Constants.strHDLValuesMg[pos]);

						etInterHDL.setText(""+Constants.strHDLValuesMg[pos]);
					}

					interHDLDialog.dismiss();

					// Recomputed after each HDL choice so the non-HDL label follows the new value.
					findNONHDLValue(Global.UnitMmSelected);
				} 
			});

			interHDLDialog.show();
		}
		catch(Exception e){
			Log.e("ERROR in displayInterHDLChole...");
			e.printStackTrace();
		}
	}

	private void displayInterTotalChole() {
		try{
			//For Total Cholesterol...
			btnInterTotalOk.setOnClickListener( new View.OnClickListener() {  
				public void onClick(View v) { 
					//Get the selected item in the pickers...
					int pos = npInterTotal.getValue(); 

					AppSharedPreferences.storePreference(rootView.getContext(), "storedInterTotalPos", pos);

					//Display the total cholesterol...
					if(Global.UnitMmSelected){
						Log.v("Selected Inter Total Value:"+Constants.strTotalValuesMm[pos]);

						etInterTotal.setText(""+Constants.strTotalValuesMm[pos]);
					}
					else{
						Log.v("Selected Inter Total Value:"+Constants.strTotalValuesMg[pos]);

						etInterTotal.setText(""+Constants.strTotalValuesMg[pos]);
					}

					interTotalDialog.dismiss();

					// Total cholesterol also feeds the non-HDL label, so the same recomputation
					// runs here.
					findNONHDLValue(Global.UnitMmSelected);
				} 
			});

			interTotalDialog.show();
		}
		catch(Exception e){
			Log.e("ERROR in displayInterTotalChole...");
			e.printStackTrace();
		}
	}

	private void displayInterSystolicBloodPressure() {
		try{
			//For Systolic Blood Pressure...
			btnInterSysOk.setOnClickListener( new View.OnClickListener() {  
				public void onClick(View v) { 
					//Get the selected item in the pickers...
					int pos = npInterSystolic.getValue(); 

					AppSharedPreferences.storePreference(rootView.getContext(), "storedInterSystolicPos", pos);

					//Display the Systolic Blood pressure value...
					Log.v("Selected Inter Systolic Value:"+Constants.strSystolic[pos]);

					etInterSystolic.setText(""+Constants.strSystolic[pos]);

					// Systolic pressure does not enter the non-HDL figure, so the label is not
					// recomputed here.
					interSystolicDialog.dismiss();
				} 
			});

			interSystolicDialog.show();
		}
		catch(Exception e){
			Log.e("ERROR in displayInterSystolicBloodPressure...");
			e.printStackTrace();
		}
	}

	/**
	 * For Non HDL Cholesterol...
	 * @param isChecked true when mmol/L units are selected
	 */
	private void findNONHDLValue(boolean isChecked) {
		try{
			// The caller passes the current unit flag. It must match the lists the fields were
			// filled from, or the parse below can fail.
			if(isChecked){
				String tempTotal = etInterTotal.getText().toString();
				String tempHDL = etInterHDL.getText().toString();

				float flTotal = Float.parseFloat(tempTotal);
				float flHDL = Float.parseFloat(tempHDL);

				// Float subtraction leaves binary noise, e.g. 5.2 - 1.3 gives about 3.8999999,
				// which the rounding below turns into 3.9.
				double NONHDL = flTotal - flHDL;

				//Round to 1 decimal place...
				BigDecimal bd1 = new BigDecimal(NONHDL).setScale(1, RoundingMode.HALF_EVEN);
				NONHDL = bd1.doubleValue();	 

				Log.v("Non HDL: "+NONHDL);

				tvValueInterNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol)+ " "+NONHDL+" ");
			}
			else{
				String tempTotal = etInterTotal.getText().toString();
				String tempHDL = etInterHDL.getText().toString();

				// Integer parsing expects whole-number mg/dL text, e.g. 200 - 50 gives 150. A
				// decimal or empty field throws NumberFormatException.
				int intTotal = Integer.parseInt(tempTotal);
				int intHDL = Integer.parseInt(tempHDL);

				int NONHDL = intTotal - intHDL;

				Log.v("Non HDL: "+NONHDL);

				tvValueInterNonHDL.setText(getResources().getString(R.string.tv_title_nonhdl_cholesterol)+ " "+NONHDL+" ");
			}
		}
		catch(Exception e){
			// On any parse failure the label keeps its previous text, since setText is only
			// reached after both values parse.
			Log.e("ERROR in findNONHDLValue...");
			e.printStackTrace();
		}
	}
}
