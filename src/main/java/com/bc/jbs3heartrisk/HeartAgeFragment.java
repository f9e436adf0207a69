/*
 * Fragment form of the heart-age screen: it inflates the heart_age layout, starts the heart
 * animation and keeps references to the age text and buttons, but computes nothing itself, since
 * the age arrives through setData.
 */
package com.bc.jbs3heartrisk;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.core.FlashScore2011;

public class HeartAgeFragment extends Fragment {

	Button btnNextProfile2, btnIntervention;
	TextView tvHeartAgeNumber;
	ImageView ivHeart;
	Animation scaleHeart;
	String path;
	double myAge;
	FlashScore2011 score2011GP, score2011Normal;
	ProgressDialog progressDialog;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view. init
		// looks up its views in rootView, so it must run after inflation.
		rootView = inflater.inflate(R.layout.heart_age, container, false);
		Log.v("Heart Age Fragment Loaded...");
		// Initialize the view references
		init();
	return rootView;
	}

	private void init() {
		ivHeart = (ImageView) rootView.findViewById(R.id.ivHeart);
		ivHeart.setBackgroundResource(R.drawable.heart_animation);
		btnNextProfile2 = (Button) rootView.findViewById(R.id.btnNextProfile2);
		AnimationDrawable animationDrawable = (AnimationDrawable) ivHeart.getBackground();
		animationDrawable.start();

		tvHeartAgeNumber = (TextView) rootView.findViewById(R.id.tvHeartAgeNumber);

		btnIntervention = (Button) rootView.findViewById(R.id.btnIntervention);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Callable only after onCreateView has run init, which assigns tvHeartAgeNumber. The int cast
	 * truncates, so 52.7 shows as 52.
	 */
	public void setData(double age) {
		int tempAge = (int) age;
		tvHeartAgeNumber.setText("" + tempAge);
	}
}
