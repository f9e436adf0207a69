/*
 * Robolectric test that launches MainActivity from a cleared static state. It checks that the
 * database opens, then runs the splash delay on the main looper and expects HomeScreenActivity to
 * start while the splash finishes. It also checks that the shared height, systolic and HDL lists
 * and the preferences were filled.
 */
package com.bc.jbs3heartrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridedor.global.Constants;
import com.pridedor.global.Global;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheDatabaseBuildsTheListsAndShowsHome() {
		// other tests in this JVM may have run the start already
		Global.dbObject = null;
		Global.preferences = null;
		// With these lists cleared, the asserts at the end can pass only if this launch filled
		// them again.
		Constants.strHeightValues = null;
		Constants.strSystolic = null;
		Constants.strHDLValuesMg = null;
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Global.dbObject.db.isOpen());

		// Runs the main-looper tasks that fall due within the splash delay. The started-activity
		// check below depends on this step having run first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_TIMEOUT));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("1.7", Constants.strHeightValues[Constants.defaultHeightValuePosition]);
		assertEquals(141, Constants.strSystolic.length);
		assertEquals("45", Constants.strHDLValuesMg[Constants.defaultHDLValuePosMg]);
		assertTrue(Global.preferences != null);
	}
}
