/*
 * Turns a profile into risk results. It picks the female or male coefficient model by b_gender,
 * computes CVD and death log-risks, and hands them with age and follow-up years to LifetimeRisk.
 * Results come back through callbacks: when LifetimeRisk calls back, result is taken from it, its
 * two risk figures are multiplied by 100, and then the caller's callback runs. The intervention
 * variant first adjusts the log-risks for changes in cholesterol, blood pressure and smoking.
 */
package com.pridedor.jqrlifetime.core;

import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.interfaces.IGenderRisks;
import com.pridedor.jqrlifetime.vo.QParametersVO;
import com.pridedor.jqrlifetime.vo.QResultVO;

import java.io.Serializable;

public class FlashScore2011 implements Serializable {

	private static final long serialVersionUID = 578892085689117993L;

	public QResultVO result;
	public QParametersVO params;
	/**
	 * Log-risks from the last calculation. The _int pair holds the intervention-adjusted values.
	 */
	public double a_death, a_death_int, a_cvd, a_cvd_int = 0;
	
	public LifetimeRisk lifetimeRisk;
	String path;
	public String outputData, errorData;

	public boolean calIntervention = false;

	public FlashScore2011() {
		// LifetimeRisk receives this instance once, and the same LifetimeRisk is reused for every
		// calculation.
		lifetimeRisk = new LifetimeRisk(this);

	}

	public void calculateScore(String path,final QParametersVO params_,final ICallBack callback) {
		try {
			outputData = "";
			errorData = "";
			calIntervention = false;

			IGenderRisks genderRisk;

			// Any b_gender other than 0 selects the male model.
			if (params_.b_gender == 0) { // Female
				genderRisk = new Female();
			} else { // Male
				genderRisk = new Male();
			}
			a_cvd = genderRisk.cvd(params_);
			a_death = genderRisk.death(params_);
			params = params_;
			this.path=path;
			Log.v("BEFORE lifetimeRisk.load...");
			lifetimeRisk.lifetimeRiskMethod(path,params_.age, a_cvd, a_death,  params_.noOfFollowUpYears,new ICallBack() {								
				@Override
				public void call() {
					Log.v("CALL for lifetimeRiskMethod > call start...");
					// result becomes the same object as lifetimeRisk.result, so the scaling below
					// changes that object too. For example, nYearRisk 0.12 becomes 12.
					result=lifetimeRisk.result;
					//   change to percentage
					FlashScore2011.this.result.nYearRisk = FlashScore2011.this.result.nYearRisk*100;
					FlashScore2011.this.result.lifetimeRisk = FlashScore2011.this.result.lifetimeRisk*100;
					// --
					Log.v("FLASHSCORE > load >callback.call(); BEFORE start");
					callback.call(); 
					Log.v("FLASHSCORE > load >callback.call(); AFTER end");
					Log.v("CALL for lifetimeRiskMethod > call end...");
				}
			} );
		} catch (Exception e) {
			// Exceptions raised on this thread are printed and swallowed. If one occurs before the
			// delegation, the caller's callback never runs.
			System.out.println("ERROR in calculate score...");
			e.printStackTrace();
		}

	}

	/**
	 * Unlike calculateScore, this has no try block, leaves calIntervention unchanged and takes the
	 * gender only from params.
	 */
	public void djsCalculateScoreWithInterventions(String path, QParametersVO params,
			QParametersVO params_int, double tchol, double tchol_int, final ICallBack mcallback) {
		outputData = "";
		errorData = "";
		IGenderRisks genderRisk;

		if (params.b_gender == 0) { 
			 // Female
			genderRisk = new Female();
		} else { 
			// Male
			genderRisk = new Male();
		}
		a_cvd = genderRisk.cvd(params);
		a_death = genderRisk.death(params);
		a_cvd_int = a_cvd;
		a_death_int = a_death;
		// log(0.82) ≈ -0.198, so lowering total cholesterol by 1 (tchol - tchol_int = 1) lowers
		// the CVD log-risk by about 0.198.
		a_cvd_int += (tchol - tchol_int) * java.lang.Math.log(0.82);
		// log(0.966) ≈ -0.0346 per unit, so lowering SBP from 140 to 130 subtracts about 0.346.
		a_cvd_int += (params.sbp - params_int.sbp)
				* java.lang.Math.log(0.966);
		// Swaps one smoking coefficient for another. In the female table, moving from category 4
		// to 0 adds 0 - 0.6076. Smoking is the only change applied to the death log-risk.
		a_cvd_int += genderRisk.getSmokeCVDAt(params_int.smoke_cat)
				- genderRisk.getSmokeCVDAt(params.smoke_cat);
		a_death_int += genderRisk.getSmokeDeathAt(params_int.smoke_cat)
				- genderRisk.getSmokeDeathAt(params.smoke_cat);
		// Both the baseline and the adjusted scores go to LifetimeRisk, with separate current and
		// intervention ages.
		lifetimeRisk.lifetimeRisk_int(path,params.age, params_int.age, a_cvd, a_death,
				a_cvd_int, a_death_int, params.noOfFollowUpYears,new ICallBack() {
					
					@Override
					public void call() {
						FlashScore2011.this.result=lifetimeRisk.result;
						//   change to percentage
						FlashScore2011.this.result.nYearRisk = FlashScore2011.this.result.nYearRisk*100;
						FlashScore2011.this.result.lifetimeRisk = FlashScore2011.this.result.lifetimeRisk*100;
						// --
						mcallback.call();
					}
				});

	}

}
