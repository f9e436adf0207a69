/*
 * Checks the three result pages, how heart age moves with risk, the TimeTable binning on handmade
 * rows, and the survival chart after an intervention. Chart points are tapped at their data
 * coordinates, and the test reads the toast each tap shows. The intervention test also pauses and
 * resumes the tabs while the calculation runs, and checks that no progress dialog is left showing.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.MyGraphView;
import com.pridedor.jqrlifetime.core.ICallBack;
import com.pridedor.jqrlifetime.core.LifetimeRiskTable;
import com.pridedor.jqrlifetime.core.TimeTable;
import com.pridedor.jqrlifetime.vo.QParametersVO;

import org.achartengine.chart.XYChart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	/**
	 * The age, height and weight are fixed at 55, 1.8 m and 80 kg; band selects the step-one radio
	 * button.
	 */
	private static HorizontalTabActivity results(int band, int smoke, String total, String hdl, String sbp) {
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 55, "1.8", "80.0", band), smoke, total, hdl, sbp);
		Flow.click(two, R.id.btnNextProfile2);
		return Flow.next(two, HorizontalTabActivity.class);
	}

	private static int heartAge(HorizontalTabActivity tabs) {
		return Integer.parseInt(Flow.text(tabs, R.id.tvHeartAgeNumber));
	}

	/** Taps the chart's point at age x with value y and returns what the toast tells. */
	private static String tap(LinearLayout container, double x, double y) {
		MyGraphView graph = (MyGraphView) container.getChildAt(0);
		// Laying out and drawing once at 800 by 480 gives the chart the geometry that
		// toScreenPoint needs to turn an (age, percent) pair into pixels.
		graph.layout(0, 0, 800, 480);
		graph.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		double[] point = ((XYChart) graph.getChart()).toScreenPoint(new double[] { x, y });
		long time = SystemClock.uptimeMillis();
		graph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, (float) point[0], (float) point[1], 0));
		graph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, (float) point[0], (float) point[1], 0));
		Flow.idle();
		return ShadowToast.getTextOfLatestToast().toString();
	}

	@Test
	public void theThreePagesShowHeartAgeRiskSurvivalAndChart() {
		HorizontalTabActivity tabs = results(R.id.radioFour, 3, "5.2", "1.3", "140");
		// The shown numbers come from the activity's fields: heart age from myAge, the survival
		// age from floor(healthYear), and the risk from percentage cut to an int.
		assertEquals((int) tabs.myAge, heartAge(tabs));
		assertTrue(heartAge(tabs) > 55);
		assertEquals("On average, expect to survive to age " + (int) Math.floor(tabs.healthYear)
				+ " without a heart attack or stroke,", Flow.text(tabs, R.id.tvHeartLabel1));
		assertTrue(tabs.healthYear > 55);
		assertEquals((int) tabs.percentage + "%", Flow.text(tabs, R.id.tvHeartTheory2));
		assertTrue(tabs.percentage > 1 && tabs.percentage < 50);
		// Before any intervention, the second label is empty.
		assertEquals("", Flow.text(tabs, R.id.tvHeartLabel2));
		LinearLayout chart = (LinearLayout) tabs.findViewById(R.id.chart_container);
		assertTrue(chart.getChildAt(0) instanceof MyGraphView);
	}

	@Test
	public void heartAgeIsOlderForMoreRiskAndYoungerThanTheAgeForLess() {
		int plain = heartAge(results(R.id.radioFour, 0, "5.2", "1.3", "140"));
		int riskier = heartAge(results(R.id.radioFour, 4, "5.2", "1.3", "170"));
		// healthier than the reference profile: the age is found below the table's first row
		int healthier = heartAge(results(R.id.radioOne, 0, "4.0", "2.0", "100"));
		assertTrue(riskier > plain);
		assertTrue(plain >= 55);
		assertTrue(healthier < 55);
		// past the table's last row the heart age is that row's age
		ProfileTwoActivity two = Flow.stepTwo(Flow.stepOne(Flow.start(), 94, "1.8", "80.0", R.id.radioFive), 4, "7.0", "1.0", "200");
		Flow.click(two, R.id.btnNextProfile2);
		// A 94-year-old with the worst inputs in these tests still gets a heart age of at least
		// 94.
		assertTrue(heartAge(Flow.next(two, HorizontalTabActivity.class)) >= 94);
	}

	@Test
	public void timeTableMergesRowsOfOneBinAndPadsSkippedBins() {
		// Sets a global context and a fresh UserNormal, then swaps in three male rows; the finally
		// block puts the loaded rows back for later tests.
		Global.context = RuntimeEnvironment.getApplication();
		GlobalBCS.UserNormal = new QParametersVO();
		Double[][] loaded = GlobalBCS.myCSVRowsMale;
		// sex1, _t, death, cvd, timeyears
		GlobalBCS.myCSVRowsMale = new Double[][] { { 1.0, 0.005, 0.1, 0.2, 0.0 }, { 1.0, 0.015, 0.1, 0.5, 0.0 },
				{ 1.0, 0.07, 0.3, 0.4, 0.0 } };
		try {
			TimeTable table = new TimeTable(null);
			table.load(Constants.Male_File, new ICallBack() {
			});
			// The first two rows (t 0.005 and 0.015) merge into row 0, and the row at 0.07 lands
			// at index 3, so rows 1 and 2 are zero padding. Merged q_dth is 1 - 0.9 * 0.9 = 0.19,
			// and merged q_cvd is 1 - 0.8 * 0.5 = 0.6.
			assertEquals(4, table.length());
			assertEquals(1 - 0.9 * 0.9, table.rows.get(0).q_dth, 1e-12);
			assertEquals(1 - 0.8 * 0.5, table.rows.get(0).q_cvd, 1e-12);
			assertEquals(0.0, table.rows.get(1).q_cvd + table.rows.get(2).q_dth, 0);
			assertEquals(0.08, table.getTAt(3), 1e-9);
			table.intialize(Math.log(2), 0);
			// The expected values equal row 3's raw cvd, 0.4 times exp(log 2) = 2, and its raw
			// death, 0.3 times exp(0) = 1.
			assertEquals(0.8, table.getBaseHazardAt(3).cvd_1, 1e-12);
			assertEquals(0.3, table.getBaseHazardAt(3).death_1, 1e-12);
		} finally {
			GlobalBCS.myCSVRowsMale = loaded;
		}
	}

	@Test
	public void theChartFollowsTheSignOfTheChangeAndItsPointsTellTheirValues() {
		ActivityController<HorizontalTabActivity> controller = Flow.results(55, 3, "140");
		HorizontalTabActivity tabs = controller.get();
		Flow.click(tabs, R.id.btnIntervention);
		InterventionActivity inter = Flow.next(tabs, InterventionActivity.class);
		Flow.select(inter, R.id.spnSmokeIntervention, 1);
		Flow.click(inter, R.id.btnGo);
		// resumed again while the calculation runs: every progress dialog goes
		controller.pause().resume().pause().resume();
		Flow.idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}

		LinearLayout container = (LinearLayout) tabs.findViewById(R.id.chart_container);
		AgeChartFragment chart = (AgeChartFragment) tabs.adapter.getRegisteredFragment(2);
		// Row 10 is compared with the tap at age 65, which is 55 + 10; the intervention curve must
		// be more than one point higher.
		LifetimeRiskTable normal = tabs.score2011Normal.result.annualRiskTable;
		LifetimeRiskTable intervention = tabs.score2011Normal.result.annualRiskTable_int;
		double withIntervention = intervention.rows.get(10).S_1 * 100;
		double without = normal.rows.get(10).S_1 * 100;
		assertTrue(withIntervention > without + 1);

		String gain = tap(container, 65, withIntervention);
		// With intervention data present, a tap on the intervention curve reports the improvement.
		// After setData with -1, both curves report survival with a percent sign; after setData
		// with 0, the intervention point reports survival without one.
		assertEquals("Age: 65\nImprovement due to intervention:" + (int) withIntervention + "%", gain);
		chart.setData(tabs.score2011Normal, -1, tabs.healthYear);
		assertEquals("Age:65\nChance of Survival with No Heart Attack or Stroke:" + (int) without + "%", tap(container, 65, without));
		assertTrue(tap(container, 65, withIntervention).contains("Chance of Survival"));
		chart.setData(tabs.score2011Normal, 0, tabs.healthYear);
		assertEquals("Age: 65\nChance of Survival with No Heart Attack or Stroke:" + (int) withIntervention,
				tap(container, 65, withIntervention));
		// a cleared chart skips its annotation once, then draws it again
		MyGraphView graph = (MyGraphView) container.getChildAt(0);
		graph.clear();
		graph.screenPoint = null;
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		// The first draw after clear leaves screenPoint null, and only the second draw sets it.
		assertNull(graph.screenPoint);
		graph.draw(canvas);
		assertNotNull(graph.screenPoint);
	}
}
