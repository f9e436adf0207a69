/*
 * Computes two linear log-risk scores for a female profile from one QParametersVO: one for CVD and
 * one for death. Each score adds a table entry for ethnic group and one for smoking category. It
 * then adds centred, weighted terms for BMI, cholesterol ratio, blood pressure and town score,
 * plus a fixed weight for each 0/1 condition flag. The smoking getters return single table entries
 * so intervention code can swap categories.
 */
package com.pridedor.jqrlifetime.core;

import com.pridedor.jqrlifetime.interfaces.IGenderRisks;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import java.io.Serializable;

/**
 * Female coefficients for the CVD and death log-risk.
 */
public class Female implements Serializable, IGenderRisks {
	private static final long serialVersionUID = 5439061803662602524L;

	
	/**
	 * Indexed by params.ethrisk. Profile setup stores the ethnic position plus one, and indexes 0
	 * and 1 add nothing. An index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	public double ethriskCVD []={
			 0.0, 0.0, 0.3519781359171325,  0.7125701233074623, 0.4744736904914791, 0.12777340311530244, 0.027681526445146588,-0.3676643548251001, -0.26363214884032854, -0.006433326710157178,
	};
	/**
	 * Indexed by smoke_cat, valid from 0 to 4, and category 0 is the zero baseline.
	 */
	public double smokeCVD []={
		 0, 0.16093632179480463,0.3282477751045009,0.45416795029352547,0.6076275665698729,
	};
	
	

	public double ethriskDeath []={
		0.0,0.0,-0.7691412217114335,-0.4813884489809012, -0.6649693187337454, -0.9806514018090445 , -0.7665687475367323,-0.307990845216822, -1.1084520766868413,-0.9729355194482461,  
	};
	public double smokeDeath []={
		 0.0,0.23433109014098005,0.5870690502658261,0.796446020307202,1.0533145224303277,
	};
	
	public double getSmokeCVDAt(int pos){
		return smokeCVD[pos];
	}
	
	public double cvd(QParametersVO params) {
		double log_risk = 0;
		log_risk += ethriskCVD[params.ethrisk];
		log_risk += smokeCVD[params.smoke_cat];
		// BMI enters as sqrt(bmi/10) minus its centre. The female baseline BMI of 25.7626 gives
		// sqrt(2.57626) ≈ 1.60507, so this term is about zero.
		log_risk += (Math.sqrt(params.bmi / 10) - 1.605074524879456)
				* 0.2813726290228962;
		// Worked example: a ratio of 3.5 adds (3.5 - 3.70584) * 0.15512 ≈ -0.0319.
		log_risk += (params.rati - 3.70583987236023)
				* 0.1551217926855477;
		log_risk += (params.sbp - 129.82359313964844)
				* 0.006245813596580246;
		// town is added to 0.30137, so the female baseline town of -0.301369 makes this term zero.
		log_risk += (params.town + 0.301369071006775)
				* 0.023976359054784572;
		// The flags are meant to be 0 or 1, and each adds its weight once when set.
		log_risk += params.b_AF * 0.6363540037072726;
		log_risk += params.b_ra * 0.3607328778130438;
		log_risk += params.b_renal * 0.5144859684018359;
		log_risk += params.b_treatedhyp * 0.2825312388249603;
		log_risk += params.b_type2 * 0.5114309272510257;
		log_risk += params.fh_cvd * 0.5135507323965317;
		return log_risk;
	}

	public double getSmokeDeathAt(int pos){
		return smokeDeath[pos];
	}
	public double death(QParametersVO params) {
		double log_risk = 0;
		log_risk += ethriskDeath[params.ethrisk];
		log_risk += smokeDeath[params.smoke_cat];
		// Same centring as cvd but with other weights. Several weights are negative, so for
		// example a higher SBP lowers this score.
		log_risk += (Math.sqrt(params.bmi / 10) - 1.605074524879456)
				* -0.10814166421303142;
		log_risk += (params.rati - 3.70583987236023)
				* 0.027317832090910966;
		log_risk += (params.sbp - 129.82359313964844)
				* -0.0008337937584279266;
		log_risk += (params.town + 0.301369071006775)
				* 0.03663041847730991;
		log_risk += params.b_AF * 0.5484061247122409;
		log_risk += params.b_ra * 0.46670789784824235;
		log_risk += params.b_renal * 1.0288138959180866;
		log_risk += params.b_treatedhyp
				* -0.050056299473819024;
		log_risk += params.b_type2 * 0.6543819525425484;
		log_risk += params.fh_cvd * -0.4629154246984293;
		return log_risk;
	}

}
