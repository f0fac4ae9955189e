/*
 * Tests the product lookup after a barcode number is scanned. A local HTTPS shopping server is
 * started for each test from a catalogue file. The result screen replaces the bare code with ID,
 * name, description and price. History keeps that text, and searching from the share screen uses
 * the product name, or the code itself when the product is unknown. Without a network the lookup
 * is skipped.
 */
package net.daltario.mobile.android.app.qrcode;

import static net.daltario.mobile.android.app.qrcode.AppHost.list;
import static net.daltario.mobile.android.app.qrcode.AppHost.next;
import static net.daltario.mobile.android.app.qrcode.AppHost.scan;
import static net.daltario.mobile.android.app.qrcode.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpsServer;

import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import server.ShoppingServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {
	Context app = RuntimeEnvironment.getApplication();
	HttpsServer shopping;
	Activity home;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Sounds are off here. ScanTest turns them on and registers the beep media.
		MyContants.sounds = false;
		// The key store and the catalogue file; tearDown stops the server after each test.
		shopping = ShoppingServer.start("target/stub.p12", "stubs/server/catalogue.tsv");
		home = AppHost.start(new Intent(app, MainActivity.class));
	}

	@After
	public void tearDown() {
		// stop(0) closes at once without waiting for open exchanges.
		shopping.stop(0);
	}

	/** The result screen's text once the lookup has answered. */
	String lookedUp(Activity result) throws InterruptedException {
		// The lookup answers on another thread. This polls up to 100 times at 50 ms for the
		// "Product ID:" prefix and then returns whatever is shown.
		for (int i = 0; i < 100 && !text(result, R.id.result_textview).startsWith("Product ID:"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text(result, R.id.result_textview);
	}

	/** Back on the result, then home History: its list. */
	ListView backToHistory(Activity result) throws Exception {
		result.onBackPressed();
		home.findViewById(R.id.history_button).performClick();
		return list(next(home));
	}

	/** Taps the newest entry and searches the web for it: the URL loaded. */
	String search(ListView list) throws Exception {
		// Row 0 is the newest history entry.
		shadowOf(list).performItemClick(0);
		Activity share = next((Activity) list.getContext());
		share.findViewById(R.id.Product_search).performClick();
		return shadowOf((WebView) next(share).findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void catalogueCodeShowsTheProductThatHistoryKeepsAndSearchesByName() throws Exception {
		Activity result = scan(home, "9780201633610");
		// Each field sits on its own line as label, space, colon, value, and the price ends with
		// its currency.
		String product = "Product ID:9780201633610\nName :Design Patterns\n"
				+ "Description :Elements of reusable object-oriented software\nPrice :54.99USD";
		assertEquals(product, lookedUp(result));
		ListView list = backToHistory(result);
		assertEquals(product, text(list.getAdapter().getView(0, null, list), R.id.txtTitle));
		// The search uses the product name, which keeps a trailing newline encoded as %0A.
		assertEquals("https://www.google.com/search?q=Design%20Patterns%0A", search(list));
	}

	@Test
	public void unknownCodeIsUnableToRetrieveAndSearchesByCode() throws Exception {
		Activity result = scan(home, "4006381333931");
		// An unknown code gets "Unable to retrieve" in all three fields.
		assertEquals("Product ID:4006381333931\nName :Unable to retrieve\nDescription :Unable to retrieve\n"
				+ "Price :Unable to retrieve", lookedUp(result));
		// With no name found, the search falls back to the bare code.
		assertEquals("https://www.google.com/search?q=4006381333931", search(backToHistory(result)));
	}

	@Test
	public void withoutNetworkTheBareCodeShows() throws Exception {
		// Without an active network the lookup is skipped and only the scanned digits are shown.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("9780201633610", text(scan(home, "9780201633610"), R.id.result_textview));
	}
}
