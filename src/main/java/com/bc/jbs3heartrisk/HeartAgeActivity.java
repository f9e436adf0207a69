/*
 * Shows a heart age on a landscape screen with a looping heart animation. On creation a background
 * task runs the GP score, and its callback starts a second score of the user's baseline and
 * intervention profiles from GlobalBCS. The inner callback finds where the first
 * intervention-table hazard falls in the GP table and turns that position into years added to the
 * user's age. Both callbacks and onPostExecute share the fields score2011GP, score2011Normal and
 * myAge. The intervention button opens InterventionActivity with a fade.
 */
package com.bc.jbs3heartrisk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.core.FlashScore2011;
import com.pridedor.jqrlifetime.core.ICallBack;
import com.pridedor.jqrlifetime.core.LifetimeRiskTable;
import com.pridedor.jqrlifetime.vo.LifetimeRiskRow;

public class HeartAgeActivity extends BCSCardioBaseActivity implements View.OnClickListener {

	Button btnNextProfile2, btnIntervention;
	TextView tvHeartAgeNumber;
	ImageView ivHeart;
	Animation scaleHeart;
	String path;
	double myAge;
	FlashScore2011 score2011GP, score2011Normal;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Landscape view
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.heart_age);

		// Stores this activity in the static Global.context, replacing whatever screen set it
		// before.
		Global.context = this;

		// Initialize the view references
		init();

		// Initiating heart age calculations
		new CalculateAgeTask().execute();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void init() {
		ivHeart = (ImageView) findViewById(R.id.ivHeart);
		// The background has to be set from heart_animation before getBackground is cast to
		// AnimationDrawable below, and the cast only succeeds when that resource yields an
		// AnimationDrawable.
		ivHeart.setBackgroundResource(R.drawable.heart_animation);
		btnNextProfile2 = (Button) findViewById(R.id.btnNextProfile2);
		btnNextProfile2.setOnClickListener(this);
		AnimationDrawable animationDrawable = (AnimationDrawable) ivHeart.getBackground();
		animationDrawable.start();

		tvHeartAgeNumber = (TextView) findViewById(R.id.tvHeartAgeNumber);

		btnIntervention = (Button) findViewById(R.id.btnIntervention);
		btnIntervention.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNextProfile2:
			Toast.makeText(this, "Under Dev", Toast.LENGTH_SHORT).show();
			break;

		case R.id.btnIntervention:
			Intent intent = new Intent(this, InterventionActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
		default:
			break;
		}

	}

	public class CalculateAgeTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show progress dialog
			progressDialog = new ProgressDialog(HeartAgeActivity.this);
			progressDialog.setTitle("Calculating Age");
			progressDialog.show();

			score2011GP = new FlashScore2011();
			Log.v("CSV file selected: " + path);

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The baseline-versus-intervention run is started from inside the GP callback, so it
			// begins only after the GP score reports back, and the inner callback reads both
			// results together.
			score2011GP.calculateScore(path, GlobalBCS.UserGP, new ICallBack() {

				@Override
				public void call() {
					Log.v("CALL for score2011GP.calculateScore...");
					score2011Normal = new FlashScore2011();
					double chole_diff_int, tot_chol, hdl;
					tot_chol = Double.valueOf(GlobalBCS.UserInter.getTotalCholesterol());
					hdl = Double.valueOf(GlobalBCS.UserInter.getHdlCholesterol());
					
					// Total minus HDL from the intervention profile's strings, e.g. 5.2 − 1.3 =
					// 3.9. It is passed after Double.parseDouble(Constants.NONHDL), which fills
					// the preceding argument.
					chole_diff_int = tot_chol - hdl;
					
					score2011Normal.djsCalculateScoreWithInterventions(path, GlobalBCS.UserNormal, GlobalBCS.UserInter,
							Double.parseDouble(Constants.NONHDL), chole_diff_int, new ICallBack() {

								@Override
								public void call() {
									Number sum_e = 0;
									Number sum_e_int = 0;
									Log.v("CALL for score2011Normal.calculateScore...");
									// The reference hazard is row 0 of the intervention table, and
									// the GP table is searched for the first row that reaches it.
									Number myHazard = score2011Normal.result.annualRiskTable_int.getNoDeathHazardAt(0);
									Log.v("myHazard: " + myHazard);
									LifetimeRiskTable lifetimeRiskTableGP = score2011GP.result.annualRiskTable;
									// Both tables are read by the same index, so the intervention
									// table needs at least as many rows as the baseline table or
									// get(i) throws.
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

									boolean possibly_younger = false;
									// search in gp table
									int gpLength = lifetimeRiskTableGP.rows.size();
									Log.v("gpLength :" + gpLength);
									double j = 0;
									// Checks GP rows 0 through gpLength − 2 and stops at the first
									// whose hazard is at least myHazard. If none qualifies, j ends
									// at gpLength − 1. Stopping at row 0 marks the user as at or
									// below the first GP row.
									while ((1.0 + j) < gpLength) {
										Log.v("inside gpLength loop" + j);
										if (lifetimeRiskTableGP.getNoDeathHazardAt((int) j) >= myHazard.doubleValue()) {
											if (j == 0.0)
												possibly_younger = true;
											break;
										}
										j++;
									}

									double percentage = score2011Normal.result.annualRiskTable_int
											.getRiskNoDeathAt(10);
									try {
										// estimate age using linear interpolation
										if (possibly_younger) {
											// Steps below row 0 by the gap between rows 0 and 1,
											// at most five times. E.g. hazards 0.10 and 0.12 with
											// myHazard 0.07: 0.08 is still above, so j becomes −1,
											// then 0.06 is not, so j stays −1.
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
											// Linear interpolation between rows j − 1 and j. E.g.
											// hazards 0.20 and 0.30 at j = 3 with myHazard 0.25
											// give j = 3 − 0.05/0.10 = 2.5.
											double px = lifetimeRiskTableGP.getNoDeathHazardAt((int) j);
											double pxb = lifetimeRiskTableGP.getNoDeathHazardAt((int) j - 1);
											j -= (px - myHazard.doubleValue()) / (px - pxb);
											Log.v("j values: else part" + j);
										}

										// Each GP row counts as one year past the user's age. With
										// age 50 and j = 2.5, Math.round gives 53.
										myAge = GlobalBCS.UserNormal.age + j;
										myAge = Math.round(myAge);
										Log.v("Calculated Age: " + myAge);
									} catch (Exception e) {
										Log.e("Error in call back Heart Age...");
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
			// The int cast drops any fraction left in myAge.
			int tempAge = (int) myAge;
			tvHeartAgeNumber.setText("" + tempAge);

		}
	}

}
