/*
 * Bundles one calculation's outcome: an n-year risk, a lifetime risk, an error value and two
 * LifetimeRiskTable references, all set through the constructor and read through public fields.
 */
package com.pridedor.jqrlifetime.vo;

import com.pridedor.jqrlifetime.core.LifetimeRiskTable;

import java.io.Serializable;

public class QResultVO  implements Serializable {
	private static final long serialVersionUID = -7707844649079579564L;
	public double nYearRisk;
	public double lifetimeRisk;
	public Error error;
	public LifetimeRiskTable annualRiskTable;

    public LifetimeRiskTable annualRiskTable_int;

    /**
     * Stores the table references passed in, so the caller and this object share the same table
     * objects.
     */
    public QResultVO(double nYearRisk, double lifetimeRisk, Error error,
			LifetimeRiskTable annualRiskTable, LifetimeRiskTable annualRiskTable_int) {
		super();
		this.nYearRisk = nYearRisk;
		this.lifetimeRisk = lifetimeRisk;
		this.error = error;
		this.annualRiskTable = annualRiskTable;

        this.annualRiskTable_int = annualRiskTable_int;
    }	
	
}
