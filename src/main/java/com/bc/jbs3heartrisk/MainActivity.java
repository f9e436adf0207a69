package com.bc.jbs3heartrisk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pridedor.database.DBConnect;
import com.pridedor.global.Constants;
import com.pridedor.global.Global;
import com.pridedor.global.Log;

import java.util.ArrayList;

/**
 * Splash screen. It opens the database at once, then after Constants.SPLASH_TIMEOUT builds the
 * picker value lists and opens the home screen.
 */
public class MainActivity extends BCSCardioBaseActivity {

	Handler splashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		initDatabase();

		// The handler is bound to the main thread, so the list building and navigation run there
		// after the delay.
		splashHandler = new Handler();
		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				//Create values for all the dropdowns...
				Global.createHeightValues();

				Global.createWeightValues();

				//Error List alErrorList is public in Global
				Global.alErrorList = new ArrayList<>();		

				Global.createTotalCholesterolValuesMm();

				Global.createTotalCholesterolValuesMg();

				Global.createHDLCholesterolValuesMm();

				Global.createHDLCholesterolValuesMg();

				Global.createSystolicValues();

				//Shared Preferences
				Global.createPreferences(MainActivity.this);

				//Navigates to the home screen
				Intent i = new Intent(MainActivity.this, HomeScreenActivity.class);

				startActivity(i);	

				// The fade only applies when called right after startActivity.
				MainActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

				//Closes the splash screen...
				finish();
			}
		}, Constants.SPLASH_TIMEOUT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash screen before the timeout must not open the home screen afterwards.
		splashHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Creates the connection to the BCS Cardio DB
	 */
	private void initDatabase()
	{
		try{
			Log.v("Splash init DB called...");
			// Closes a connection left from an earlier launch before replacing it. If the
			// constructor throws, the error is only printed and dbObject keeps the closed old
			// object.
			if(Global.dbObject != null)
			{
				Log.v("BCS Cardio DB exist...");
				Global.dbObject.close();
			}
			Global.dbObject = new DBConnect(getApplicationContext(), Constants.Database.DB_NAME); 
		}
		catch (Exception e){e.printStackTrace();}

	}
}
