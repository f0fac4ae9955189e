/*
 * Runs MainActivity under Robolectric against the local tracking server on port 8089 and checks
 * the form posts it receives, read back from the static TrackingServer.events list. One test
 * follows a session. An open post carries the app's string-resource credentials and a 32-digit hex
 * user id. A usage post for the history button carries the referenceId from the open's reply, and
 * a close post carries that same id. A second start reports no user agent. The other test removes
 * the active network and expects no post at all.
 */
package net.daltario.mobile.android.app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import net.daltario.android.library.trackapplibrary.constants.Constants;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {
	Context app = RuntimeEnvironment.getApplication();
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The list is static and shared by every test, so it is emptied before each one.
		TrackingServer.events.clear();
		server = TrackingServer.start(8089);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** The n-th event the stand-in received, once it has come. */
	Map<String, String> event(int n) throws InterruptedException {
		// Polls every 50 ms for at most 100 rounds, about five seconds; if the event still has not
		// come, get throws IndexOutOfBoundsException.
		for (int i = 0; i < 100 && TrackingServer.events.size() <= n; i++) {
			Thread.sleep(50);
		}
		return TrackingServer.events.get(n);
	}

	@Test
	public void homeScreenReportsOpenUsageAndClose() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("490154203237518");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		Map<String, String> open = event(0);
		assertEquals("open", open.get("activity"));
		assertEquals(app.getString(R.string.trackAppsUserName), open.get("username"));
		assertEquals(app.getString(R.string.trackAppsPassword), open.get("password"));
		assertEquals(app.getString(R.string.trackAppsPID), open.get("pid"));
		assertTrue(open.get("userid").matches("[0-9a-f]{32}"));
		assertNotNull(open.get("userAgent"));
		// The device id set above must not be written to any log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("490154203237518")));
		// Waits until the app logs the referenceId it got back, so the history click below is
		// reported with that id rather than before it is known.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag(Constants.TAG).stream()
				.noneMatch(log -> log.msg.startsWith("Opening with referenceId")); i++) {
			Thread.sleep(50);
		}
		home.get().findViewById(R.id.history_button).performClick();
		Map<String, String> usage = event(1);
		assertEquals("usage", usage.get("activity"));
		assertEquals("Scan History Button Clicked", usage.get("page"));
		assertEquals("Scan History Details Will be Displayed", usage.get("pageItem"));
		assertEquals("{\"referenceId\": \"" + usage.get("referenceId") + "\"}", open.get("reply"));
		home.destroy();
		Map<String, String> close = event(2);
		assertEquals("close", close.get("activity"));
		assertEquals(usage.get("referenceId"), close.get("referenceId"));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull("only the first start reports the device", event(3).get("userAgent"));
	}

	@Test
	public void nothingIsPostedWithoutNetwork() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		home.get().findViewById(R.id.history_button).performClick();
		home.destroy();
		// Posts leave the app off the test thread, so it waits before checking that nothing
		// arrived.
		Thread.sleep(500);
		assertTrue(TrackingServer.events.isEmpty());
	}
}
