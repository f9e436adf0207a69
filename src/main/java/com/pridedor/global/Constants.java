/*
 * Holds app-wide values shared through static fields. Some of them are fixed, such as the database
 * name and the age bounds. Most are mutable statics that screens read and write, such as default
 * picker values, their selected positions, value arrays and the computed BMI. Positions start at
 * -1 and arrays and strings start as null until other code assigns them. Because the fields are
 * static and non-final, they live only as long as the process.
 */
package com.pridedor.global;

public class Constants {

	public static final class Database {

		/**
		 * Name of the SQLite database file opened by the app.
		 */
		public static final String DB_NAME = "BCSCardio.sqlite";

	}

	/**
	 * 1 * 1000 evaluates to 1000.
	 */
	public static int SPLASH_TIMEOUT = 1 * 1000;
	public static int REQUEST_SAVE_PROFILE = 10;
	public static int KAPA_DIVIDE_TEN = 10;
	public static int KAPA_DIVIDE_FIVE = 5;

	public static String Female_File = "Q65_derivation_cvd_time_40_0.csv";
	public static String Male_File = "Q65_derivation_cvd_time_40_1.csv";
	public static int inputAge;
	public static boolean updateAge = false;
	
	public static float defaultHeightValue = 1.7f;
	public static int defaultHeightValuePosition = -1;
	
	
	public static float defaultWeightValue = 65;
	public static int defaultWeightValuePosition = -1;
	
	public static double BMI;
	public static double min_BMI =20.0;
	
	public static String NONHDL;
	
	/**
	 * Cholesterol values come in two parallel groups: the Mm fields hold floats and the Mg fields
	 * hold ints, each with its own default, arrays and selected position.
	 */
	public static float defaultTotalValueMm = 5.5f;
	public static float[] flTotalValuesMm;
	public static String[] strTotalValuesMm;
	public static int defaultTotalValuePosMm = -1;

	public static float validateTotalCriteriaMm = 7.5f;
	public static float validateWarningCriteriaMm = 13.5f;
	
	public static int defaultTotalValueMg = 215 ;
	public static int[] intTotalValuesMg;
	public static String[] strTotalValuesMg;
	public static int defaultTotalValuePosMg = -1;
	
	public static int validateTotalCriteriaMg = 295;
	
	
	public static float defaultHDLValueMm = 1.2f;
	public static float[] flHDLValuesMm;
	public static String[] strHDLValuesMm;
	public static int defaultHDLValuePosMm = -1;
	
	public static int defaultHDLValueMg = 45 ;
	public static int[] intHDLValuesMg;
	public static String[] strHDLValuesMg;
	public static int defaultHDLValuePosMg = -1;
	
	public static float[] flHeightValues;
	public static float[] flWeightValues;
	public static String[] strHeightValues;
	public static String[] strWeightValues;
	public static int[] intSystolic;
	public static String[] strSystolic;
	
	public static int defaultSystolicValue=130;
	public static int defaultSystolicValuePos =-1;
	/**
	 * Stays -1 until some screen assigns an age.
	 */
	public static int userAge = -1;
	
	 
	/**
	 * This enum has the same simple name as the class com.pridedor.jqrlifetime.vo.QParametersVO.
	 * Code that imports both must qualify one of them.
	 */
	public static enum QParametersVO {

		 /**
		  * Constants keep this declaration order, so ordinal() and values() change for every
		  * constant after any insertion or reordering.
		  */
		 b_gender,b_AF, b_ra, b_renal, b_treatedhyp, b_type2, bmi, ethrisk, fh_cvd, rati, sbp, smoke_cat, town, age, noOfFollowUpYears,checkRange,totalCholesterol,hdlCholesterol,
		    c_unit,userID,userName,height,weight,town_selected,birthDate,createdTime,modifiedTime,heartAge
	}
	public static class PatientAge {
		
		/**
		 * Inclusive-looking bounds of 30 and 95 are declared here but not enforced by this class.
		 */
		public static final int minAge = 30;
		public static final int maxAge = 95;
	 
	}
}
