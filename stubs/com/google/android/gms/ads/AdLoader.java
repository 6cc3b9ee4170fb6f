/* Stand-in for Google Mobile Ads loading, for AdView and InterstitialAd: a blank ad loads when the device has a network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

class AdLoader {

	private final Context context;
	AdListener listener = new AdListener() {
	};
	boolean loaded;
	boolean destroyed;

	AdLoader(Context context) {
		this.context = context;
	}

	/** The result reaches the listener later, on the main thread. */
	void load() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean connected = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) {
				return;
			}
			loaded = connected;
			if (connected) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(2 /* network error */);
			}
		});
	}
}
