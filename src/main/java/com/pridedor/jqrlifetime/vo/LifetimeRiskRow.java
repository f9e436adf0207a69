/*
 * Plain holder for five doubles; the no-arg constructor leaves all five at 0.0, and the other
 * assigns them in parameter order, with s_1 going to S_1.
 */
package com.pridedor.jqrlifetime.vo;

import java.io.Serializable;

public class LifetimeRiskRow implements Serializable {
	private static final long serialVersionUID = 7715293303712133478L;

	public double S_1, cif_cvd,cif_death, s_noDeath, cvd_noDeath;
		
	public LifetimeRiskRow (){
		
	}
	public LifetimeRiskRow(double s_1, double cif_cvd, double cif_death, double s_noDeath, double cvd_noDeath) {
			super();
			S_1 = s_1;
			this.cif_cvd= cif_cvd;
			this.cif_death = cif_death;
			this.s_noDeath = s_noDeath;
			this.cvd_noDeath= cvd_noDeath;
		}
}
