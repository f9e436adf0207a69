package com.bc.jbs3heartrisk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * Portrait-only screen that lists saved profiles, with no window title.
 */
public class LoadProfileListActivity extends BCSCardioBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Sets the current UI to this activity layout
		setContentView(R.layout.load_profile_list); 
		
		//Sets the title of this UI of this activity
		setTitle("Saved Profiles");

		hideButton(this);

	}

	@Override
	 protected void onResume() {
		 
	  super.onResume();

	 }
	 
	
}
