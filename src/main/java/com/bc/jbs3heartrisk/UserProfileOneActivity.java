/*
 * Collects a user's date of birth, height and weight on the first profile screen, shows height in
 * feet and inches and weight in stones and pounds, and works out a BMI from them. onCreate finds
 * the views, restores the last height and weight from preferences, and builds a date dialog set to
 * today. Each picker dialog's OK button stores its value, refreshes the converted label and
 * recalculates the BMI, which hides or shows the warning and disables or enables Next. onResume
 * repeats the conversions and the BMI from the shown values, and Next copies the BMI into
 * Global.calculatedBMI before starting UserProfileTwoActivity.
 */
package com.bc.jbs3heartrisk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridedor.global.AppSharedPreferences;
import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class UserProfileOneActivity extends BCSCardioBaseActivity implements View.OnClickListener {

	EditText etValueDob, etHeight, etWeight;
	RadioGroup rgGender, rgTownsend;
	TextView tvValueHeight, tvValueWeight, tvValueBMI, tvWarning;
	Button btnNext;
	
	DatePickerDialog datePickerDialog;
	/**
	 * Today's date from initDefaultDOB, with month counted from 0 as Calendar gives it; the date
	 * listener does not update these.
	 */
	int year, month, day;
	StringBuilder builder;
	/**
	 * Shared by both picker dialogs and reassigned each time one opens, so the OK handlers read
	 * whichever dialog was opened last.
	 */
	NumberPicker np1,np2;
	Calendar calendar;
	
	Spinner spnEthnic;
	
	/**
	 * Boxed floats that stay null until an OK button or onResume sets them; calculateBMI falls
	 * back to its defaults while they are null.
	 */
	Object objHeight=null, objWeight=null;
	
	/**
	 * Height in metres and weight in kilograms, as stored under the preference keys read in
	 * initControls.
	 */
	float selectedWeight=0,selectedHeight=0;
	/**
	 * Last BMI rounded to two decimals; goToNext hands this value on, so it is whatever
	 * calculateBMI last produced.
	 */
	double calBMI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile_one);
		
		setTitle(getString(R.string.header_title_profile));
		
		// initControls must run first because initDefaultDOB writes into etValueDob, which it
		// looks up.
		initControls();
		initDefaultDOB(); 
	}

	
	private void initControls() {
		
		etValueDob=(EditText)findViewById(R.id.etValueDob);
		etHeight=(EditText)findViewById(R.id.etHeightPicker);
		etWeight=(EditText)findViewById(R.id.etWeightPicker);
		rgGender=(RadioGroup)findViewById(R.id.rgGender);
		rgTownsend=(RadioGroup)findViewById(R.id.rgTownsendSelector);
		tvValueHeight=(TextView)findViewById(R.id.tvValueHeight);
		tvValueWeight=(TextView)findViewById(R.id.tvValueWeight);
		btnNext=(Button)findViewById(R.id.btnNextProfile1);
		tvValueBMI=(TextView)findViewById(R.id.tvValueBMI);
		tvWarning=(TextView)findViewById(R.id.tvWarning);
		tvWarning.setText("Minimum BMI value = 20 Permitted");
		
		// These labels only hold the layout's text for now; onResume replaces them with the
		// converted strings.
		tvValueHeight.setText(etHeight.getText().toString());
		tvValueWeight.setText(etWeight.getText().toString());
				
		spnEthnic=(Spinner)findViewById(R.id.spnEthnic);
		
		btnNext.setOnClickListener(this);
		etValueDob.setOnClickListener(this);
		etHeight.setOnClickListener(this);
		etWeight.setOnClickListener(this);
		
		try {
			// With nothing stored, the current fields (0) are returned, so the boxes show "0.0",
			// which onResume treats as no value for the BMI.
			selectedHeight = AppSharedPreferences.getPreference(getApplicationContext(), "selectedHeightPos", selectedHeight);
			selectedWeight = AppSharedPreferences.getPreference(getApplicationContext(), "selectedWeightPosition", selectedWeight);
			etHeight.setText(String.valueOf(selectedHeight));
			etWeight.setText(String.valueOf(selectedWeight));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void initDefaultDOB(){
		//Initializing with default DOB
		calendar=Calendar.getInstance();
		year=calendar.get(Calendar.YEAR);
		month=calendar.get(Calendar.MONTH);
		day=calendar.get(Calendar.DAY_OF_MONTH);
		// Month is shifted from 0-based to 1-based, so January shows as 1, giving a
		// "month/day/year " text with a trailing space.
		builder=new StringBuilder().append(month+1).append("/").append(day).append("/").append(year).append(" ");
		etValueDob.setText(builder);
		
		// Built once here and shown again on each tap; dateSetListener is already set because
		// field initializers run when the activity is constructed.
		datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
	}
	
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            
        	builder = new StringBuilder().append(monthOfYear+1).append("/").append(dayOfMonth).append("/").append(year).append(" ");
            etValueDob.setText(builder);
        }
    };
    
	@Override
	public void onClick(View v) {
		
		// Dispatches by view id because one listener serves the date box, both picker boxes and
		// Next.
		switch (v.getId()) {
			case R.id.etValueDob:
				
				datePickerDialog.show();
				
				break;
			case R.id.etHeightPicker:
				
				showHeightPickerDialog();
				break;
			case R.id.etWeightPicker:
				showWeightPickerDialog();
				break;
			case R.id.btnNextProfile1:
				
				goToNext();
				break;
			default:
				Log.v("Wrong Selection");
				break;
		}
	}
	
	
	private void goToNext() {
		Log.v("Inside go to Next...");
		// Passes the BMI through shared static state instead of the intent, so the next screen
		// reads Global.calculatedBMI.
		Global.calculatedBMI=calBMI;
		Intent intent=new Intent(UserProfileOneActivity.this, UserProfileTwoActivity.class);
		startActivity(intent);
	}


	private void showWeightPickerDialog() {
		
		try{
			Log.v("Inside Weight Picker Dialog called...");
			
			Dialog weightPickerDialog=new Dialog(UserProfileOneActivity.this);
	        weightPickerDialog.setTitle(getResources().getString(R.string.app_name));
	        weightPickerDialog.setContentView(R.layout.dialog_number_picker);
	        
	        TextView title=(TextView)weightPickerDialog.findViewById(R.id.tvDialogTitle);
	        title.setText(getResources().getString(R.string.dialog_title_weight));
	        
	        np1=(NumberPicker)weightPickerDialog.findViewById(R.id.npPicker1);
			np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			// The stored weight is split at the decimal point, e.g. 72.5f gives "72" and "5"; the
			// 30.0f default gives 30 and 0.
			float tem=AppSharedPreferences.getPreference(getApplicationContext(),"selectedWeightPosition", 30.0f);
			String arrayT[]=String.valueOf(tem).split("\\.");
			Log.v("array length: "+arrayT.length);
			int t1=Integer.parseInt(arrayT[0]);
			int t2=Integer.parseInt(arrayT[1]);

			
			// Whole kilograms from 30 to 150 on the first wheel and a single tenth digit on the
			// second.
			np1.setMinValue(30);
			np1.setMaxValue(150);
			np1.setValue(t1);
			np1.setWrapSelectorWheel(true);

			
			np2=(NumberPicker)weightPickerDialog.findViewById(R.id.npPicker2);
			np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

			
			np2.setMinValue(0);
			np2.setMaxValue(9);
			np2.setValue(t2);
			np2.setWrapSelectorWheel(true);
			
			Button btnOk=(Button)weightPickerDialog.findViewById(R.id.btnNPOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int t1=np1.getValue();
					int t2=np2.getValue();
					
					// The two wheels are rejoined as text, e.g. 72 and 5 give 72.5 kg.
					String tempWeight=String.valueOf(t1)+"."+String.valueOf(t2);
					float flTempWeight=Float.parseFloat(tempWeight);
					
					Log.v("Weight String:"+tempWeight+"\nWeight float:"+flTempWeight);
					
					selectedWeight=flTempWeight;
					AppSharedPreferences.storePreference(getApplicationContext(),"selectedWeightPosition", flTempWeight);
					weightPickerDialog.dismiss();
					Log.v("Selected Weight: "+selectedWeight+" kg");
					objWeight=flTempWeight;
					
					// objWeight is set before calculateBMI so the new weight is used; the stones
					// label is refreshed first.
					convertWeight(selectedWeight);
					calculateBMI();
					etWeight.setText(""+selectedWeight);
				}
			});
			
			weightPickerDialog.show();
			
			
		}catch(Exception e){
			Log.e("ERROR in Weight Picker Dialog called...");
			e.printStackTrace();
		}
	}
	
	private void showHeightPickerDialog() {
		
		try{
			Log.v("Inside Height Picker Dialog called...");
			
			Dialog heightPickerDialog=new Dialog(UserProfileOneActivity.this);
	        heightPickerDialog.setTitle(getResources().getString(R.string.app_name));
	        heightPickerDialog.setContentView(R.layout.dialog_number_picker);
	        
	        TextView title=(TextView)heightPickerDialog.findViewById(R.id.tvDialogTitle);
	        title.setText(getResources().getString(R.string.dialog_title_height));
	        
	        float tem=AppSharedPreferences.getPreference(getApplicationContext(),"selectedHeightPos", 1.5F);
			// Same split as for weight, e.g. 1.75f gives "1" and "75". The centimetres are read as
			// two digits, so 1.6f gives 60.
			String arrayT[]=String.valueOf(tem).split("\\.");
			Log.v("array length: "+arrayT.length);
			int t1=Integer.parseInt(arrayT[0]);
			int t2=Integer.parseInt((arrayT[1]+"0").substring(0,2));

			
			np1=(NumberPicker)heightPickerDialog.findViewById(R.id.npPicker1);
			np2=(NumberPicker)heightPickerDialog.findViewById(R.id.npPicker2);
			np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			np1.setMinValue(1);
			np1.setMaxValue(2);
			np1.setValue(t1);
			np1.setWrapSelectorWheel(true);
			
			// Centimetre range depends on the selected metre value
			np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					// A metre value of 2 allows 0 to 50 cm (2.00 to 2.50 m) and 1 allows 50 to 99
					// cm (1.50 to 1.99 m); other values leave the range unchanged.
					if(newVal==2){
						np2.setMinValue(0);
						np2.setMaxValue(50);
					}else if(newVal==1){
						np2.setMinValue(50);
						np2.setMaxValue(99);
					}
				}
			});

			// The initial centimetre range matches the stored metre row. The range is set before
			// setValue so the stored value is fitted into it.
			np2.setMinValue(t1==2 ? 0 : 50);
			np2.setMaxValue(t1==2 ? 50 : 99);
			np2.setValue(t2);
			np2.setWrapSelectorWheel(true);
			
			Button btnOk=(Button)heightPickerDialog.findViewById(R.id.btnNPOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					int t1=np1.getValue();
					int t2=np2.getValue();
					
					// Height is rebuilt as "metres.centimetres" text, e.g. 1 and 75 give 1.75 m
					// and 2 and 5 give 2.05 m.
					String tempHeight=String.valueOf(t1)+"."+(t2<10 ? "0" : "")+String.valueOf(t2);
					
					float flTempHeight=Float.parseFloat(tempHeight);
					
					Log.v("Height String:"+tempHeight+"\nHeight float:"+flTempHeight);
					
					selectedHeight=flTempHeight;
					Log.v("Selected Height: "+selectedHeight+" meters");
					
					// Stored so that the next dialog opens at this height and the next onCreate
					// puts it back into etHeight.
					AppSharedPreferences.storePreference(getApplicationContext(),"selectedHeightPos", selectedHeight);
					
					heightPickerDialog.dismiss();
					objHeight=flTempHeight;
					
					convertHeight(selectedHeight);
					calculateBMI();
					
					etHeight.setText(""+selectedHeight);
				}
			});
			
			heightPickerDialog.show();
			
			
		}catch(Exception e){
			Log.e("ERROR in height picker dialog called...");
			e.printStackTrace();
		}
	}


	private void convertHeight(float etTempHeight) {
		
		try{
			Log.v("Inside Conversion of Height");
			
			float flHeight;
			// Feet and inches per metre; only the feet figure feeds the displayed text.
			float measureFoot=3.2808f,measureInches=39.37f;  
			float calHeightInFoot,calHeightInInches;
			
			Log.v("Temp Height Received:"+etTempHeight);
			flHeight=etTempHeight;
			calHeightInFoot=flHeight*measureFoot;
			Log.v("Calculated Height in Foot:"+calHeightInFoot);
			calHeightInInches=flHeight*measureInches;
			Log.v("Calculated Height in Inches:"+calHeightInInches);
			
			// Feet are rounded to two decimals before splitting, e.g. 1.75 m gives 5.7414, rounded
			// to 5.74 ft.
			BigDecimal bd = new BigDecimal(calHeightInFoot).setScale(2, RoundingMode.HALF_EVEN);
			calHeightInFoot = bd.floatValue();
			bd = new BigDecimal(calHeightInInches).setScale(2, RoundingMode.HALF_EVEN);
			calHeightInInches = bd.floatValue();
			
			int tFoot=(int)calHeightInFoot;
			
			// The fractional foot becomes whole inches by truncation, e.g. 0.74 × 12 = 8.88 gives
			// 8, so 1.75 m shows 5'8".
			double temp1=calHeightInFoot-tFoot;
			temp1=temp1*12;
			int tInches=(int)temp1;
			
			// Total inches, 5 × 12 + 8 = 68 in the example, shown on the label's second line.
			int totalInches=(tFoot*12)+tInches;
			
			
			String strHeight=tFoot+"'"+tInches+"\"\n"+totalInches;
			
			
			//Storing calculated height in pref file
			AppSharedPreferences.storePreference(this, "calHeight", strHeight);
			
			tvValueHeight.setText(strHeight);
			
		}catch(Exception e){
			Log.e("ERROR in Conversion of Height");
			e.printStackTrace();
		}
	}


	private void convertWeight(float weight) {
		try{
			
			Log.v("Inside conversion of Weight");
			// Kilograms to pounds and whole stones, e.g. 70 kg gives 154.322 lb and 154.322 / 14 =
			// 11 st.
			float pound=weight*2.2046f;
			int st=(int)(pound/14);
			// Remainder pounds are taken from the unrounded total, 154.322 % 14 = 0.322, then
			// rounded to 0.32.
			float lb=pound%14;
			
			
			BigDecimal bd = new BigDecimal(pound).setScale(2, RoundingMode.HALF_EVEN);
			pound = bd.floatValue();
			bd = new BigDecimal(lb).setScale(2, RoundingMode.HALF_EVEN);
			lb = bd.floatValue();
			
			
			String s=String.valueOf(st);
			// Gives "11st0.32" then "154.32lb" on a second line for the 70 kg example.
			String strWeight=s+"st"+lb+"\n"+pound+"lb";
			
			//Storing calculated weight in pref file
			AppSharedPreferences.storePreference(this, "calWeight", strWeight);
			
			tvValueWeight.setText(strWeight);
			
		}catch(Exception e){
			Log.e("ERROR in conversion of Weight");
			e.printStackTrace();
		}
	}


	private void calculateBMI() {
		try{
			Log.v("Inside calculateBMI:");
			
			// objHeight and objWeight are set by a picker's OK button, or on resume from the stored
			// values. Until then the BMI uses 1.5 m and 30 kg, which gives 13.33.
			float calHeight=1.5f, calWeight=30.0f;
			
			if(objHeight!=null){
				calHeight=Float.parseFloat(objHeight.toString());
			}
			if(objWeight!=null){
				calWeight=Float.parseFloat(objWeight.toString());
			}
			
			Log.v("Height:"+calHeight+"\nWeight:"+calWeight);
			// BMI is weight over height squared, e.g. 70 / (1.75 × 1.75) = 22.857.
			Float objBMI=(calWeight/(calHeight*calHeight));
			 // Going through Float.toString keeps the float's short decimal form instead of the
			 // extra digits that widening a float to double would add.
			 calBMI=Double.parseDouble(objBMI.toString());
			
			Log.v("Calculated BMI:"+calBMI);
			
			
			// Rounded half-even to two places, so 22.857 becomes 22.86 for the label and for
			// goToNext.
			BigDecimal bd = new BigDecimal(calBMI).setScale(2, RoundingMode.HALF_EVEN);
			calBMI = bd.doubleValue();
			
			
			Log.v("Calculated BMI:"+calBMI);
			
			tvValueBMI.setText("BMI "+calBMI);
			
			// The rounded BMI is compared, so a value that rounds up to Constants.min_BMI passes
			// and Next is enabled.
			if(calBMI<Constants.min_BMI){
				tvWarning.setVisibility(View.VISIBLE);
				
				btnNext.setEnabled(false);
				btnNext.setClickable(false);
				
			}else{
				tvWarning.setVisibility(View.GONE);
				
				btnNext.setEnabled(true);
				btnNext.setClickable(true);
			}
			
			
			
			
		}catch(Exception e){
			Log.e("ERROR in calculating BMI");
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The boxes hold text from String.valueOf in initControls or an OK button, so it parses
		// back to the same float.
		float f1=Float.parseFloat(etHeight.getText().toString());
		Log.v("Resume etHeight:"+etHeight);
		convertHeight(f1);
		float f2=Float.parseFloat(etWeight.getText().toString());
		Log.v("Resume etWeight:"+etWeight);
		convertWeight(f2);
		// A stored height and weight are the shown ones, so the BMI is worked out from them.
		if(f1>0){
			objHeight=f1;
		}
		if(f2>0){
			objWeight=f2;
		}
		
		// The labels are reloaded from the strings the two conversions just stored; the defaults
		// only show if nothing was stored.
		String storedHeight=AppSharedPreferences.getPreference(this, "calHeight", "0'0\"\n0");
		tvValueHeight.setText(storedHeight);
		String storedWeight=AppSharedPreferences.getPreference(this, "calWeight", "0st\n0.0lb");
		tvValueWeight.setText(storedWeight);
		
		// Runs on every resume, so the warning and Next state always match the shown height and
		// weight.
		calculateBMI();
		
	}
}
