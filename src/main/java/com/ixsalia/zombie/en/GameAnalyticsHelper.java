/*
 * Static pass-throughs to the GameAnalytics library that let callers record design events (an id,
 * optionally with a value, area and position) and business events (currency and amount, optionally
 * with area and position). Each method forwards its arguments unchanged.
 */
package com.ixsalia.zombie.en;

import com.gameanalytics.android.GameAnalytics;

public class GameAnalyticsHelper{

	public static void newDesignEvent(String eventId) {
		GameAnalytics.newDesignEvent(eventId);
	}
	
	public static void newDesignEvent(String eventId, float value) {
		GameAnalytics.newDesignEvent(eventId, value);
	}
	
	public static void newDesignEvent(String eventId, float value, String area, float x, float y, float z) {
		GameAnalytics.newDesignEvent(eventId, value, area, x, y, z);
	}
	
	public static void newBusinessEvent(String event, String currency, int amount) {
		GameAnalytics.newBusinessEvent(event, currency, amount);
	}

	public static void newBusinessEvent(String event, String currency, int amount, String area, float x, float y, float z) {
		GameAnalytics.newBusinessEvent(event, currency, amount, area, x, y, z);
	}	
}
