/*
 * Holds one time bin of TimeTable: its upper time t, the bin's death and cvd probabilities, and
 * the survival products that TimeTable keeps equal to 1 minus each probability.
 */
package com.pridedor.jqrlifetime.vo;

import java.io.Serializable;

public class TimeTableRow implements Serializable {
		private static final long serialVersionUID = -808546669388989863L;
        /*    time                  baseHazard             	  baseHazard
		 *  (dt*index)   		death                 cvd 
		 */
		
		public Number t;
		public double q_dth;
		public double q_cvd;
		public double prod_dth;
		public double prod_cvd;	
		
		public TimeTableRow(Number n, double q_dth, double q_cvd,
				double prod_dth, double prod_cvd) {
			super();
			this.t = n;
			this.q_dth = q_dth;
			this.q_cvd = q_cvd;
			this.prod_dth = prod_dth;
			this.prod_cvd = prod_cvd;
		}
		

		/**
		 * Derives each product as 1 − q, so a row built with zeros starts at prod 1, the neutral
		 * start for TimeTable's multiplying; the five-argument form sets the products directly
		 * without this link.
		 */
		public TimeTableRow(Number n, double baseHazard_death,
				double baseHazard_cvd) {
			super();
			this.t = n;
			this.q_dth = baseHazard_death;
			this.q_cvd = baseHazard_cvd;		  

			this.prod_dth = 1.0-q_dth;
			this.prod_cvd = 1.0-q_cvd;
		}

		
		/**
		 * Prints t and both q values only; the products are left out.
		 */
		public String toString(){
			String rowObject="";
	        rowObject+=" t:"+this.t;
	        rowObject+=" q_dth:"+this.q_dth;
	        rowObject+=" q_cvd:"+this.q_cvd;
			return rowObject;
		}
		
}
