/*
 * Runs MainActivity under Robolectric, then calls the static methods the native game uses and
 * prints what they give, with no assertions. Every call comes after setup() has taken the activity
 * through creation and resume.
 */
package com.ixsalia.zombie.en;

import android.util.Log;

import com.gameanalytics.android.GameAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The start: launches MainActivity as Android does, then makes the calls that the native game makes. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		// Sends android.util.Log output to the console, so the Log.i lines below show in the test
		// output.
		ShadowLog.stream = System.out;
		var controller = Robolectric.buildActivity(MainActivity.class).setup();
		Log.i(MainActivity.TAG, "isGooglePlayServicesAvailable: " + MainActivity.isGooglePlayServicesAvailable());
		Log.i(MainActivity.TAG, "isGooglePlayBillingSupported: " + MainActivity.isGooglePlayBillingSupported());
		MainActivity.showBanner();
		MainActivity.showInterstitial();
		MainActivity.hideBanner();
		GameAnalyticsHelper.newDesignEvent("launch:design", 1f);
		GameAnalyticsHelper.newBusinessEvent("launch:business", "USD", 99);
		// Runs what the calls above queued on the main thread, such as the stub ad results, before
		// the activity pauses.
		shadowOf(getMainLooper()).idle();
		// Pausing stops the analytics session and resuming starts the next one.
		controller.pause().resume();
		System.out.println("GameAnalytics events: " + GameAnalytics.events);
	}
}
