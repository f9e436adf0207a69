/*
 * Hosts three result pages in a ViewPager and fills them from a heart-age calculation started on
 * resume. A background task scores the GP profile, and its callback then scores the baseline and
 * intervention profiles with cholesterol differences in the chosen unit. The inner callback
 * derives a change value, a health year, the ten-year intervention risk and a heart age taken from
 * where the user's hazard sits in the GP table. onPostExecute rounds these and hands them to pager
 * positions 0, 1 and 2, which must hold HeartAgeFragment, ThermometerAdvFragment and
 * AgeChartFragment for the casts to succeed.
 */
package com.bc.jbs3heartrisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.pridedor.adapter.BCSPagerAdapter;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.core.FlashScore2011;
import com.pridedor.jqrlifetime.core.ICallBack;
import com.pridedor.jqrlifetime.core.LifetimeRiskTable;
import com.pridedor.jqrlifetime.vo.LifetimeRiskRow;

public class HorizontalTabActivity extends FragmentActivity {

	ViewPager mViewPager;
	BCSPagerAdapter adapter;
	String path = "";
	double myAge, changeValue, healthYear, percentage;
	FlashScore2011 score2011GP, score2011Normal;
	ProgressDialog progressDialog;
	CalculateAgeTask calculateAgeTask;

	@Override
	protected void onCreate(Bundle savedIntstanceState) {
		super.onCreate(savedIntstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.horizontal_tab_base);
		adapter = new BCSPagerAdapter(getSupportFragmentManager());
		Global.context = this;
		// Load the ViewPager
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every page alive from any position instead of
		// tearing distant ones down.
		mViewPager.setOffscreenPageLimit(2);

	}

	public void onInterventionClick(View v) {
		Intent intent = new Intent(this, InterventionActivity.class);
		startActivity(intent);
	}

	public void goBack(View v) {
		super.onBackPressed();
		// Applies the fade after the back handling has begun closing the screen.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so results are rebuilt from the current shared profiles, including
		// after returning from InterventionActivity. A calculation still running from an earlier
		// resume is left to finish: a second one would take over its dialog and fields.
		if (calculateAgeTask == null || calculateAgeTask.getStatus() == AsyncTask.Status.FINISHED) {
			calculateAgeTask = new CalculateAgeTask();
			calculateAgeTask.execute();
		}
	}
	
	public class CalculateAgeTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show progress dialog
			progressDialog = new ProgressDialog(HorizontalTabActivity.this);
			progressDialog.setTitle("Calculating Age");
			// The user cannot dismiss the dialog while the scores run, and onPostExecute closes
			// it.
			progressDialog.setCancelable(false);
			progressDialog.show();

			// CSV table for the user's gender
			score2011GP = new FlashScore2011();
			// The name ends in the baseline profile's gender value, e.g. a value of 1 gives
			// Q65_derivation_cvd_time_40_1.csv. Both scoring runs read this path.
			path = "Q65_derivation_cvd_time_40_" + GlobalBCS.UserNormal.getB_gender() + ".csv";
			Log.v("CSV file selected: " + path);

		}

		@Override
		protected Void doInBackground(Void... params) {

			score2011GP.calculateScore(path, GlobalBCS.UserGP, new ICallBack() {

				@Override
				public void call() {
					Log.v("CALL for score2011GP.calculateScore...");
					score2011Normal = new FlashScore2011();
					double chole_diff, chole_diff_int;
					// Unit 0 parses the cholesterol strings as decimals. Any other unit parses
					// them as whole numbers and converts them through Global.converMgToMl, so a
					// fractional string there throws NumberFormatException.
					if (GlobalBCS.UserNormal.getC_unit() == 0) {

						double tot_chol = Double.valueOf(GlobalBCS.UserInter.getTotalCholesterol());
						double hdl = Double.valueOf(GlobalBCS.UserInter.getHdlCholesterol());
						// Each difference is total minus HDL, e.g. 5.2 − 1.3 = 3.9. chole_diff
						// goes in the baseline slot and chole_diff_int in the intervention slot of
						// the call below.
						chole_diff_int = tot_chol - hdl;

						tot_chol = Double.valueOf(GlobalBCS.UserNormal.getTotalCholesterol());
						hdl = Double.valueOf(GlobalBCS.UserNormal.getHdlCholesterol());
						chole_diff = tot_chol - hdl;

					} else {
						// unit conversion

						double tot_chol = Global.converMgToMl(Integer.parseInt(GlobalBCS.UserInter.getTotalCholesterol()));
						double hdl = Global.converMgToMl(Integer.parseInt(GlobalBCS.UserInter.getHdlCholesterol()));
						chole_diff_int = tot_chol - hdl;

						tot_chol = Global.converMgToMl(Integer.parseInt(GlobalBCS.UserNormal.getTotalCholesterol()));
						hdl = Global.converMgToMl(Integer.parseInt(GlobalBCS.UserNormal.getHdlCholesterol()));
						chole_diff = tot_chol - hdl;

					}
					Log.v("User Normal Object :" + GlobalBCS.UserNormal.toString());
					Log.v("User Intervention Object :" + GlobalBCS.UserInter.toString());
					
					score2011Normal.djsCalculateScoreWithInterventions(path, GlobalBCS.UserNormal, GlobalBCS.UserInter,
							chole_diff, chole_diff_int, new ICallBack() {

								@Override
								public void call() {
									Number sum_e = 0;
									Number sum_e_int = 0;
									Log.v("CALL for score2011Normal.calculateScore...");
									Number myHazard = score2011Normal.result.annualRiskTable_int.getNoDeathHazardAt(0);
									Log.v("myHazard: " + myHazard);
									LifetimeRiskTable lifetimeRiskTableGP = score2011GP.result.annualRiskTable;
									// Rows are paired by index, so the intervention table must be
									// at least as long as the baseline table.
									for (int i = 0; i < score2011Normal.result.annualRiskTable.rows.size(); i++) {
										LifetimeRiskRow obj = score2011Normal.result.annualRiskTable.rows.get(i);
										LifetimeRiskRow obj_int = score2011Normal.result.annualRiskTable_int.rows
												.get(i);

										sum_e = sum_e.doubleValue() + (100.0 * obj.S_1);
										sum_e_int = sum_e_int.doubleValue() + (100.0 * obj_int.S_1);

										// probability of CVD
										double cvd = 100.0 * obj.cif_cvd;
										// probability of death from other causes
										double death = 100.0 * obj.cif_death;

										double cvd_int = 100.0 * obj_int.cif_cvd;
										double death_int = 100.0 * obj_int.cif_death;
										double yellow = (cvd + death) - (cvd_int + death_int);
										double green = 100.0 - Math.max((death + cvd), (death_int + cvd_int));
										if (green < 0.0) {
											yellow = Math.min(0.0, yellow + green);
										}
										green = Math.max(0.0, yellow);

									}
									// Dividing by 100 undoes the percent scaling, so changeValue
									// is the intervention S_1 total minus the baseline one. E.g.
									// totals of 31.5 and 30.2 give 1.3, and at age 50 healthYear
									// is 81.5.
									changeValue = (sum_e_int.doubleValue() - sum_e.doubleValue()) / 100.0;
									healthYear = (GlobalBCS.UserNormal.age + (sum_e_int.doubleValue() / 100.0));
									boolean possibly_younger = false;
									// search in gp table
									int gpLength = lifetimeRiskTableGP.rows.size();
									Log.v("gpLength :" + gpLength);
									double j = 0;
									// Stops at the first GP row, from 0 up to gpLength − 2, whose
									// hazard reaches myHazard. If no row does, j is left at
									// gpLength − 1.
									while ((1.0 + j) < gpLength) {
										Log.v("inside gpLength loop" + j);
										if (lifetimeRiskTableGP.getNoDeathHazardAt((int) j) >= myHazard.doubleValue()) {
											if (j == 0.0)
												possibly_younger = true;
											break;
										}
										j++;
									}

									// Read before the try, so it is set even when the age estimate
									// below fails.
									percentage = score2011Normal.result.annualRiskTable_int.getRiskNoDeathAt(10);
									try {
										// estimate age using linear interpolation
										if (possibly_younger) {
											// Extrapolates under row 0 for at most five steps of
											// the first row gap. E.g. hazards 0.10 and 0.12 with
											// myHazard 0.07 stop at j = −1.
											double d_gp = lifetimeRiskTableGP.getNoDeathHazardAt(1)
													- lifetimeRiskTableGP.getNoDeathHazardAt(0);
											double gp_val = lifetimeRiskTableGP.getNoDeathHazardAt(0);
											Log.v("j values: before while" + j);
											while (j > -5) {
												gp_val -= d_gp;
												if (!(gp_val > myHazard.doubleValue()))
													break;
												j--;
											}
											Log.v("j values: after while" + j);
										} else {
											// Interpolates back from row j. E.g. 0.30 at j = 3,
											// 0.20 at j = 2 and myHazard 0.25 give j = 2.5, so age
											// 50 rounds to 53.
											double px = lifetimeRiskTableGP.getNoDeathHazardAt((int) j);
											double pxb = lifetimeRiskTableGP.getNoDeathHazardAt((int) j - 1);
											j -= (px - myHazard.doubleValue()) / (px - pxb);
											Log.v("j values: else part" + j);
										}

										myAge = GlobalBCS.UserNormal.age + j;
										myAge = Math.round(myAge);
										Log.v("Calculated Age: " + myAge);
									}catch (IndexOutOfBoundsException ioe) {
										// The table has no row past j to interpolate with: the
										// heart age is the age of the row where the search ended.
										Log.e("Error in call back Heart Age...IOE ");
										myAge = GlobalBCS.UserNormal.age + j;
										ioe.printStackTrace();
									} catch (Exception e) {
										Log.e("Error in call back Heart Age...");
										myAge = GlobalBCS.UserNormal.age + j;
										e.printStackTrace();
									}

								}
							});
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			changeValue = Global.roundTwoDecimals(changeValue);
			// Scales the ten-year risk before rounding, e.g. 0.0734 becomes 7.34 and then goes to
			// Global.roundTwoDecimals.
			percentage = percentage * 100;
			percentage = Global.roundTwoDecimals(percentage);
			// HeartAgeFragment.setData writes to a view assigned in its onCreateView, so page 0
			// must already be created when this runs.
			HeartAgeFragment hf = (HeartAgeFragment) adapter.getRegisteredFragment(0);
			hf.setData(myAge);
			ThermometerAdvFragment tf = (ThermometerAdvFragment) adapter.getRegisteredFragment(1);
			tf.setData(changeValue, healthYear, percentage);
			AgeChartFragment acf = (AgeChartFragment) adapter.getRegisteredFragment(2);
			acf.setData(score2011Normal,changeValue, healthYear);

		}
	}
}
