/*
 * Turns a table of per-step baseline hazards into cumulative CVD and death risks, optionally with
 * a second set of inputs that takes over at a later age. lifetimeRiskMethod and lifetimeRisk_int
 * store their inputs and load a TimeTable from a path. In the load callback they pick a starting
 * row from the age, run a produceLifetimeRiskTable method, put the QResultVO in result and then
 * call the caller's callback. Each produce method walks the table row by row, compounding survival
 * and cumulative incidence. It keeps one row per whole-year change of t, plus the final row.
 */
package com.pridedor.jqrlifetime.core;

import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.support.IntervalTimer;
import com.pridedor.jqrlifetime.vo.BaseHazard;
import com.pridedor.jqrlifetime.vo.LifetimeRiskRow;
import com.pridedor.jqrlifetime.vo.QResultVO;

import java.io.Serializable;


public class LifetimeRisk implements Serializable
{
	private static final long serialVersionUID = -387971743670765084L;
	
	/**
	 * Set inside the load callbacks just before the caller's callback runs, so it is only
	 * meaningful from that callback onward, and it holds the latest run.
	 */
	public QResultVO result;
	
	/**
	 * cage through a_death_int record the inputs of the most recent call, but the calculations use
	 * the method parameters captured by the callbacks.
	 */
	int cage=0; 
	int  cage_int=0;
	double a_cvd=0,  a_cvd_int=0;
	double a_death=0, a_death_int=0;
	/**
	 * Age at which t is zero; both lifetimeRiskMethod and lifetimeRisk_int subtract it from ages.
	 */
	int sage=30;
	
	/**
	 * Assigned only by load; lifetimeRiskMethod and lifetimeRisk_int build their own local
	 * TimeTable and leave this field unchanged.
	 */
	public TimeTable timeTable;
	
	double noOfFollowUpYears=0;
	FlashScore2011 flashScore2011Delegate;
	IntervalTimer intervalTimer;

	public LifetimeRisk(FlashScore2011 del)
	{
		flashScore2011Delegate = del;
		intervalTimer = new IntervalTimer();
	}
	

	public void load(String path, final ICallBack callBack)
	{
		Log.v("LIFETIMERISK load called..");
		timeTable = new TimeTable(this);
		// Wraps the caller's no-argument callback so that it runs once the table has loaded; the
		// loaded table is reached through the timeTable field.
		timeTable.load(path, new ICallBack() 
		{
			public void call(TimeTable objData) 
			{
				callBack.call();
			}
		});
	}

/**
 * _from must be below length() - 1 so that at least one row is built before lastRow is read for
 * the result.
 */
public QResultVO produceLifetimeRiskTable( TimeTable timeTable, int _from, int followUptime, double a_cvd, double a_death)
{

	int from = _from;
	// Set before any hazard is read; the _int method switches between its two input sets the same
	// way before each read.
	timeTable.intialize(a_cvd, a_death);
	int t0 = (int)timeTable.getTAt(from); 
	LifetimeRiskTable annualRiskTable = new LifetimeRiskTable();

	LifetimeRiskRow lastRow = null;
	double nYearRisk=0;
	// t starts one below the first row's whole-year time, so the first row is always recorded.
	int t = t0-1;int i0=0;
	for (int i = 0; i < timeTable.length()-_from-1; i++) 
	{
		BaseHazard bHazard = timeTable.getBaseHazardAt(from);

		
		if(i == 0)
		{i0++;
			// First step from full survival: S_1 = 1 - cvd - death, both incidences equal their
			// hazards, and the no-death track sees only the CVD hazard. With cvd_1 0.01 and
			// death_1 0.02 this gives 0.97, 0.01, 0.02, 0.99, 0.01.
			lastRow = new LifetimeRiskRow(1-bHazard.cvd_1-bHazard.death_1,bHazard.cvd_1,bHazard.death_1,1-bHazard.cvd_1,
					bHazard.cvd_1);
		}

		else{
			// Each step adds hazard times the survival left after the previous step, so S_1 +
			// cif_cvd + cif_death stays 1, as does s_noDeath + cvd_noDeath. Repeating the hazards
			// above gives S_1 0.9409, cif_cvd 0.0197 and cif_death 0.0394.
			LifetimeRiskRow newRow = new LifetimeRiskRow(lastRow.S_1*(1-bHazard.cvd_1-bHazard.death_1),
				lastRow.cif_cvd+lastRow.S_1*bHazard.cvd_1,
				lastRow.cif_death+lastRow.S_1*bHazard.death_1,
				lastRow.s_noDeath*(1-bHazard.cvd_1),
				lastRow.cvd_noDeath+ lastRow.s_noDeath*bHazard.cvd_1);
            lastRow = newRow;
          

		}
		int t1 = (int) timeTable.getTAt(from);
		// Records only the first row reached in each new whole year of t; other rows in that year
		// are left out of the table but still carry the running totals forward.
		if(t1 > t){
			t = t1;
			annualRiskTable.rows.add(lastRow);

		}
		// t changes only on whole-year steps, so this keeps overwriting until the last row of year
		// followUptime - 1; nYearRisk stays 0 if that year is never reached.
		if( t == followUptime-1){
			nYearRisk = lastRow.cif_cvd;
		}

		from++;
	}
	// Appends the final row; if it was already recorded as a new year's row, it now appears twice.
	annualRiskTable.rows.add(lastRow);

	QResultVO result = new QResultVO(nYearRisk, lastRow.cif_cvd, null, annualRiskTable,null);
	return result;
    
}

   /**
    * Up to _from_int both tables follow the no-intervention hazards; after it the second table
    * uses a_cvd_int and a_death_int. nYearRisk comes from the no-intervention track only.
    */
   public QResultVO produceLifetimeRiskTable_int( TimeTable timeTable, int _from, int _from_int,
 		 int followUptime, double a_cvd,  double a_death, double a_cvd_int, double a_death_int, 
 		 LifetimeRiskTable lifetimeRiskTable, LifetimeRiskTable lifetimeRiskTable_int)
   {
   	int from = _from;
		int t0 = (int)timeTable.getTAt(from); 
   	LifetimeRiskTable annualRiskTable = new LifetimeRiskTable();
   	LifetimeRiskTable annualRiskTable_int = new LifetimeRiskTable();

   	LifetimeRiskRow lastRow = null;
   	double nYearRisk=0;
   	
      timeTable.intialize(a_cvd, a_death);
			int t = t0-1;int i;
			int f;
      // rows before the intervention starts share the no-intervention hazards
      for (f = _from; f < _from_int; f++) 
      {
      	// i counts steps from _from, so i == 0 only on the very first row.
      	i = f - _from;
      	BaseHazard bHazard = timeTable.getBaseHazardAt(from);

      	
      	if(i == 0)
      	{
      		lastRow = new LifetimeRiskRow(1-bHazard.cvd_1-bHazard.death_1,bHazard.cvd_1,bHazard.death_1,1-bHazard.cvd_1,
              bHazard.cvd_1);
      	}

      	else{
      		LifetimeRiskRow newRow = new LifetimeRiskRow(lastRow.S_1*(1-bHazard.cvd_1-bHazard.death_1),
      			lastRow.cif_cvd+lastRow.S_1*bHazard.cvd_1,
              lastRow.cif_death+lastRow.S_1*bHazard.death_1,
              lastRow.s_noDeath*(1-bHazard.cvd_1),
              lastRow.cvd_noDeath+ lastRow.s_noDeath*bHazard.cvd_1);
              lastRow = newRow;
      	}

				int t1 = (int) timeTable.getTAt(from);
      	if(t1 > t){
      		t = t1;
      		annualRiskTable.rows.add(lastRow);
      		// Shared rows go into both tables, so the two stay aligned year by year.
      		annualRiskTable_int.rows.add(lastRow);
      	}

      	if( t == followUptime-1){
      		nYearRisk = lastRow.cif_cvd;
      	}

      	from++;
      }
      // The intervention track branches from the last shared state. If the first loop did not run
      // (_from_int <= _from), this is null and the i == 0 branch below seeds both tracks.
      LifetimeRiskRow lastRow_int = lastRow;
      // Resumes the step count where the shared loop stopped and runs to the same end as
      // produceLifetimeRiskTable.
      for (i = f - _from; i < timeTable.length()-_from-1; i++) 
      {
	       // for no intervention
        timeTable.intialize(a_cvd, a_death);
				BaseHazard bHazard = timeTable.getBaseHazardAt(from);
				// for intervention
        timeTable.intialize(a_cvd_int, a_death_int);
				BaseHazard bHazard_int = timeTable.getBaseHazardAt(from);
  							
  			if(i == 0)
  			{
  				lastRow = new LifetimeRiskRow(1-bHazard.cvd_1-bHazard.death_1,bHazard.cvd_1,bHazard.death_1,1-bHazard.cvd_1,
  		      bHazard.cvd_1);
						lastRow_int = new LifetimeRiskRow(1-bHazard_int.cvd_1-bHazard_int.death_1,
		      		bHazard_int.cvd_1,bHazard_int.death_1,1-bHazard_int.cvd_1,
  		        bHazard_int.cvd_1);

  			}

  			else{
  				LifetimeRiskRow newRow = new LifetimeRiskRow(lastRow.S_1*(1-bHazard.cvd_1-bHazard.death_1),
  					lastRow.cif_cvd+lastRow.S_1*bHazard.cvd_1,
  		      lastRow.cif_death+lastRow.S_1*bHazard.death_1,
  		      lastRow.s_noDeath*(1-bHazard.cvd_1),
  		      lastRow.cvd_noDeath+ lastRow.s_noDeath*bHazard.cvd_1);
		        LifetimeRiskRow newRow_int = new LifetimeRiskRow(
		        	lastRow_int.S_1*(1-bHazard_int.cvd_1-bHazard_int.death_1),
		        	lastRow_int.cif_cvd+lastRow_int.S_1*bHazard_int.cvd_1,
		          lastRow_int.cif_death+lastRow_int.S_1*bHazard_int.death_1,
		          lastRow_int.s_noDeath*(1-bHazard_int.cvd_1),
		          lastRow_int.cvd_noDeath+ lastRow_int.s_noDeath*bHazard_int.cvd_1);
						
        		lastRow = newRow;
            lastRow_int = newRow_int;
          
  					            
  			}
		
				int t1 = (int) timeTable.getTAt(from);
  				// A new year adds a row to both tables at once, which keeps their row counts
  				// equal.
  				if(t1 > t){
  					t = t1;
  					annualRiskTable.rows.add(lastRow);
  					annualRiskTable_int.rows.add(lastRow_int);
  		
  			}
  			if( t == followUptime-1){
  				nYearRisk = lastRow.cif_cvd;
       	}
  			from++;
  			f++;
      }
   	// As in the single-track method, the final rows are appended, possibly repeating the last
   	// yearly row.
   	annualRiskTable.rows.add(lastRow);
   	annualRiskTable_int.rows.add(lastRow_int);
   	QResultVO result = new QResultVO(nYearRisk, lastRow.cif_cvd, null, annualRiskTable,annualRiskTable_int);

   	return result;
    
   }

   /**
    * The computation runs in the load callback, and result is set before callback.call(), so
    * callers should read result from inside their callback.
    */
   public void lifetimeRiskMethod(final String path, final int cage, final double a_cvd, final double a_death,
	 	final int noOfFollowUpYears, final ICallBack callback)
   {
   	final TimeTable timeTable = new TimeTable(this);
   	this.cage = cage;
   	this.a_cvd = a_cvd;
   	this.a_death = a_death;
		this.noOfFollowUpYears = noOfFollowUpYears;
   	timeTable.intialize(a_cvd, a_death);
   	Log.v("LifetimeRisk constructor start");
   	timeTable.load(path, new ICallBack() 
    	{
    		public void call(TimeTable timeTable) 
    		{
    			Log.v("CALL for timeTable load > call start...");
    			// Start row and follow-up year are both in t units counted from sage. For example,
    			// cage 50 gives 20, and 10 follow-up years give followUpYear 30, so nYearRisk is
    			// taken at the last row with whole-year t 29.
    			int startRow = timeTable.find_biggest_t_below(cage - sage);
    			int followUpYear = (cage - sage)+ noOfFollowUpYears;
    			result = produceLifetimeRiskTable(timeTable, startRow, followUpYear, a_cvd, a_death);
					Log.v("lifetimeRiskMethod > TIMETBALE.load >callback.call(); BEFORE start");
    			callback.call();
					Log.v("lifetimeRiskMethod > TIMETBALE.load >callback.call(); AFTER end");
    			Log.v("CALL for timeTable load > call end...");
    		}
    	});
    	Log.v("LifetimeRisk constructor end");
   }
	
/**
 * Same flow as lifetimeRiskMethod, except that the intervention hazards start at the row found for
 * cage_int while follow-up is still counted from cage.
 */
public void lifetimeRisk_int(final String path, final int cage, final int cage_int, final double a_cvd, final double a_death, 
	final double a_cvd_int, final double a_death_int, final int noOfFollowUpYears, 
	final ICallBack callback)
	{
		final TimeTable timeTable = new TimeTable(this);

		this.cage = cage;
		this.a_cvd = a_cvd;
		this.a_death = a_death;
		this.noOfFollowUpYears = noOfFollowUpYears;
		this.cage_int = cage_int;
		this.a_cvd_int = a_cvd_int;
		this.a_death_int = a_death_int;
		timeTable.intialize(a_cvd, a_death);
		timeTable.load(path, new ICallBack() 
    	{
    		public void call(TimeTable objData) 
    		{
    			int startRow = objData.find_biggest_t_below(cage - sage);
					// For example, cage 50 and cage_int 55 search below t 20 and 25, so five years
					// of rows are shared before the tracks split.
					int startRow_int = objData.find_biggest_t_below(cage_int - sage);

				
    			LifetimeRiskTable lifetimeRiskTable = new LifetimeRiskTable();
					LifetimeRiskTable lifetimeRiskTable_int = new LifetimeRiskTable();
					int followUpYears = (cage - sage) + noOfFollowUpYears;
					Log.v("lifetimeRisk_int > TIMETBALE.load >callback.call(); BEFORE start");

					result = produceLifetimeRiskTable_int(objData, startRow,
    				startRow_int,followUpYears, a_cvd, a_death, a_cvd_int, a_death_int, 
    				lifetimeRiskTable, lifetimeRiskTable_int);
    			callback.call();

    		}
    	});
		
	}
}
