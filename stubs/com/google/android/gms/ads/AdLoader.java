/* Stand-in for the Google Mobile Ads loading, shared by AdView and InterstitialAd: no ad server exists, so a blank ad loads whenever the device has a connected network. */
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

	AdLoader(Context context) {
		this.context = context;
	}

	/** The result reaches the listener later, on the main thread, as set at that time. */
	void load() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean connected = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = connected;
			if (connected) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}
}
