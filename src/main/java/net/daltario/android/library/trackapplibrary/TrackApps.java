/*
 * Static front of the tracking library. startTrackApp stores the context and the credentials and
 * posts an "open" event. trackAppUsage and stopTrackApp then post "usage" and "close" with that
 * same stored context. startTrackApp must therefore run before either of them, because until then
 * the context is null.
 */
package net.daltario.android.library.trackapplibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import net.daltario.android.library.trackapplibrary.constants.Constants;
import net.daltario.android.library.trackapplibrary.utils.Apptrack;

/**
 * Entry point of the tracking library: "open" when the app starts, "usage" for each tracked
 * click and "close" when it ends, each posted by Apptrack.
 */
public class TrackApps {

	/**
	 * Set only by startTrackApp and reused by every later post.
	 */
	private static Context context;

	/**
	 * Keeps the context and credentials and posts "open". ifFirstDownload is true only on the
	 * first start on this device.
	 */
	public static void startTrackApp(Context context, String userName, String password, int productId) {
		TrackApps.context = context;
		// The numeric product id is kept as its decimal string.
		Constants.SHARED_PERSISTANCE = new Constants.Persistance(userName, password, String.valueOf(productId));
		SharedPreferences settings = context.getSharedPreferences(Constants.TAG, Context.MODE_PRIVATE);
		boolean ifFirstDownload = settings.getBoolean("firstDownload", true);
		// commit writes synchronously, so the cleared flag is on disk before the network post is
		// attempted.
		settings.edit().putBoolean("firstDownload", false).commit();
		try {
			Apptrack.postApptracCall(context, "open", ifFirstDownload, null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void trackAppUsage(String page, String pageItem) throws IOException {
		Apptrack.postApptracCall(context, "usage", false, page, pageItem);
	}

	public static void stopTrackApp() throws IOException {
		Apptrack.postApptracCall(context, "close", false, null, null);
	}
}
