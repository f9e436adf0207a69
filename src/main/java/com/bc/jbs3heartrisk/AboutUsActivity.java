/*
 * Shows the About screen in sensor-driven portrait with no title bar, fills in an underlined web
 * address and an HTML-formatted app description, and on goBack leaves with a fade transition.
 */
package com.bc.jbs3heartrisk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class AboutUsActivity extends BCSCardioBaseActivity {

	TextView tvWebUrl;
	TextView tvAppDescription;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		hideProfileSaveButton(this);
		setTitle("About");
		// init needs the layout set above, because it looks up its views with findViewById.
		init();
	}
	
	@Override
	public void goBack(View view) {
		super.goBack(view);
		super.onBackPressed();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	private void init(){
		tvWebUrl=(TextView)findViewById(R.id.tvPropellerurl);
		tvWebUrl.setText(Html.fromHtml("<u>www.appmaker.example</u>"));
		tvAppDescription=(TextView)findViewById(R.id.tvAppDescription);
		tvAppDescription.setText(Html.fromHtml(getResources().getString(R.string.app_description)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
