/*
 * Computes two additive scores from a QParametersVO, one for CVD and one for death. Each score
 * adds a coefficient looked up by ethnicity and smoking category, centred continuous terms times
 * coefficients, and flag terms. Both methods use the same centring values but their own
 * coefficients.
 */
package com.pridedor.jqrlifetime.core;

import com.pridedor.jqrlifetime.interfaces.IGenderRisks;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.io.Serializable;

public class Male implements Serializable, IGenderRisks
{
	private static final long serialVersionUID = 7152716269450813538L;
	
	/**
	 * Indexed directly by ethrisk and smoke_cat. Entries 0 and 1 of the ethnicity arrays and entry
	 * 0 of the smoking arrays are 0.0, and an index outside an array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public double[] ethriskCVD = new double[] {0.0, 0.0 , 0.40356565427866453, 0.7159343574607239, 0.758806896692187, 0.27782579964051385, -0.33832774135376537, -0.36268919731095745, -0.24062201181641485, -0.10557410844083144};

	public double[] smokeCVD = new double[] {0.0, 0.16553897704955278, 0.3227167436634278 , 0.43930916796228525, 0.5830168090609185};
	
	public double[] ethriskDeath = new double[] {0.0, 0.0, -0.7959493840935217, -0.8983542916653509, -0.8464836394282484, -1.390736420249453, -0.7939585494106227, -0.669677215132718, -1.3074649266863319, -1.0983395480170892};

	public double[] smokeDeath = new double[] {0.0, 0.23066674083862818, 0.5716670855343915, 0.7849316319893277, 1.0119244230108204};

	public Male()
	{
	}
	
	@Override
	public double cvd(QParametersVO objData) 
	{
		double score = 0;
		score += ethriskCVD[objData.ethrisk];
		
		score += smokeCVD[objData.smoke_cat];
		
		// BMI enters as log(bmi/10) minus a centre: bmi 26.3 gives log 2.63 ≈ 0.967, so the term
		// is about zero. Each continuous term likewise adds nothing at its centre value.
		score += (Math.log(objData.bmi/10) - 0.967572152614594 ) *0.43259533106833525;
		
		score += (objData.rati - 4.439734935760498) * 0.1616093175199347;
		
		score += (objData.sbp - 133.26568603515625) * 0.0051706475575211365;
		
		score += (objData.town - (-0.164980158209801)) * 0.01183727894154126;
		
		// Each flag multiplies its coefficient directly, so a value of 1 adds the whole
		// coefficient and 0 adds nothing.
		score += objData.b_AF * 0.4871573476846625;
		
		score += objData.b_ra * 0.31654607381132344;
		
		score += objData.b_renal * 0.46653234999349424;
		
		score += objData.b_treatedhyp * 0.3146452536778831;
		
		score += objData.b_type2 * 0.47004450249724833;
		
		score += objData.fh_cvd * 0.6101222792348442;
		
		return score;
	}

	@Override
	public double death(QParametersVO objData)
	{
		double score = 0;
		score += ethriskDeath[objData.ethrisk];
		score += smokeDeath[objData.smoke_cat];
		score += (Math.log(objData.bmi/10) - 0.967572152614594) * -0.40774637002046177;
		score += (objData.rati - 4.439734935760498) * -0.013750843312711526;
		score += (objData.sbp - 133.26568603515625) * 0.0005828619709622257;
		score += (objData.town - (-0.164980158209801)) * 0.05093940288622694;
		score += objData.b_AF * 0.41417661799315114;
		score += objData.b_ra * 0.47571328051646333;
		score += objData.b_renal * 0.8498597130356306;
		score += objData.b_treatedhyp * 0.07220592080739836;
		score += objData.b_type2 * 0.49180602939795537;
		// Here the coefficient is negative, so fh_cvd raises the CVD score but lowers the death
		// score.
		score += objData.fh_cvd * -0.36642123794365417;
		return score;
	}
	
	@Override
	public double getSmokeCVDAt(int val)
	{
		return smokeCVD[val];
	}
	
	@Override
	public double getSmokeDeathAt(int val)
	{
		return smokeDeath[val];
	}

}
