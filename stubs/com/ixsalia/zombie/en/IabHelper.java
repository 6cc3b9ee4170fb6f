/* Stand-in for the in-app billing helper, a billing service: it only tells whether the device has a billing service. Nothing here buys or unlocks anything. */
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
