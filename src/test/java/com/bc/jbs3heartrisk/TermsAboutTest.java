/*
 * Robolectric tests that reach the terms and about screens from the home screen through Flow and
 * check each screen's content and its closing button. Each test starts its own home screen.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAboutTest {

	@Test
	public void termsShowThreePagesAndCloseEndsTheScreen() {
		HomeScreenActivity home = Flow.start();
		Flow.click(home, R.id.btnTermsConditions);
		TermsConditionsActivity terms = Flow.next(home, TermsConditionsActivity.class);
		ViewPager pager = (ViewPager) terms.findViewById(R.id.tncpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The pager has to build the page for item 2 before its children are read below.
		Flow.idle();
		// The pager keeps one page on each side of the current one, so after the jump it holds
		// pages 1 and 2, and the third page, added last, is the last child.
		View page = pager.getChildAt(pager.getChildCount() - 1);
		ImageView picture = (ImageView) page.findViewById(R.id.imgDisplay);
		// Compares the resource the picture was built from, so the test proves it is the third
		// terms image.
		assertEquals(R.drawable.tnc_3, shadowOf(picture.getDrawable()).getCreatedFromResId());
		page.findViewById(R.id.btnClose).performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void aboutShowsTheDescriptionAndAddressAndBackEndsIt() {
		HomeScreenActivity home = Flow.start();
		Flow.click(home, R.id.btnAboutUs);
		AboutUsActivity about = Flow.next(home, AboutUsActivity.class);
		assertEquals("About", Flow.text(about, R.id.tvTitle));
		assertTrue(Flow.text(about, R.id.tvAppDescription).contains("heart attack or stroke"));
		assertEquals("www.appmaker.example", Flow.text(about, R.id.tvPropellerurl));
		Flow.click(about, R.id.btnBack);
		assertTrue(about.isFinishing());
	}
}
