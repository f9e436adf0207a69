/*
 * Home menu with one public method per destination. Each takes a View, the signature Android
 * requires for handlers named in a layout's onClick attribute. They open the profile,
 * saved-profile list, terms and about screens with their transition animations.
 */
package com.bc.jbs3heartrisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.jqrlifetime.vo.QParametersVO;

public class HomeScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
	}
	
	public void onCreateProfile(View v){
		Intent intent = new Intent(this, ProfileOneActivity.class);
		// Replaces the shared baseline profile with a newly constructed QParametersVO before
		// ProfileOneActivity starts, so profile entry does not begin from an earlier profile.
		GlobalBCS.UserNormal = new QParametersVO();
		startActivity(intent);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	
	public void onLoadProfile(View v){
		Intent intent = new Intent(this, ProfileListActivity.class);
		// Passes saveProfile as false to the profile list.
		intent.putExtra("saveProfile", false);
		startActivity(intent);
		overridePendingTransition(R.anim.translate_bottom_to_top, R.anim.translate_bottom_to_top);
	}
	
	public void onTermsConditions(View v){
		try{
			Intent intent = new Intent(this, TermsConditionsActivity.class);
			// Passes fromProfile as false to the terms screen.
			intent.putExtra("fromProfile", false);
			startActivity(intent);
			overridePendingTransition(R.anim.translate_bottom_to_top, R.anim.translate_bottom_to_top);
		}catch (Exception e) {
			Log.e("ERROR  in opening T & C.");
			e.printStackTrace();
		}
		
	}
	
	public void onAboutUs(View v){
		Intent intent = new Intent(this, AboutUsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
