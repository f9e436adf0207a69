/*
 * Shows the thermometer_adv layout in a sensor-driven landscape window with no title bar, once the
 * base activity's own creation has run.
 */
package com.bc.jbs3heartrisk;

import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.Window;

import com.pridedor.custom.ThermoSurfaceview;

public class ThermoMeterAdvActivity extends BCSCardioBaseActivity {

	ThermoSurfaceview surfaceViewThermo;
	SurfaceHolder surfaceHolder;
	Paint paint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.thermometer_adv);
		init();
	}

	
	private void init() {

	}

	
	@Override
	protected void onResume() {
		super.onResume();

	}

}
