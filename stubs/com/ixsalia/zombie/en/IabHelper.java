/* Stand-in for the in-app billing helper: it tells whether a billing service answers, and buys nothing. */
package com.ixsalia.zombie.en;

import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	private Context context;

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context;
	}

	/**
	 * The listener is called at once, inside startSetup, whereas the helper normally answers only
	 * after binding to the service.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		} else {
			listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
		}
	}

	public void dispose() {
		context = null;
	}
}
