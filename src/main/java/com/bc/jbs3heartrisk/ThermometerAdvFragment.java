/*
 * Shows the user's expected heart-attack-free age as three stacked progress bars over an age
 * scale. onCreateView binds the views, sets each bar's max to 100, and queues a layout listener
 * that builds the scale from the user's decade start up to endAge once pbYellow has a width.
 * setData, called from outside, fills the texts and animates each bar to the percentage that
 * setWidth computes from an age. setWidth divides by pbYellow's width, so setData needs that bar
 * to be laid out first.
 */
package com.bc.jbs3heartrisk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;

public class ThermometerAdvFragment extends Fragment {
	View rootView;
	Context context;
	TextView tvHeartLabel1, tvHeartLabel2;
	TextView tvTheory1, tvTheory2, tvTheory3;
	LinearLayout llStepper, llTextStepper;
	ProgressBar pbRed, pbGreen, pbYellow;

	/**
	 * kapa is the number of scale steps, kapaDivide the years per step, kapaWidth the pixels per
	 * step, and startAge the user's age rounded down to a decade; endAge is the scale's upper
	 * bound.
	 */
	int kapa, kapaWidth, kapaDivide, startAge, endAge = 100;
	ObjectAnimator pbAnimator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.thermometer_adv, container, false);
		context = rootView.getContext();
		init();

		Log.v("Thermometer Adv Fragment Loaded...");
		initializeThermometerValues();

		return rootView;

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	private void initializeThermometerValues() {
		try {
			// Rounds down to the decade. For example, age 47 gives 47 - 7 = 40, so the scale
			// starts at 40.
			startAge = GlobalBCS.UserNormal.age - (GlobalBCS.UserNormal.age % 10);
			if (GlobalBCS.UserNormal.age < 40) {
				kapaDivide = Constants.KAPA_DIVIDE_TEN;
			} else {
				kapaDivide = Constants.KAPA_DIVIDE_FIVE;
			}
			// For example, age 35 gives startAge 30 and kapaDivide KAPA_DIVIDE_TEN, so kapa = 70 /
			// KAPA_DIVIDE_TEN steps.
			kapa = (endAge - startAge) / kapaDivide;

			// Build the age scale once the progress bar has been laid out and its width is known
			ViewTreeObserver vto = pbYellow.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					ViewTreeObserver obs = llStepper.getViewTreeObserver();
					ViewTreeObserver obs1 = llTextStepper.getViewTreeObserver();
					Log.v("Progress bar width: " + pbYellow.getWidth());
					// Integer division, so pixels left over from width / kapa are not given to any
					// step.
					kapaWidth = pbYellow.getWidth() / kapa;
					for (int i = 0; i < kapa; i++) {
						TextView tvText = new TextView(context);
						TextView tvKapaText = new TextView(context);
						tvText.setText("  |");

						tvKapaText.setText(startAge + "");
						// startAge advances with each label, so after the loop it no longer holds
						// the decade start; setWidth works the base out again from the user's age
						// rather than reading this field.
						startAge = startAge + kapaDivide;
						tvText.setWidth(kapaWidth);
						tvKapaText.setWidth(kapaWidth);
						llStepper.addView(tvText);
						llTextStepper.addView(tvKapaText);
					}

					// API 16 renamed the removal method. Removing the listener stops the labels
					// from being added again on every later layout pass.
					if (Build.VERSION.SDK_INT >= 16) {
						obs.removeOnGlobalLayoutListener(this);
						obs1.removeOnGlobalLayoutListener(this);
					} else {
						obs.removeGlobalOnLayoutListener(this);
						obs1.removeGlobalOnLayoutListener(this);
					}
				}
			});
		} catch (Exception e) {
			Log.e("ERROR in initializeThermometerValues...");
			e.printStackTrace();
		}
	}

	private void init() {
		// Heart attack
		tvHeartLabel1 = (TextView) rootView.findViewById(R.id.tvHeartLabel1);
		tvHeartLabel2 = (TextView) rootView.findViewById(R.id.tvHeartLabel2);

		tvTheory1 = (TextView) rootView.findViewById(R.id.tvHeartTheory1);
		tvTheory2 = (TextView) rootView.findViewById(R.id.tvHeartTheory2);
		tvTheory3 = (TextView) rootView.findViewById(R.id.tvHeartTheory3);

		llStepper = (LinearLayout) rootView.findViewById(R.id.ll_steper);
		llTextStepper = (LinearLayout) rootView.findViewById(R.id.ll_steper_text);

		pbRed = (ProgressBar) rootView.findViewById(R.id.pbRed);
		pbGreen = (ProgressBar) rootView.findViewById(R.id.pbGreen);
		pbYellow = (ProgressBar) rootView.findViewById(R.id.pbYellow);

		pbRed.setMax(100);
		pbGreen.setMax(100);
		pbYellow.setMax(100);
	}

	public void setData(double changeValue, double healthYear, double percentage) {
		try {
			Log.v("change Value: " + changeValue);
			// The age is floored so the label shows a whole year; the same floored value places
			// the bars.
			double year = Math.floor(healthYear);
			Log.v("health year: " + year);
			Log.v("Percentage: " + percentage);
			tvHeartLabel1.setText("On average, expect to survive to age " + (int) (year)
					+ " without a heart attack or stroke,");

			tvTheory1.setText("Your risk of heart attack or stroke in the next 10 years is ");

			// Exactly 1 and exactly 10 match neither of the first two tests, so they fall through
			// to the whole-number form.
			if (percentage < 1) {
				tvTheory2.setText(Global.roundTwoDecimals(percentage, "#.##") + "%");
			} else if ((percentage > 1) && (percentage < 10)) {
				tvTheory2.setText(Global.roundTwoDecimals(percentage, "#.#") + "%");
			} else {
				tvTheory2.setText((int) (percentage) + "%");
			}

			tvTheory3.setText("assuming you don't die of anything else");

			// A gain sends yellow to the new age and green and red to the shorter earlier age
			// (year - change), so the yellow segment beyond them shows the years gained.
			if (changeValue > 0) {
				if (changeValue < 1) {
					tvHeartLabel2.setText("gaining " + Global.roundTwoDecimals(changeValue, "#.##")
							+ " years through interventions");
				} else if ((changeValue > 1) && (changeValue < 10)) {
					tvHeartLabel2.setText("gaining " + Global.roundTwoDecimals(changeValue, "#.#")
							+ " years through interventions");
				} else {
					tvHeartLabel2.setText("gaining " + (int) (changeValue) + " years through interventions");
				}
				animate(pbYellow, null, setWidth(year), 1000);

				int width1 = setWidth((year) - changeValue);
				Log.v("Chnage Value > 0 " + width1);
				animate(pbGreen, null, width1, 1000);
				animate(pbRed, null, width1, 1000);

				tvHeartLabel2.setTextColor(getResources().getColor(R.color.thermo_color_yellow));
			} else if (changeValue < 0) {
				if (changeValue > -1) {
					tvHeartLabel2.setText("losing " + Global.roundTwoDecimals(Math.abs(changeValue), "#.##")
							+ " years through interventions");
				} else if ((changeValue < -1) && (changeValue > -10)) {
					tvHeartLabel2.setText("losing " + Global.roundTwoDecimals(Math.abs(changeValue), "#.#")
							+ " years through interventions");
				} else {
					tvHeartLabel2.setText("losing " + (int) Math.abs(changeValue) + " years through interventions");
				}
				int width1 = setWidth((year) - changeValue);
				Log.v("Change value: < 0:" + width1);
				animate(pbRed, null, width1, 1000);

				animate(pbGreen, null, setWidth(year), 1000);
				animate(pbYellow, null, setWidth(year), 1000);

				tvHeartLabel2.setTextColor(getResources().getColor(R.color.thermo_color_red));
			} else {
				animate(pbGreen, null, setWidth(year), 1000);
				animate(pbRed, null, setWidth(year), 1000);
				animate(pbYellow, null, setWidth(year), 1000);
				Log.v("No change in value: " + changeValue);
				tvHeartLabel2.setText("");
			}

		} catch (NullPointerException e) {
			// Any null dereference in the body leaves this fallback text in place of the real age.
			tvHeartLabel1.setText("On average, expect to survive to age 0 without a heart attack or stroke,");
		} catch (Exception e) {
			Log.v("ERROR in change value");
			e.printStackTrace();
		}

	}

	private void animate(final ProgressBar progressBar, Animator.AnimatorListener listener, final int progress,
			final int duration) {

		// With only one value given, the animator runs from the bar's current property value to
		// progress. pbAnimator keeps only the most recent of the three animators started by
		// setData.
		pbAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
		pbAnimator.setDuration(duration);

		pbAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(final Animator animation) {
			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				// Sets the exact target at the end, so the bar does not stop on a rounded
				// in-between value.
				progressBar.setProgress(progress);
			}

			@Override
			public void onAnimationRepeat(final Animator animation) {
			}

			@Override
			public void onAnimationStart(final Animator animation) {
			}
		});
		if (listener != null) {
			pbAnimator.addListener(listener);
		}
		pbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animation) {
				// Writes each rounded in-between value to the bar as the animation runs.
				progressBar.setProgress(Math.round((float) animation.getAnimatedValue()));
			}
		});
		pbAnimator.start();
	}

	/**
	 * Turns an age into a 0–100 share of the bar, measured from the decade start to endAge. For
	 * example, age 47 and healthYear 70 give totalYears 60 and currentAge 30; on a 600 px bar,
	 * progress is 300 px and the result is 50.
	 */
	public int setWidth(double healthYear) {
		float totalYears = endAge - (GlobalBCS.UserNormal.age - (GlobalBCS.UserNormal.age % 10));
		float currentAge = (float) (healthYear - (GlobalBCS.UserNormal.age - (GlobalBCS.UserNormal.age % 10)));

		// The value passes through pixels before returning to a percentage, so both integer casts
		// truncate. An age below the decade start or above endAge gives a result outside 0–100.
		int progress = (int) ((pbYellow.getWidth() * currentAge) / totalYears);
		Log.v("progress" + progress);
		// If pbYellow has not been laid out, its width is 0 and this integer division throws;
		// setData's general catch then logs the error.
		int result = ((progress * 100) / pbYellow.getWidth());

		return result;
	}
}
