/* Stand-in for the Google Mobile Ads banner: a blank view. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final AdLoader loader;

	public AdView(Context context) {
		super(context);
		loader = new AdLoader(context);
	}

	/**
	 * The size is ignored here, whereas Google Mobile Ads sizes the banner by it.
	 */
	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loader.load();
	}

	/** Stops ad loading: no later result reaches the listener. */
	public void destroy() {
		loader.destroyed = true;
	}
}
