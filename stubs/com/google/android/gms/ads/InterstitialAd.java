/* Stand-in for the Google Mobile Ads interstitial: blank, it closes as soon as it is shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final AdLoader loader;

	public InterstitialAd(Context context) {
		loader = new AdLoader(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loader.load();
	}

	public boolean isLoaded() {
		return loader.loaded;
	}

	public void show() {
		if (loader.loaded) {
			loader.loaded = false;
			loader.listener.onAdClosed();
		}
	}
}
