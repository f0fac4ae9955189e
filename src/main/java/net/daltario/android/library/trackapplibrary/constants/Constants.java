/*
 * Shared values for the tracking library: the preferences name, the server address that can be
 * changed at run time, and the holder for the credentials set when tracking starts.
 */
package net.daltario.android.library.trackapplibrary.constants;

public class Constants {

	/**
	 * Also used by TrackApps as the name of its SharedPreferences file.
	 */
	public static final String TAG = "TrackApps";

	/**
	 * The tracking server that Apptrack posts to. The system property "trackapps.url" sets it; by
	 * default it is the stand-in server on this machine (stubs/server/TrackingServer.java).
	 */
	public static String urlOfServer = System.getProperty("trackapps.url", "http://localhost:8089/track");

	/** The credentials given to TrackApps.startTrackApp. */
	public static Persistance SHARED_PERSISTANCE;

	/**
	 * Immutable: all three values are final and set only in the constructor.
	 */
	public static class Persistance {
		/**
		 * productId is held as text, not as a number.
		 */
		private final String userName, password, productId;

		public Persistance(String userName, String password, String productId) {
			this.userName = userName;
			this.password = password;
			this.productId = productId;
		}

		public String getUserName() {
			return userName;
		}

		public String getPassword() {
			return password;
		}

		public String getProductId() {
			return productId;
		}
	}
}
