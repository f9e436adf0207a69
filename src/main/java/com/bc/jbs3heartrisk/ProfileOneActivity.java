/*
 * Collects the first part of a heart-risk profile: date of birth, gender, ethnic group, height,
 * weight and a Townsend band, with height, weight and BMI shown live in other units. init wires
 * the views and, for a stored user (userID not -1), fills them from GlobalBCS.UserNormal, and
 * initCalendar builds the date dialog. Picker dialogs write a value into the height or weight
 * field, then convertHeightUnit, convertWeightUnit and calculateBMI re-derive the display, and the
 * BMI is kept in Constants.BMI. The Next button checks age and BMI against the shared
 * Global.alErrorList; if both pass, saveParametersTask writes the profile and opens
 * ProfileTwoActivity.
 */
package com.bc.jbs3heartrisk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ProfileOneActivity extends BCSCardioBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	TextView tvValueHeight,tvValueWeight,tvValueBMI,tvWarning;
	EditText etDOB,etHeight,etWeight;
	RadioGroup rgGender,rgTownsend;
	Spinner spnEthnic;
	Button btnGoToNext,btnHeightOk,btnWeightOk;
	ImageView ivTownsendPic;
	DatePickerDialog datePickerDialog;
	/**
	 * Holds the last date chosen in the dialog, formatted as month/day/year with a trailing space.
	 */
	StringBuilder builder;
	/**
	 * For a stored user this is the saved birth date split on "/" as month, day, year; for a new
	 * user it is the array from Global.intializeDOB, read as year, month, day with display text in
	 * its last slot.
	 */
	String[] arrDOBValues;
	NumberPicker npHeight,npWeight;
	Dialog heightPickerDialog,weightPickerDialog,displayErrorsDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.user_profile_one);		
		setTitle(getResources().getString(R.string.header_title_profile));
		// Hides base-activity header buttons that this screen does not use.
		hideButton(ProfileOneActivity.this);
		hideProfileSaveButton(ProfileOneActivity.this);
		// init must run before initCalendar, because initCalendar writes into etDOB.
		init();	
		initCalendar();		
	}
	@Override
	public void goBack(View v) {
		super.goBack(v);
		super.onBackPressed();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	private void init(){
		this.etDOB = (EditText)this.findViewById(R.id.etValueDob);  		
		this.etDOB.setOnClickListener(this);
		this.btnGoToNext = (Button)this.findViewById(R.id.btnNextProfile1);
		this.btnGoToNext.setOnClickListener(this);
		this.rgGender = (RadioGroup)this.findViewById(R.id.rgGender);
		this.spnEthnic = (Spinner)this.findViewById(R.id.spnEthnic);
		ArrayAdapter<String>adapter = new ArrayAdapter<String> (this, R.layout.spinner_row, getResources().getStringArray(R.array.entries_ehtnic));
		this.spnEthnic.setAdapter(adapter);
		this.etHeight = (EditText)this.findViewById(R.id.etHeightPicker);
		this.etHeight.setOnClickListener(this);
		this.etWeight = (EditText)this.findViewById(R.id.etWeightPicker);
		this.etWeight.setOnClickListener(this);		
		this.tvValueHeight = (TextView)this.findViewById(R.id.tvValueHeight);		
		this.tvValueWeight = (TextView)this.findViewById(R.id.tvValueWeight);
		this.tvValueBMI = (TextView)this.findViewById(R.id.tvValueBMI);
		this.rgTownsend = (RadioGroup)this.findViewById(R.id.rgTownsendSelector);
		// The listener is registered before loadProfileData runs, so the radio checks made there
		// also fire onCheckedChanged.
		this.rgTownsend.setOnCheckedChangeListener(this);	
		this.ivTownsendPic = (ImageView)this.findViewById(R.id.ivTownsendPic);
		this.tvWarning = (TextView)this.findViewById(R.id.tvWarning1);
		this.tvWarning.setOnClickListener(this);
		if(GlobalBCS.UserNormal.getUserID()!=-1){
			loadProfileData();
		}		
	}
	/**
	 * The whole load sits in one try block, so a failure in any step leaves the later fields at
	 * their layout defaults.
	 */
	private void loadProfileData() {
		try{
			int gender = GlobalBCS.UserNormal.getB_gender(); 
			// Only a stored gender of 0 selects female; any other value selects male.
			if(gender==0){				
				this.rgGender.check(R.id.radioFemale);
			}else{				
				this.rgGender.check(R.id.radioMale);
			}
			// The stored ethnic risk is 1-based and the spinner is 0-based, so a stored 1 selects
			// the first entry.
			this.spnEthnic.setSelection((GlobalBCS.UserNormal.getEthrisk()-1));		
			this.etHeight.setText(GlobalBCS.UserNormal.getHeight());
			this.etWeight.setText(GlobalBCS.UserNormal.getWeight());
			int town_selected = GlobalBCS.UserNormal.getTown_selected();
			// Bands 0 to 4 check radioOne to radioFive, and the picture runs the other way, from
			// band5 down to band1; onCheckedChanged uses the same mapping.
			switch(town_selected){
				case 0:
					RadioButton radioOne = (RadioButton)findViewById(R.id.radioOne);
					radioOne.setChecked(true);
					this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band5));
					break;
				case 1:
					RadioButton radioTwo = (RadioButton)findViewById(R.id.radioTwo);
					radioTwo.setChecked(true);
					this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band4));
					break;
				case 2:
					RadioButton radioThree = (RadioButton)findViewById(R.id.radioThree);
					radioThree.setChecked(true);
					this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band3));
					break;
				case 3:
					RadioButton radioFour = (RadioButton)findViewById(R.id.radioFour);
					radioFour.setChecked(true);
					this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band2));
					break;
				case 4:
					RadioButton radioFive = (RadioButton)findViewById(R.id.radioFive);
					radioFive.setChecked(true);
					this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band1));
					break;
				default:
					break;
			}
			
		}catch(Exception e){
			Log.e("Profile One ERROR in loadProfileData...");
			e.printStackTrace();
		}
	}
	//Initialize Calendar
	private void initCalendar() {
		// Starts empty so the field is never null, even if the code below throws.
		this.arrDOBValues = new String[]{};
		if(GlobalBCS.UserNormal.getUserID()!=-1){			
			this.etDOB.setText(GlobalBCS.UserNormal.getBirthDate());
			// Reads the date as month/day/year, the format onDateSet writes. A date with fewer
			// than three parts throws here.
			this.arrDOBValues = GlobalBCS.UserNormal.getBirthDate().split("/");
			int year = Integer.parseInt(arrDOBValues[2]);
			//stored month is 1-based, the picker expects 0-based
			int month = Integer.parseInt(arrDOBValues[0]) - 1;				
			int day = Integer.parseInt(arrDOBValues[1]);
			// Keeps the birth year in Constants.inputAge, as onDateSet does when a new date is
			// picked.
			Constants.inputAge = year;
			datePickerDialog = new DatePickerDialog(this,
					dateSetListener, year, month, day);
		}else{
			// Month is passed to the dialog without adjustment here, so Global.intializeDOB must
			// already supply it 0-based.
			this.arrDOBValues = Global.intializeDOB();		
			this.etDOB.setText(this.arrDOBValues[this.arrDOBValues.length-1]);
			int year = Integer.parseInt(arrDOBValues[0]);
			int month = Integer.parseInt(arrDOBValues[1]);				
			int day = Integer.parseInt(arrDOBValues[2]);	
			datePickerDialog = new DatePickerDialog(this,
					dateSetListener, year, month, day);
		}		
		//full years of followup
		Calendar instance = Calendar.getInstance();
		// The earliest selectable date is 1 January of the current year minus maxAge minus 4. For
		// a current year Y, that is Y - maxAge - 4.
		int minYear = instance.get(Calendar.YEAR) - Constants.PatientAge.maxAge - 4;		
		Calendar minCal = new GregorianCalendar(minYear,0,1);		
		datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());		
		//limit datepicker to the current date
		Calendar minCal1 = new GregorianCalendar();		
		datePickerDialog.getDatePicker().setMaxDate(minCal1.getTimeInMillis());	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// For a user not yet stored, each resume puts the default height and weight back in the
		// fields before the units and BMI are derived.
		if(GlobalBCS.UserNormal.getUserID()==-1){
			this.etHeight.setText(""+Constants.strHeightValues[Constants.defaultHeightValuePosition]);
			this.etWeight.setText(""+Constants.strWeightValues[Constants.defaultWeightValuePosition]);
		}
		//Convert Height Units
		convertHeightUnit();
		//Convert Weight Units
		convertWeightUnit();
		//Calculate BMI
		calculateBMI();	
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){	
			case R.id.tvWarning1:
				displayErrors();
				break;
			case R.id.etValueDob:
				this.datePickerDialog.show();
				break;
			case R.id.etHeightPicker:
				displayHeightPicker();
				break;
			case R.id.etWeightPicker:
				displayWeightPicker();
				break;	
			case R.id.btnNextProfile1:
				goToNextScreen();
			break;	
		}	
	}
	/**
	 * A new dialog is built on every tap and lists the current contents of Global.alErrorList, as
	 * left by the last goToNextScreen.
	 */
	private void displayErrors() {
		try{
			this.displayErrorsDialog = new Dialog(ProfileOneActivity.this);
			this.displayErrorsDialog.setTitle(getResources().getString(R.string.app_name));
			this.displayErrorsDialog.setContentView(R.layout.error_list);
			ListView lvErrors = (ListView)this.displayErrorsDialog.findViewById(R.id.lvErroList);	
			ArrayAdapter<String>adapter = new ArrayAdapter<String> (this, R.layout.error_list_item,R.id.tvError, Global.alErrorList);
			lvErrors.setAdapter(adapter);
			Button btnOk = (Button)this.displayErrorsDialog.findViewById(R.id.btnErrorListOk);
			btnOk.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {																			
					displayErrorsDialog.dismiss();	
					// Once the errors have been seen, the warning link is hidden until the next
					// failed attempt.
					tvWarning.setVisibility(View.GONE);												
				}
			});
			this.displayErrorsDialog.show();
		}catch(Exception e){
			Log.e("ERROR in displayErrors...");
			e.printStackTrace();
		}
		
	}
	//Navigate to Next Screen
	private void goToNextScreen() {
		try{
			if(!Global.alErrorList.isEmpty()){
				// Clears the shared list first so errors from earlier attempts do not pile up.
				Global.alErrorList.clear();
			}
			boolean ageOK = Global.validatePatientAge();
			Log.v("Age Validate: "+ageOK);
			boolean bmiOK=false; 
			// The check is strictly greater than Constants.min_BMI, so a BMI equal to the minimum
			// fails. Constants.BMI is whatever calculateBMI last stored.
			if(Constants.BMI>Constants.min_BMI){
				bmiOK=true;
			}else{
				Global.alErrorList.add("Minimum BMI = 20 permitted");
			}
			Log.v("B M I: "+bmiOK);
			if(ageOK && bmiOK){
				Log.v("");
				// The task takes this activity as its Context and casts it back to
				// ProfileOneActivity when saving.
				saveParametersTask task = new saveParametersTask(ProfileOneActivity.this);
				task.execute();				
			}else{
				Log.v("");
				// The warning stays visible and clickable; tapping it opens displayErrors.
				this.tvWarning.setText("The current profile cannot be processed Please CLICK HERE for more information");
				this.tvWarning.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			Log.e("ERROR in goToNextScreen...");
			e.printStackTrace();
		}		
	}
	//Display and Set NumberPicker for Height
	private void displayHeightPicker() {
		try{
			this.heightPickerDialog = new Dialog(ProfileOneActivity.this);
			this.heightPickerDialog.setTitle(getResources().getString(R.string.app_name));
			this.heightPickerDialog.setContentView(R.layout.num_picker);
			this.npHeight = (NumberPicker)this.heightPickerDialog.findViewById(R.id.np);		
			this.npHeight.setWrapSelectorWheel(false);		
			//Get Input Height
			String tHeight = this.etHeight.getText().toString();		
			// Finds the current text in the height table; the result is -1 when the text is not an
			// exact entry.
			int tPos = Arrays.asList(Constants.strHeightValues).indexOf(tHeight);		
			//Initialize the Height Picker		
			Global.intializeHeightPicker(ProfileOneActivity.this, this.npHeight,tPos);
			// The picker value is used as an index into Constants.strHeightValues, both here and
			// in the OK handler.
			int pos = this.npHeight.getValue();		
			float flHeight = Float.parseFloat(Constants.strHeightValues[pos]);
			Log.v("Default Height:"+flHeight);
			this.btnHeightOk = (Button)this.heightPickerDialog.findViewById(R.id.btnNPOk);
			this.btnHeightOk.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					int selectedPos = npHeight.getValue();
					etHeight.setText(""+Constants.strHeightValues[selectedPos]);
					heightPickerDialog.dismiss();	
					// Re-derives the display and BMI from the text just written, so the field
					// remains the one source for all three.
					convertHeightUnit();
					calculateBMI();
				}
			});
			this.heightPickerDialog.show();
		}catch(Exception e){
			Log.e("ERROR in displayHeightPicker...");
			e.printStackTrace();
		}
	}
	//Converting Height to Other Units
	private void convertHeightUnit() {
		try{
			String strHeight = this.etHeight.getText().toString();
			float flHeight = Float.valueOf(strHeight);
			//1 meter = 3.2808 foot
			float measureFoot = 3.2808f;
			float calHeightInFoot = flHeight*measureFoot;
			Log.v("Calculated Height in Foot:"+calHeightInFoot);			
			//1 meter = 39.37inches
			float measureInches = 39.37f;
			// This inches value is only logged; the total shown is built from the truncated feet
			// and inches.
			float calHeightInInches = flHeight*measureInches;
			Log.v("Calculated Height in Inches:"+calHeightInInches);
			
			BigDecimal bd1 = new BigDecimal(calHeightInFoot).setScale(2,RoundingMode.HALF_EVEN);
			calHeightInFoot = bd1.floatValue();
			
			BigDecimal bd2 = new BigDecimal(calHeightInInches).setScale(2,RoundingMode.HALF_EVEN);
			calHeightInInches = bd2.floatValue();
			
			int feet = (int)calHeightInFoot;
			// The cast truncates, so partial inches are dropped rather than rounded.
			int inches = (int) (12.0*(calHeightInFoot-feet));
			int totalInches = (feet*12)+inches;
			String strCalHeight = ""+feet+"\'"+inches+"\""+"\n"+totalInches;		
			this.tvValueHeight.setText(strCalHeight);
			
		}catch(Exception e){
			// Text that is not a number throws here, and the height display keeps its previous
			// value.
			Log.e("ERROR in convertHeightUnit...");
			e.printStackTrace();
		}	
	}
	//Display and Set NumberPicker for Weight
	private void displayWeightPicker() {
		try{
			this.weightPickerDialog = new Dialog(ProfileOneActivity.this);
			this.weightPickerDialog.setTitle(getResources().getString(R.string.app_name));
			this.weightPickerDialog.setContentView(R.layout.num_picker);
			this.npWeight = (NumberPicker)this.weightPickerDialog.findViewById(R.id.np);		
			this.npWeight.setWrapSelectorWheel(false);		
			//Get Input Weight
			String tWeight = this.etWeight.getText().toString();
			// Finds the current text in the weight table, or -1 when it is not an entry; the
			// picker value below is then used as an index into that table.
			int tPos = Arrays.asList(Constants.strWeightValues).indexOf(tWeight);		
			//Initialize the Weight Picker		
			Global.intializeWeightPicker(ProfileOneActivity.this, this.npWeight,tPos);
			int pos = this.npWeight.getValue();		
			float flWeight = Float.parseFloat(Constants.strWeightValues[pos]);
			Log.v("Default Weight:"+flWeight);
			this.btnWeightOk = (Button)this.weightPickerDialog.findViewById(R.id.btnNPOk);
			this.btnWeightOk.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					int selectedPos = npWeight.getValue();
					etWeight.setText(""+Constants.strWeightValues[selectedPos]);
					weightPickerDialog.dismiss();
					// Same order as for height: the field is updated first, then the conversions
					// and BMI are read back from it.
					convertWeightUnit();
					calculateBMI();					
				}
			});
			this.weightPickerDialog.show();
		}catch(Exception e){
			Log.e("ERROR in displayWeightPicker...");
			e.printStackTrace();
		}
	}
	
	//Converting Weight to Other Units
	private void convertWeightUnit() {
		try{
			String strTemp = this.etWeight.getText().toString();
			float flTemp = Float.valueOf(strTemp);
			float pound = flTemp * 2.2046f; 
			int st = (int) (pound/14);
			// The remainder is taken before rounding, so stones and pounds both come from the
			// unrounded total.
			float lb = pound%14;
			BigDecimal bd1 = new BigDecimal(pound).setScale(2, RoundingMode.HALF_EVEN);
			pound = bd1.floatValue();
			
			BigDecimal bd2 = new BigDecimal(lb).setScale(2, RoundingMode.HALF_EVEN);
			lb = bd2.floatValue();
			
			String strWeight = String.valueOf(st)+"st"+lb+"\n"+pound+"lb";				
			this.tvValueWeight.setText(strWeight);
		}catch(Exception e){
			Log.e("ERROR in convertWeightUnit...");
			e.printStackTrace();
		}
	}
	//Calculate BMI
	private void calculateBMI() {
		try{
			String strHeight = this.etHeight.getText().toString();
			String strWeight = this.etWeight.getText().toString();
			float flHeight = Float.valueOf(strHeight);		
			float flWeight = Float.valueOf(strWeight);
			double BMI = flWeight/(flHeight*flHeight);		
			BigDecimal bd = new BigDecimal(BMI).setScale(1, RoundingMode.HALF_EVEN);
			BMI = bd.doubleValue();
			Log.v("Calculated B M I: "+BMI);
			// Shared state: goToNextScreen and saveParametersTask read this value rather than
			// recomputing it.
			Constants.BMI = BMI;		
			this.tvValueBMI.setText(getResources().getString(R.string.tv_title_bmi)+" "+BMI);
		}catch(Exception e){
			// If parsing fails, Constants.BMI keeps its previous value.
			Log.e("ERROR in calculateBMI...");
			e.printStackTrace();
		}	
	}
	/**
	 * The dialog month is 0-based, so one is added to match the month/day/year format that
	 * initCalendar parses.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
				// Only the year is stored in Constants.inputAge; month and day exist only in the
				// text.
				Constants.inputAge = year;
				builder = new StringBuilder()
					   .append(monthOfYear + 1).append("/")
				       .append(dayOfMonth).append("/")
				       .append(year).append(" ");
				// The trailing space in the builder is removed by trim() when the date is saved.
				etDOB.setText(builder);
		}
	};
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
			case R.id.radioOne:
				this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band5));
				break;
			case R.id.radioTwo:
				this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band4));
				break;
			case R.id.radioThree:
				this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band3));
				break;
			case R.id.radioFour:
				this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band2));
				break;
			case R.id.radioFive:
				this.ivTownsendPic.setImageDrawable(getResources().getDrawable(R.drawable.band1));
				break;
		}
	}
	/**
	 * Saves the profile off the main thread behind a modal progress dialog, then moves on to the
	 * second profile screen.
	 */
	public class saveParametersTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog dialog;
		Context context;
		public saveParametersTask(Context context){
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.dialog = new ProgressDialog(this.context);
			this.dialog.setTitle("Loading");
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			this.dialog.setCancelable(false);
			this.dialog.show();
		}
		
		@Override
	    protected Void doInBackground(Void... params) {
	        
			int radioButtonID = rgTownsend.getCheckedRadioButtonId();
			View radioButton = rgTownsend.findViewById(radioButtonID);
			// The Townsend value saved is the checked button's position among the group's
			// children, so the layout order of the buttons sets the stored value.
			int townSendPos = rgTownsend.indexOfChild(radioButton);
			
			int ethnicGroup = spnEthnic.getSelectedItemPosition();
			// Follow-up years are maxAge minus Constants.userAge, both read from shared constants.
			int noOfFollowUpYears = Constants.PatientAge.maxAge-Constants.userAge;
			final String birthDate = etDOB.getText().toString();
			final String height = etHeight.getText().toString();
			final String weight = etWeight.getText().toString();
			
			// A user id of -1 builds a new profile object without a database write here; a stored
			// user is updated in place and then written back to the QParametersVO table by its id.
			if(GlobalBCS.UserNormal.getUserID()==-1){
				GlobalBCS.intializeUserNormalProfileOne(null,(ProfileOneActivity)this.context,rgGender,
						Constants.BMI,townSendPos,ethnicGroup,Constants.userAge,noOfFollowUpYears,
						birthDate.trim(),height, weight);
			}else{
				GlobalBCS.intializeUserNormalProfileOne(GlobalBCS.UserNormal,(ProfileOneActivity)this.context,rgGender,
						Constants.BMI,townSendPos,ethnicGroup,Constants.userAge,noOfFollowUpYears,
						birthDate.trim(),height, weight);
				Global.dbObject.updateCardio("QParametersVO",GlobalBCS.UserNormal,"userID = ?", new String[] { String.valueOf(GlobalBCS.UserNormal.getUserID())});
			}
	        
	        return null;
	    }
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			//views may only be changed on the UI thread
			tvWarning.setVisibility(View.GONE);
			this.dialog.dismiss();
			// Starts the second profile screen with the same fade used when going back.
			Intent intent = new Intent(ProfileOneActivity.this,ProfileTwoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}			
	}
}
