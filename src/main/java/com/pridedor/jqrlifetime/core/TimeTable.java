/*
 * Builds and caches a table of per-bin death and cvd probabilities from the gender-specific CSV
 * arrays held in GlobalBCS, then serves scaled hazards from it. load passes to quickLoad, which
 * either reuses the row list cached for a path or registers a new list and fills it inside the
 * DataLoader callback before handing the table to the caller's callback. intialize must run before
 * getBaseHazardAt, because the exponent factors it stores start at 0.0. Row i always holds bin i,
 * and tIndex, indexT, getTAt and find_biggest_t_below all rely on that.
 */
package com.pridedor.jqrlifetime.core;

import android.os.SystemClock;

import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.vo.BaseHazard;
import com.pridedor.jqrlifetime.vo.TimeTableRow;

import java.util.ArrayList;

public class TimeTable {

    /**
     * The list currently served; it is the same object as one entry of cachedRows, so filling it
     * also fills the cache.
     */
    public ArrayList<TimeTableRow> rows;
    /**
     * paths and cachedRows stay index-aligned: the rows for paths.get(i) live in
     * cachedRows.get(i).
     */
    public ArrayList<String> paths;
    public ArrayList<ArrayList<TimeTableRow>> cachedRows;
    /**
     * Bin width on the t axis; tIndex and indexT convert with it, so changing it after rows are
     * built misaligns every existing row with its index.
     */
    public double BINSIZE;
    /**
     * Hold exp(a_cvd) and exp(a_death), set by intialize and multiplied into every hazard that
     * getBaseHazardAt returns.
     */
    public double exp_a_cvd, exp_a_death;
    public boolean SLOW;

    public LifetimeRisk lifetimeRiskDelegate;

    public TimeTable(LifetimeRisk del) {
        this.lifetimeRiskDelegate = del;
        BINSIZE = 0.02;
        SLOW = false;
        paths = new ArrayList<String>();
        rows = new ArrayList<TimeTableRow>();
        cachedRows = new ArrayList<ArrayList<TimeTableRow>>();
    }

    /**
     * The constructor sets SLOW to false, so quickLoad is the route taken unless a caller flips
     * the flag.
     */
    public void load(String path, final ICallBack callback) {
        Log.v("TIMETABLE > load start");
        if (SLOW) {
            Log.v("TIMETABLE > load > if");
            slowLoad(path);
        } else {
            Log.v("TIMETABLE > load > else");
            quickLoad(path, callback);
        }
        Log.v("TIMETABLE > load end");
    }

    public void slowLoad(String path) {

    }

    public void callback1() {
    }

    public void quickLoad(final String path, final ICallBack callback) {
        Log.v("QUICK load start ");
        // indexOf returns -1 for an unknown path; the size check only skips the search on an empty
        // list.
        int pathIndex = -1;
        if (paths.size() > 0) {
            pathIndex = paths.indexOf(path);
        }
        if (pathIndex >= 0) {
            // Cache hit: switches rows to the stored list without reading the CSV data again.
            rows = cachedRows.get(pathIndex);
        } else {
            paths.add(path);
            pathIndex = paths.size() - 1;
            // pathIndex equals the old size here, so this insert appends and keeps cachedRows
            // aligned with paths.
            cachedRows.add(pathIndex, new ArrayList<TimeTableRow>());
            rows = cachedRows.get(pathIndex);

            DataLoader dataLoader = new DataLoader();
            Log.v("BEFORE dataLoader.load...");
            // The fill below writes through the rows field as it stands when the callback runs,
            // not through a captured local.
            dataLoader.load(path, new ICallBack() {
                @Override
                public void call() {
                    long startnow;

                    long endnow;

                    startnow = SystemClock.uptimeMillis();

                    Log.v("DATALOADER load > call start");
                    Log.v("CALL for dataLoader.load...");

                    // Tracks how far the table reaches, so the gap before a new bin can be padded.
                    int nextBinToFill = 0; // first bin index not yet filled

                    // ...Fill rows from the CSV data matching the user's gender...
                    switch (GlobalBCS.UserNormal.getB_gender()) {
                        case 0:
                            // ...Fill rows from the female CSV data...
                            if( GlobalBCS.myCSVRowsFemale != null){
                                Log.v("CSV Female ArrayList Size:" + GlobalBCS.myCSVRowsFemale.length);

                                for (int row = 0; row < GlobalBCS.myCSVRowsFemale.length; row++) {

                                    Double t = GlobalBCS.myCSVRowsFemale[row][1];

                                    // Example: t = 0.05 gives floor(0.05 / 0.02) = 2, and the row
                                    // made for bin 2 carries t of about 0.04 + 0.02 = 0.06, the
                                    // bin's upper edge.
                                    int tBin = tIndex(t);

                                    // pad skipped bins with empty rows
                                    for (int j = nextBinToFill; j < tBin; j++) {
                                        // Padding rows have q 0 and prod 1, so they add nothing to
                                        // later products; on an empty table with tBin = 2, bins 0
                                        // and 1 get such rows.
                                        rows.add(new TimeTableRow(indexT(j) + BINSIZE,
                                                0.0, 0.0));
                                    }

                                    // edit the row
                                    double death = GlobalBCS.myCSVRowsFemale[row][2];

                                    double cvd = GlobalBCS.myCSVRowsFemale[row][3];

                                    TimeTableRow timetableRow = null;
                                    // A t whose bin already exists (a repeat bin or a smaller t
                                    // than before) reuses that row instead of adding one; a
                                    // negative t gives a negative index and throws.
                                    if (tBin < rows.size()) {
                                        timetableRow = rows.get(tBin);
                                    }
                                    if (timetableRow == null) {
                                        timetableRow = new TimeTableRow(indexT(tBin) + BINSIZE, 0.0, 0.0);
                                        // Padding has made the size equal tBin, so this insert
                                        // appends at exactly the bin's index.
                                        rows.add(tBin, timetableRow);
                                    }
                                    // Several entries in one bin combine as independent survivals:
                                    // cvd values 0.1 then 0.2 give prod_cvd 1 × 0.9 × 0.8 = 0.72
                                    // and q_cvd 0.28.
                                    timetableRow.prod_cvd = timetableRow.prod_cvd * (1.0 - cvd);
                                    timetableRow.prod_dth = timetableRow.prod_dth * (1.0 - death);
                                    timetableRow.q_cvd = 1.0 - timetableRow.prod_cvd;
                                    timetableRow.q_dth = 1.0 - timetableRow.prod_dth;

                                    nextBinToFill = tBin + 1;
                                }

                            }else{
                                Log.e("GlobalBCS.alCSVRows: Empty");
                            }



                            break;
                        // Same binning and combining as the female branch, reading the male array
                        // instead.
                        case 1:
                            // ...Fill rows from the male CSV data...
                            if( GlobalBCS.myCSVRowsMale != null){
                                Log.v("CSV Male ArrayList Size:" + GlobalBCS.myCSVRowsMale.length);

                                for (int row = 0; row < GlobalBCS.myCSVRowsMale.length; row++) {

                                    Double t = GlobalBCS.myCSVRowsMale[row][1];

                                    int tBin = tIndex(t);

                                    // pad skipped bins with empty rows
                                    for (int j = nextBinToFill; j < tBin; j++) {
                                        rows.add(new TimeTableRow(indexT(j) + BINSIZE,
                                                0.0, 0.0));
                                    }

                                    // edit the row
                                    double death = GlobalBCS.myCSVRowsMale[row][2];

                                    double cvd = GlobalBCS.myCSVRowsMale[row][3];

                                    TimeTableRow timetableRow = null;
                                    if (tBin < rows.size()) {
                                        timetableRow = rows.get(tBin);
                                    }
                                    if (timetableRow == null) {
                                        timetableRow = new TimeTableRow(indexT(tBin) + BINSIZE, 0.0, 0.0);
                                        rows.add(tBin, timetableRow);
                                    }
                                    timetableRow.prod_cvd = timetableRow.prod_cvd * (1.0 - cvd);
                                    timetableRow.prod_dth = timetableRow.prod_dth * (1.0 - death);
                                    timetableRow.q_cvd = 1.0 - timetableRow.prod_cvd;
                                    timetableRow.q_dth = 1.0 - timetableRow.prod_dth;

                                    nextBinToFill = tBin + 1;
                                }

                            }else{
                                Log.e("GlobalBCS.alCSVRowsMale: Empty");
                            }

                            break;
                        // Any other gender value leaves the list empty, and the caller's callback
                        // below still runs.
                        default:
                            break;
                    }

                    endnow = SystemClock.uptimeMillis();
                    Log.v("(Timetable - dataLoader.load) Execution time: "
                            + (endnow - startnow) + " ms");


                    Log.v("TIMETABLE > load >callback.call(); BEFORE start");
                    // The caller receives this table only after every row for the gender has been
                    // combined.
                    callback.call(TimeTable.this);
                    Log.v("TIMETABLE > load >callback.call(); AFTER end");

                    Log.v("DATALOADER load > call end");

                }
            });

            Log.v("QUICK load end ");
        }
    }

    /**
     * Stores the exponentials so getBaseHazardAt only multiplies; an a of 0 gives a factor of 1
     * and leaves the raw q values unchanged.
     */
    public void intialize(double a_cvd, double a_death) {
        this.exp_a_cvd = Math.exp(a_cvd);
        this.exp_a_death = Math.exp(a_death);
    }

    /**
     * Scales the row's combined probabilities: q_cvd 0.28 with a_cvd = ln 2 yields cvd_1 = 0.56.
     * position must be below length().
     */
    public BaseHazard getBaseHazardAt(int position) {
        TimeTableRow row = this.rows.get(position);

        return new BaseHazard(row.q_cvd * this.exp_a_cvd, row.q_dth
                * this.exp_a_death);
    }

    public int length() {
        return this.rows.size();
    }

    /**
     * Returns the index of the first row whose t (as int) is at least param,
     * or 0 if there is none. Never returns <0.
     */
    public int find_biggest_t_below(int param) {
        // Starting at 0 makes the no-match result the same as a match at the first row; intValue
        // truncates, so a t of 1.98 counts as 1.
        int index = 0;
        for (int i = 0; i < this.rows.size(); i++) {
            if (this.rows.get(i).t.intValue() >= param) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Floors rather than rounds, so every t from 0.04 up to just under 0.06 maps to bin 2, within
     * floating-point rounding.
     */
    public int tIndex(Number t) {
        return (int) Math.floor(t.doubleValue() / this.BINSIZE);
    }

    /**
     * Lower edge of the bin; rows store this plus BINSIZE as their t.
     */
    public double indexT(int index) {
        return this.BINSIZE * index;
    }

    public double getTAt(int position) {
        return this.rows.get(position).t.doubleValue();
    }

    /**
     * Logs the totals of q_cvd and q_dth over all rows as a diagnostic.
     */
    public void checkSums(String path) {
        double sum_cvd = 0;
        double sum_dth = 0;
        for (int i = 0; i < this.rows.size(); i++) {
            sum_cvd += this.rows.get(i).q_cvd;
            sum_dth += this.rows.get(i).q_dth;
        }

        Log.v("sum_cvd" + sum_cvd);
        Log.v("sum_dth" + sum_dth);
    }
}
