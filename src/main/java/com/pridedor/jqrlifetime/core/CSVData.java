/*
 * Plain holder for one table row: a sex code, a time value, two baseline hazard columns and a year
 * count, with getters and setters.
 */
package com.pridedor.jqrlifetime.core;

import java.math.BigDecimal;

public class CSVData {
	public int sex1;
    /**
     * Typed as Number so both paths fit: the full constructor stores BigDecimal, and the setters
     * accept any Number.
     */
    public Number _t;
    public Number basehaz_death_0_30;
    public Number basehaz_cvd_0_30;
    public Number timeyears;
    /**
     * Leaves every Number field null until it is set.
     */
    public CSVData() {
    	
    }
    /**
     * timeyears comes in as an int and is autoboxed to Integer when stored in its Number field.
     */
    public CSVData(int sex1,
    		 BigDecimal _t,
    		 BigDecimal basehaz_death_0_30,
    		 BigDecimal basehaz_cvd_0_30,
    		int timeyears) {
		super();
		this.sex1 = sex1;
		this._t = _t;
		this.basehaz_death_0_30 = basehaz_death_0_30;
		this.basehaz_cvd_0_30 = basehaz_cvd_0_30;
		this.timeyears = timeyears;
	}
	public int getSex1() {
		return sex1;
	}
	public void setSex1(int sex1) {
		this.sex1 = sex1;
	}
	
	public Number get_t() {
		return _t;
	}
	public void set_t(Number _t) {
		this._t = _t;
	}
	public Number getBasehaz_death_0_30() {
		return basehaz_death_0_30;
	}
	public void setBasehaz_death_0_30(Number basehaz_death_0_30) {
		this.basehaz_death_0_30 = basehaz_death_0_30;
	}
	public Number getBasehaz_cvd_0_30() {
		return basehaz_cvd_0_30;
	}
	public void setBasehaz_cvd_0_30(Number basehaz_cvd_0_30) {
		this.basehaz_cvd_0_30 = basehaz_cvd_0_30;
	}
	public Number getTimeyears() {
		return timeyears;
	}
	public void setTimeyears(Number timeyears) {
		this.timeyears = timeyears;
	}
	
}
