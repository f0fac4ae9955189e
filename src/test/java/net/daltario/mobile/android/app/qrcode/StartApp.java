/*
 * Starts the local tracking server before the app so its posts have somewhere to land, and grants
 * READ_PHONE_STATE. It then hosts the activity that the launch screen starts next and prints what
 * that activity shows.
 */
package net.daltario.mobile.android.app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TrackingServer;

/** Starts the app in Robolectric, with the tracking stand-in, and prints what its home screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		HttpServer tracking = TrackingServer.start(8089);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity home = AppHost.start(shadowOf(AppHost.launch()).getNextStartedActivity());
		System.out.println("\n" + home.getClass().getSimpleName() + " shows:\n"
				+ AppHost.shown(home.getWindow().getDecorView()));
		// Posts leave the app off the test thread, so the short wait lets them arrive before the
		// events are printed and the server is stopped.
		Thread.sleep(500);
		System.out.println("Tracking stand-in received:\n" + TrackingServer.events);
		tracking.stop(0);
	}
}
