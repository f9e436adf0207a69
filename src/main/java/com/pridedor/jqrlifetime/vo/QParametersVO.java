/*
 * Carries one user's risk-model inputs together with saved account details, with bean accessors,
 * range bounds and a copy method. Values arrive through one of three constructors or through the
 * setters. upperLimits and lowerLimits return instances that hold the bounds for the numeric
 * inputs. clone copies every field through the full constructor. The no-arg and full constructors
 * fill the String fields, while the 16-argument one leaves them null.
 */
package com.pridedor.jqrlifetime.vo;

import com.pridedor.global.Model;

import java.io.Serializable;

public class QParametersVO extends Model implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -2611003497400922655L;
	// Attributes

    public int b_gender,b_AF,b_ra,b_renal,b_treatedhyp,b_type2;
    /**
     * heartAge, totalCholesterol and hdlCholesterol are held as strings; the no-arg constructor
     * starts them as empty strings.
     */
    public String heartAge;
    public String totalCholesterol;
    public String hdlCholesterol;
	public double bmi;
	public int ethrisk;
	public int fh_cvd;
	public double rati;
	public double sbp;
	public int smoke_cat;
	public double town;
	public int age;
    public int noOfFollowUpYears;
    /**
     * false in both limit instances.
     */
    public boolean checkRange;
    
    //SAVED USER ACCOUNT RELATED DATA.
    public int c_unit;
    /**
     * -1 after the no-arg constructor, but 0 after the 16-argument one, which does not set it.
     */
    public int userID;
    public String userName;
    public String height;
    public String weight;
    public int town_selected;
    public String birthDate;
    public String createdTime;
    /**
     * Starts as "empty" in the no-arg constructor, while the other String fields start as "".
     */
    public String modifiedTime;
    public String getHeartAge() {
		return heartAge;
	}

	public void setHeartAge(String heartAge) {
		this.heartAge = heartAge;
	}

	public int getCholeSterolUnit() {
		return c_unit;
	}

	public void setCholeSterolUnit(int choleSterolUnit) {
		this.c_unit = choleSterolUnit;
	}

	public String getTotalCholesterol() {
		return totalCholesterol;
	}

	public void setTotalCholesterol(String totalCholesterol) {
		this.totalCholesterol = totalCholesterol;
	}

	public String getHdlCholesterol() {
		return hdlCholesterol;
	}

	public void setHdlCholesterol(String hdlCholesterol) {
		this.hdlCholesterol = hdlCholesterol;
	}

	/**
	 * The default b_gender of 1 is the value TimeTable.quickLoad routes to the male CSV rows; bmi,
	 * sbp and age stay 0, below their lower limits of 20, 70 and 30.
	 */
	public QParametersVO() {
		this.userID = -1;
		this.b_gender=1 ;
    	this.b_AF=0;
    	this.b_ra=0;
    	this.b_renal=0;
    	this.b_treatedhyp=0;
    	this.b_type2=0;
    	this.fh_cvd = 0;
    	this.noOfFollowUpYears = 0;
    	this.heartAge = "";
    	this.createdTime = "";
    	this.modifiedTime = "empty";
    	this.birthDate = "";
    	this.hdlCholesterol = "";
		this.totalCholesterol = "";
		this.userName = "";
		this.height = "";
		this.weight = "";
	}

	/**
	 * Sets only the model inputs; the account fields keep Java defaults, with null strings and
	 * zero numbers.
	 */
	public QParametersVO(int b_gender,int b_AF, int b_ra,int b_renal, int b_treatedhyp, int b_type2, double bmi,
			int ethrisk, int fh_cvd, double rati, double sbp, int smoke_cat, double town, int age,
            int noOfFollowUpYears,boolean checkRange) {
		
        this.b_gender=b_gender;
        this.b_AF=b_AF;
        this.b_ra=b_ra;
        this.b_renal=b_renal;
        this.b_treatedhyp=b_treatedhyp;
		this.b_type2 = b_type2;
		this.bmi  = bmi;
		this.ethrisk = ethrisk;
		this.fh_cvd = fh_cvd;
		this.rati = rati;
		this.sbp = sbp;
		this.smoke_cat = smoke_cat;
		this.town = town;
		this.age = age;
        this.noOfFollowUpYears = noOfFollowUpYears;
        this.checkRange = checkRange;
		
	}
	
	

	/**
	 * Bounds do not depend on the receiver: bmi 40, ethrisk 9, rati 12, sbp 210, smoke_cat 4, town
	 * 11, age 84 and noOfFollowUpYears 65, with each binary flag at 1.
	 */
	public QParametersVO upperLimits() {
		return new QParametersVO(1, 1, 1, 1, 1, 1,
				40.00d, 9, 1, 12.0d, 210.0d, 4, 11.00d, 84, 65,false );
	}
	
	
	/**
	 * Matching lower bounds: bmi 20, ethrisk 1, rati 1, sbp 70, smoke_cat 0, town -7, age 30,
	 * noOfFollowUpYears 0, and each flag at 0.
	 */
	public QParametersVO lowerLimits() {
		return new QParametersVO(0, 0, 0, 0, 0, 0,
				20.00d, 1, 0, 1.0d, 70.0d, 0, -7.00d, 30, 0,false);
	}
	
	
	


	/**
	 * Builds a fresh object through the 28-argument constructor, so a new field is copied only
	 * once it is added both to that constructor and to this call.
	 */
	public QParametersVO clone() {
		return new QParametersVO(b_gender,b_AF,b_ra,b_renal,b_treatedhyp,b_type2,bmi,ethrisk,fh_cvd,rati,sbp,smoke_cat,town,age,noOfFollowUpYears,checkRange,totalCholesterol,hdlCholesterol,c_unit,userID,userName,height,weight,town_selected,birthDate,createdTime,modifiedTime,heartAge);
	}
	
	
    
    /**
     * Prints a subset of the fields, leaving out c_unit, height, weight, the timestamps and
     * heartAge; null strings from the 16-argument constructor print as "null".
     */
    public String toString(){
    	 String tempObject="";
         tempObject+=" userID: "+userID;
    	 tempObject+=" b_gender:"+b_gender;
         tempObject+=" b_AF:"+b_AF;
         tempObject+=" b_ra:"+b_ra;
         tempObject+=" b_renal: "+b_renal;
         tempObject+=" thyp:"+b_treatedhyp ;
         tempObject+=" dia:"+b_type2;
         tempObject+=" bmi:"+ bmi;
         tempObject+=" eth:"+ethrisk  ;
         tempObject+=" fh_cvd:"+fh_cvd;
         tempObject+=" rati:"+rati;
         tempObject+=" sbp:"+sbp;
         tempObject+=" smoke:"+smoke_cat;
         tempObject+=" town:"+town;
         tempObject+=" age:"+age;
         tempObject+=" nY:"+noOfFollowUpYears;
         tempObject+="total:"+totalCholesterol;
         tempObject+="hdl:"+hdlCholesterol;
         tempObject+="UserName:"+userName;
         tempObject+="Town_selected:"+town_selected;
         tempObject+="birthDate: "+birthDate;
         
    	return tempObject;
    	
    }

	/**
	 * Each get/set pair below reads or writes its same-named field directly; no check against
	 * upperLimits or lowerLimits is made here.
	 */
	public int getB_gender() {
		return b_gender;
	}
	public void setB_gender(int b_gender) {
		this.b_gender = b_gender;
	}
	public int getB_AF() {
		return b_AF;
	}
	public void setB_AF(int b_AF) {
		this.b_AF = b_AF;
	}
	public int getB_ra() {
		return b_ra;
	}
	public void setB_ra(int b_ra) {
		this.b_ra = b_ra;
	}
	public int getB_renal() {
		return b_renal;
	}
	public void setB_renal(int b_renal) {
		this.b_renal = b_renal;
	}
	public int getB_treatedhyp() {
		return b_treatedhyp;
	}
	public void setB_treatedhyp(int b_treatedhyp) {
		this.b_treatedhyp = b_treatedhyp;
	}
	public int getB_type2() {
		return b_type2;
	}
	public void setB_type2(int b_type2) {
		this.b_type2 = b_type2;
	}
	public double getBmi() {
		return bmi;
	}
	public void setBmi(double bmi) {
		this.bmi = bmi;
	}
	public int getEthrisk() {
		return ethrisk;
	}
	public void setEthrisk(int ethrisk) {
		this.ethrisk = ethrisk;
	}
	public int getFh_cvd() {
		return fh_cvd;
	}
	public void setFh_cvd(int fh_cvd) {
		this.fh_cvd = fh_cvd;
	}
	public double getRati() {
		return rati;
	}
	public void setRati(double rati) {
		this.rati = rati;
	}
	public double getSbp() {
		return sbp;
	}
	public void setSbp(double sbp) {
		this.sbp = sbp;
	}
	public int getSmoke_cat() {
		return smoke_cat;
	}
	public void setSmoke_cat(int smoke_cat) {
		this.smoke_cat = smoke_cat;
	}
	public double getTown() {
		return town;
	}
	public void setTown(double town) {
		this.town = town;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getNoOfFollowUpYears() {
		return noOfFollowUpYears;
	}
	public void setNoOfFollowUpYears(int noOfFollowUpYears) {
		this.noOfFollowUpYears = noOfFollowUpYears;
	}
	public boolean isCheckRange() {
		return checkRange;
	}
	public void setCheckRange(boolean checkRange) {
		this.checkRange = checkRange;
	}
	/**
	 * Static access to the serialization id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getC_unit() {
		return c_unit;
	}

	public void setC_unit(int c_unit) {
		this.c_unit = c_unit;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public int getTown_selected() {
		return town_selected;
	}

	public void setTown_selected(int town_selected) {
		this.town_selected = town_selected;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	/**
	 * Used by clone; many neighbouring parameters share a type, so swapping two of them in a call
	 * still compiles and silently puts values in the wrong fields.
	 */
	public QParametersVO(int b_gender, int b_AF, int b_ra, int b_renal , int b_treatedhyp, int b_type2 , double bmi, int ethrisk,
			int fh_cvd, double rati, double sbp, int smoke_cat, double town,
			int age, int noOfFollowUpYears , boolean checkRange,
			String totalCholesterol, String hdlCholesterol,int c_unit,int userID,String userName,String height, String weight,int town_selected,String birthDate,String createdTime,String modifiedTime,String heartAge) {
		super();
		 this.b_gender=b_gender;
	        this.b_AF=b_AF;
	        this.b_ra=b_ra;
	        this.b_renal=b_renal;
	        this.b_treatedhyp=b_treatedhyp;
			this.b_type2 = b_type2;
			this.bmi  = bmi;
			this.ethrisk = ethrisk;
			this.fh_cvd = fh_cvd;
			this.rati = rati;
			this.sbp = sbp;
			this.smoke_cat = smoke_cat;
			this.town = town;
			this.age = age;
	        this.noOfFollowUpYears = noOfFollowUpYears;
	        this.checkRange = checkRange;
			this.totalCholesterol = totalCholesterol;
			this.hdlCholesterol = hdlCholesterol;
			this.c_unit=c_unit;
			this.userID = userID;
			this.userName = userName;
			this.height = height;
			this.weight = weight;	
			this.town_selected = town_selected;
			this.birthDate = birthDate;
			this.createdTime = createdTime;
			this.modifiedTime =modifiedTime;
			this.heartAge=heartAge;
	}
}
