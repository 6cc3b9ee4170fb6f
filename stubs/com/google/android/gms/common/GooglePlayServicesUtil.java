/* Stand-in for Google Play services' check, asking the PackageManager. */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {

	/**
	 * Only whether the package is installed and enabled is checked here; Play services also checks
	 * its version and signature.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			boolean enabled = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
			return enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}
}
