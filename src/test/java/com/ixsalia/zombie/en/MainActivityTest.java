/*
 * Tests MainActivity against the stubs for Google Mobile Ads, Play services, billing,
 * GameAnalytics and cocos2d-x. MainActivity and the GameAnalytics stub keep state in static
 * fields, so reset() runs before each test. Ad results reach their listeners only through tasks
 * posted to the main looper, so tests idle the looper before they check an outcome. The
 * interstitial is private to MainActivity and is read by reflection.
 */
package com.ixsalia.zombie.en;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gameanalytics.android.GameAnalytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void reset() {
		// Each test starts with no missed interstitials, a closed session and no events; the
		// session number is not reset, so tests compare against the value read after launch.
		MainActivity.adNotLoaded = 0;
		GameAnalytics.sessionOpen = false;
		GameAnalytics.events.clear();
	}

	private static MainActivity launch() {
		// The first test finds the interstitial loaded right after this without idling, so the
		// posted stub loads have already run by the end of setup().
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		// Runs every queued main-looper task, including stub ad results and anything MainActivity
		// posts there.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launchShowsGameAndBannerAndLoadsInterstitial() {
		MainActivity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity sets a FrameLayout as content with the game view inside it,
		// hence two levels down.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View banner = content.findViewWithTag(MainActivity.TAG_TOP_BANNER_ADS);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(GameAnalytics.sessionOpen);
		assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitial")).isLoaded());
	}

	@Test
	public void bannerLoadsAndShowsThenHidesAndStopsAtDestroy() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AdView banner = controller.get().findViewById(android.R.id.content).findViewWithTag(MainActivity.TAG_TOP_BANNER_ADS);
		boolean[] loaded = {false};
		// This replaces MainActivity's listener on the banner, so only loads requested after this
		// point set the flag.
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded[0] = true;
			}
		});
		// Hiding first lets the test see that showBanner makes the banner visible again.
		MainActivity.hideBanner();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
		MainActivity.showBanner();
		idle();
		// The flag proves that showBanner requested a fresh load, which the stub delivered because
		// a network is present.
		assertTrue(loaded[0]);
		assertEquals(View.VISIBLE, banner.getVisibility());
		loaded[0] = false;
		// This load is still queued when the activity is destroyed; the test expects destroy to
		// reach the banner, and the stub then drops the queued result.
		MainActivity.showBanner();
		controller.destroy();
		idle();
		assertFalse(loaded[0]);
	}

	@Test
	public void shownInterstitialClosesAndTheNextLoads() {
		InterstitialAd interstitial = ReflectionHelpers.getField(launch(), "interstitial");
		MainActivity.showInterstitial();
		// Runs only the first queued task, in which the stub's show clears loaded and calls
		// onAdClosed; the next load is still queued, so isLoaded is false until idle() runs it.
		shadowOf(getMainLooper()).runOneTask();
		assertFalse(interstitial.isLoaded());
		idle();
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void thirdMissedInterstitialRequestsAnother() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is saved so it can be restored before the third attempt.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no network, the load requested at launch fails and no interstitial is ready.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		InterstitialAd interstitial = ReflectionHelpers.getField(launch(), "interstitial");
		// Each show with nothing loaded adds a miss: 1, then 2, then the third miss sets the count
		// back to 0 and requests a new interstitial, which loads because the network is back.
		for (int count : new int[] {1, 2, 0}) {
			if (count == 0) {
				shadowOf(connectivity).setActiveNetworkInfo(network);
			}
			MainActivity.showInterstitial();
			idle();
			assertEquals(count, MainActivity.adNotLoaded);
		}
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void playServicesAvailableOnlyWhenInstalledAndEnabled() {
		launch();
		// Robolectric has no Play services package installed at first, so the stub check gives
		// SERVICE_MISSING.
		assertFalse(MainActivity.isGooglePlayServicesAvailable());
		String gms = "com.google.android.gms";
		PackageManager packageManager = getApplication().getPackageManager();
		shadowOf(packageManager).addPackage(gms);
		// The stub check reads ApplicationInfo.enabled, which this setting drives.
		packageManager.setApplicationEnabledSetting(gms, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		assertFalse(MainActivity.isGooglePlayServicesAvailable());
		packageManager.setApplicationEnabledSetting(gms, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
		assertTrue(MainActivity.isGooglePlayServicesAvailable());
	}

	@Test
	public void billingSupportedOnlyWhenAServiceAnswers() {
		launch();
		// The billing answer is fixed at launch by the stub IabHelper, which queries for the
		// billing service; launching again after the service is registered is what changes it.
		assertEquals(-1, MainActivity.isGooglePlayBillingSupported());
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(billing, new ResolveInfo());
		launch();
		assertEquals(1, MainActivity.isGooglePlayBillingSupported());
	}

	@Test
	public void analyticsEventsReachGameAnalyticsUnchanged() {
		// No activity is needed here; the helper's calls reach GameAnalytics directly.
		GameAnalyticsHelper.newDesignEvent("a");
		GameAnalyticsHelper.newDesignEvent("b", 2f);
		GameAnalyticsHelper.newDesignEvent("c", 3f, "area", 4f, 5f, 6f);
		GameAnalyticsHelper.newBusinessEvent("d", "USD", 7);
		GameAnalyticsHelper.newBusinessEvent("e", "EUR", 8, "shop", 9f, 10f, 11f);
		int session = GameAnalytics.session;
		// Each stub event is its kind, the session number at the time, then the arguments in
		// order.
		assertEquals(Arrays.asList(Arrays.asList("design", session, "a"),
				Arrays.asList("design", session, "b", 2f),
				Arrays.asList("design", session, "c", 3f, "area", 4f, 5f, 6f),
				Arrays.asList("business", session, "d", "USD", 7),
				Arrays.asList("business", session, "e", "EUR", 8, "shop", 9f, 10f, 11f)), GameAnalytics.events);
	}

	@Test
	public void pauseClosesTheSessionAndResumeOpensTheNext() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int session = GameAnalytics.session;
		controller.pause();
		// The stub's startSession raises the number only from a closed session, so pause then
		// resume gives exactly one more.
		assertFalse(GameAnalytics.sessionOpen);
		controller.resume();
		assertTrue(GameAnalytics.sessionOpen);
		assertEquals(session + 1, GameAnalytics.session);
	}
}
