package com.pridedor.global;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pridedor.jqrlifetime.vo.QParametersVO;

public class GlobalBCS {
	public static Double[][] myCSVRowsFemale, myCSVRowsMale;;

	public static float[] arrTownSendMale = { (float) -3.95, (float) -2.57,
			(float) -0.81, (float) 1.66, (float) 5.34 };
	public static float[] arrTownSendFemale = { (float) -3.95, (float) -2.57,
			(float) -0.81, (float) 1.66, (float) 5.34 };
	
	public static QParametersVO UserNormal, UserGP, UserInter;
	
	/**
	 * Fills the shared UserNormal profile from the form, reusing parametersVO when one is passed.
	 * townSendPos indexes the five town values, so it must be 0 to 4.
	 */
	public static void intializeUserNormalProfileOne(QParametersVO parametersVO,Activity mActivity, RadioGroup rgGender, double BMI,int townSendPos, int ethnicGroupPos, int userAge, int noOfFollowUpYears,String birthDate,String height,String weight){
		if(parametersVO==null){
			UserNormal = new QParametersVO();
		}else{
			UserNormal=parametersVO;
		}
		// -----------
		int rbId = rgGender.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) mActivity.findViewById(rbId);

		Log.v("Selected Gender:" + rb.getText());

		// The match ignores case; text that is neither "male" nor "female" leaves the gender
		// already in the profile.
		if (rb.getText().toString().equalsIgnoreCase("male")) {
			UserNormal.setB_gender(1); // 1 = male
		}
		if (rb.getText().toString().equalsIgnoreCase("female")) {
			UserNormal.setB_gender(0); // 0 = female
		}
		UserNormal.setBmi(BMI);
		// Gender must be set before this point because it picks the town array.
		if (UserNormal.getB_gender() == 0) { // if Female
			UserNormal.setTown(arrTownSendFemale[townSendPos]);
		} else {
			UserNormal.setTown(arrTownSendMale[townSendPos]);
		}
		// The stored value is one-based: position 0 becomes 1.
		UserNormal.setEthrisk(ethnicGroupPos + 1); // Make 1,2,3,4,5...
		UserNormal.setAge(userAge);
		UserNormal.setNoOfFollowUpYears(noOfFollowUpYears);
		
		UserNormal.setBirthDate(birthDate);
		UserNormal.setHeight(height);
		UserNormal.setWeight(weight);
		// The raw position is kept next to the mapped town value.
		UserNormal.setTown_selected(townSendPos);

	}

	/**
	 * Fills the second step's values into the shared UserNormal profile, reusing parametersVO
	 * when one is passed. Each condition is stored as 1 when ticked and 0 when not.
	 */
	public static void intializeUserNormalProfileTwo(QParametersVO parametersVO,Activity mActivity, int smokePos, boolean atrialFibrillation, boolean rheumatoidArthritis, boolean chronicKidney, boolean treatedHypertension, boolean diabetes, boolean familyHistoryCVD, double sbp, double rati, boolean unitMmSelected){
		if(parametersVO==null){
			UserNormal = new QParametersVO();
		}else{
			UserNormal=parametersVO;
		}
		UserNormal.setSmoke_cat(smokePos);
		UserNormal.setB_AF(atrialFibrillation ? 1 : 0);
		UserNormal.setB_ra(rheumatoidArthritis ? 1 : 0);
		UserNormal.setB_renal(chronicKidney ? 1 : 0);
		UserNormal.setB_treatedhyp(treatedHypertension ? 1 : 0);
		UserNormal.setB_type2(diabetes ? 1 : 0);
		UserNormal.setFh_cvd(familyHistoryCVD ? 1 : 0);
		UserNormal.setSbp(sbp);
		UserNormal.setRati(rati);
		// Unit 0 is mmol/l, the checked side of the toggle; 1 is mg/dl.
		UserNormal.setC_unit(unitMmSelected ? 0 : 1);
	}
	
	

	/**
	 * Builds the reference (GP) profile: same user id, gender, ethnicity,
	 * age and follow-up years as the normal user, with all risk flags off
	 * and fixed baseline values for the rest.
	 */
	public static void intializeUserGP() {
		try {
			UserGP = new QParametersVO();
			UserGP.setUserID(UserNormal.getUserID());
			
			UserGP.setB_gender(UserNormal.getB_gender());
			UserGP.setB_AF(0);
			UserGP.setB_ra(0);
			UserGP.setB_renal(0);
			UserGP.setB_treatedhyp(0);
			UserGP.setB_type2(0);
			// Runs after setB_gender, because centeringBMI reads the GP gender.
			UserGP.setBmi(centeringBMI(UserGP.getB_gender()));
			UserGP.setEthrisk(UserNormal.getEthrisk());
			UserGP.setFh_cvd(0);
			UserGP.setRati(3.5);
			UserGP.setSbp(120.0);
			UserGP.setSmoke_cat(0);
			if (UserGP.getB_gender() == 0) { // if Female
				// Cancels the town term for women, since Female adds 0.301369071006775 to town.
				UserGP.setTown(-0.301369071006775);
			} else {
				UserGP.setTown(-0.164980158209801);
			}
			UserGP.setNoOfFollowUpYears(UserNormal.getNoOfFollowUpYears());
			UserGP.setAge(UserNormal.getAge()); // same as normal user
		} catch (Exception e) {
			Log.e("ERROR in intializeUserGP...");
			e.printStackTrace();
		}

	}

	/**
	 * Builds the intervention profile as a copy of the normal user.
	 */
	public static void intializeUserInter() {
		try {
			UserInter = new QParametersVO();
			// The clone replaces the object created on the line above.
			UserInter = UserNormal.clone();
		
		} catch (Exception e) {
			Log.e("ERROR in intializeUserInter...");
			e.printStackTrace();
		}
	}

	/**
	 * Gender 1 gives 10 * e^0.9676 ≈ 26.3 and gender 0 gives 25.76; any other value returns 0.
	 */
	public static double centeringBMI(int gender) {
		double bmi = 0;
		// -----------------------------------
		switch (gender) {
		case 1: // male
			bmi = 10 * Math.exp(0.967572152614594);
			break;

		case 0: // female
			bmi = 25.762642304170114;
			break;
		}
		return bmi;
	}
}
