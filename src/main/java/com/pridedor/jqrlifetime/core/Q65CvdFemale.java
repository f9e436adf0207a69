/*
 * A plain holder for one row of time data, with sex1, the time value _t, two BigDecimal baseline
 * hazards and timeyears, plus getters and setters that do no checks.
 */
package com.pridedor.jqrlifetime.core;

import java.math.BigDecimal;

public class Q65CvdFemale
{
	
	public int sex1;
	public BigDecimal _t;
  public BigDecimal basehaz_death_0_30;
  public BigDecimal basehaz_cvd_0_30;
  public int timeyears;
  
	/**
	 * Leaves the BigDecimal fields null and the ints 0 until they are set.
	 */
	public Q65CvdFemale() 
	{
	}
	/**
	 * Stores the arguments as given, without validation; BigDecimal values are immutable, so
	 * storing the references keeps their values fixed.
	 */
	public Q65CvdFemale(int sex1, BigDecimal _t,BigDecimal basehaz_death_0_30, BigDecimal basehaz_cvd_0_30, int timeyears)
	{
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
	public BigDecimal get_t() {
		return _t;
	}
	public void set_t(BigDecimal _t) {
		this._t = _t;
	}
	public BigDecimal getBasehaz_death_0_30() {
		return basehaz_death_0_30;
	}
	public void setBasehaz_death_0_30(BigDecimal basehaz_death_0_30) {
		this.basehaz_death_0_30 = basehaz_death_0_30;
	}
	public BigDecimal getBasehaz_cvd_0_30() {
		return basehaz_cvd_0_30;
	}
	public void setBasehaz_cvd_0_30(BigDecimal basehaz_cvd_0_30) {
		this.basehaz_cvd_0_30 = basehaz_cvd_0_30;
	}
	public int getTimeyears() {
		return timeyears;
	}
	public void setTimeyears(int timeyears) {
		this.timeyears = timeyears;
	}
	

	
}
