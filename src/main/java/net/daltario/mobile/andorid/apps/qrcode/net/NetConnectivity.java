/*
 * Reports whether any network is active by asking the system ConnectivityManager, which each call
 * stores again in a static field.
 */
package net.daltario.mobile.andorid.apps.qrcode.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConnectivity {

	private static ConnectivityManager connectivityManager;

	public static boolean checkConnectivity(Context context) {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A null active network means no connection, giving false.
		if (activeNetwork != null)
			return true;
		else
			return false;

	}

}
