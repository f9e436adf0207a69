/*
 * Shows three fixed terms images in a swipeable pager, one image per page. Each page is inflated
 * with its own close button, which finishes the activity with a slide animation. onCreate locks
 * portrait orientation and drops the title bar before setting the layout, then attaches the inner
 * adapter. The adapter reads the outer tncImages array for both the page count and each page's
 * image.
 */
package com.bc.jbs3heartrisk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the terms and conditions as full screen pages; every page's close button ends the screen.
 */
public class TermsConditionsActivity extends BCSCardioBaseActivity {

	ViewPager tncPager;
	int[] tncImages = { R.drawable.tnc_1, R.drawable.tnc_2, R.drawable.tnc_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// Android throws if a window feature is requested after content has been added, so this
		// call must stay before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terms_conditions);
		tncPager = (ViewPager) findViewById(R.id.tncpager);
		tncPager.setAdapter(new TermsPagerAdapter());
	}

	public class TermsPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return tncImages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the page view itself, because instantiateItem returns the
			// inflated view as its object.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getLayoutInflater().inflate(R.layout.full_screen_image, container, false);
			ImageView imgDisplay = (ImageView) page.findViewById(R.id.imgDisplay);
			imgDisplay.setImageResource(tncImages[position]);
			Button btnClose = (Button) page.findViewById(R.id.btnClose);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					// Calling this right after finish replaces the default exit animation with the
					// two slide animations.
					overridePendingTransition(R.anim.translate_bottom_to_top, R.anim.translate_top_to_bottom);
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
