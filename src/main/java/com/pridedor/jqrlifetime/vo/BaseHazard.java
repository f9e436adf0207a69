/*
 * Pairs two scaled hazards, which TimeTable.getBaseHazardAt fills with a row's q values multiplied
 * by exp(a).
 */
package com.pridedor.jqrlifetime.vo;

import java.io.Serializable;

public class BaseHazard implements Serializable {
    private static final long serialVersionUID = -6852932346650645239L;

    public double cvd_1;
    public double death_1;

	/*
	 * exp_a_cvd*cvd_1    > cvd prob
	 * exp_a_death*death_1 > death prob
	 */

    public BaseHazard(double cvd, double death) {
        super();
        this.cvd_1 = cvd;
        this.death_1 = death;

    }



}
