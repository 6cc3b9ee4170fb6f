/* Stand-in for the GameAnalytics SDK: what the game reports is kept in memory. */
package com.gameanalytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnalytics {

	public static String secretKey, gameKey;
	public static int debugLogLevel, session;
	public static boolean sessionOpen;
	/** Events waiting to be sent: kind, session number, then each field given. */
	public static final List<List<Object>> events = new ArrayList<>();

	public static void initialise(Context context, String secretKey, String gameKey) {
		GameAnalytics.secretKey = secretKey;
		GameAnalytics.gameKey = gameKey;
	}

	public static void startSession(Context context) {
		if (!sessionOpen) {
			session++;
			sessionOpen = true;
		}
	}

	public static void stopSession() {
		sessionOpen = false;
	}

	public static void setDebugLogLevel(int level) {
		debugLogLevel = level;
	}

	public static void newDesignEvent(String eventId) {
		queue("design", eventId);
	}

	public static void newDesignEvent(String eventId, float value) {
		queue("design", eventId, value);
	}

	public static void newDesignEvent(String eventId, float value, String area, float x, float y, float z) {
		queue("design", eventId, value, area, x, y, z);
	}

	public static void newBusinessEvent(String event, String currency, int amount) {
		queue("business", event, currency, amount);
	}

	public static void newBusinessEvent(String event, String currency, int amount, String area, float x, float y, float z) {
		queue("business", event, currency, amount, area, x, y, z);
	}

	/**
	 * Events stay in this in-memory list, whereas the GameAnalytics SDK sends them to its servers.
	 */
	private static void queue(String kind, Object... fields) {
		List<Object> event = new ArrayList<>(Arrays.asList(kind, session));
		event.addAll(Arrays.asList(fields));
		events.add(event);
	}
}
