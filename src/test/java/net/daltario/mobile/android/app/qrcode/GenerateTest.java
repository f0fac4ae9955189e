/*
 * Robolectric tests for the generate side. From the Genarate home, the Genrate input screen turns
 * typed text into a QR code on a result screen, which can save, share, search, favourite and
 * record the code in history. Each test starts with the card mounted and a fresh Genarate, and
 * type() clicks through to the input screen and submits text. Native graphics mode makes the
 * generated bitmap's pixels real, so ZXing can decode them back.
 */
package net.daltario.mobile.android.app.qrcode;

import static net.daltario.mobile.android.app.qrcode.AppHost.list;
import static net.daltario.mobile.android.app.qrcode.AppHost.next;
import static net.daltario.mobile.android.app.qrcode.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateTest {
	/**
	 * The generate home created in setUp; every test starts from it.
	 */
	Activity genarate;

	@Before
	public void setUp() throws Exception {
		// Saving the code needs a mounted card. The empty-input test removes it partway through.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		genarate = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), Genarate.class));
	}

	/** Genarate's generate button, then text typed in Genrate and its button: Genrate. */
	Activity type(String text) throws Exception {
		// Returns the input screen rather than the result, so callers check whether it finished
		// and follow next themselves.
		genarate.findViewById(R.id.genatator_button).performClick();
		Activity genrate = next(genarate);
		((EditText) genrate.findViewById(R.id.nameText)).setText(text);
		genrate.findViewById(R.id.genrateQRButton).performClick();
		return genrate;
	}

	@Test
	public void headersSwitchHomesAndButtonsOpenScreensForGenerate() throws Exception {
		Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		home.findViewById(R.id.GenerateHeader_imageView).performClick();
		// A header switches homes by finishing the current one and starting the other.
		assertTrue(home.isFinishing());
		assertTrue(next(home) instanceof Genarate);
		int[] buttons = {R.id.share_button, R.id.favorite_button, R.id.history_button, R.id.help_Button, R.id.Settings_button};
		Class<?>[] screens = {Scan_Share.class, History_fav.class, HistoryScanActivity.class, QRCodeHelp.class, QRsettings.class};
		for (int i = 0; i < buttons.length; i++) {
			genarate.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(genarate).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only share, favourite and history carry flag "Generate"; help and settings carry
			// none.
			assertEquals(i < 3 ? "Generate" : null, intent.getStringExtra("flag"));
		}
		genarate.findViewById(R.id.Scanner_header_imageView).performClick();
		assertTrue(genarate.isFinishing());
		assertTrue(next(genarate) instanceof MainActivity);
	}

	@Test
	public void generatedCodeDecodesBackIsSavedSharedAndSearched() throws Exception {
		Activity genrate = type("Hello Generate");
		// A successful generate finishes the input screen and starts the result screen.
		assertTrue(genrate.isFinishing());
		Activity result = next(genrate);
		assertEquals("Hello Generate", text(result, R.id.GenaratedresultIntextview));
		assertFalse(text(result, R.id.txtdate).isEmpty());
		Bitmap code = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.genratedimage)).getDrawable()).getBitmap();
		int[] pixels = new int[300 * 300];
		// Reads the 300x300 image back into ARGB pixels, which must decode to the typed text.
		code.getPixels(pixels, 0, 300, 0, 0, 300, 300);
		assertEquals("Hello Generate", new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText());
		// The generated code is also written to the same barcode picture path that scans use.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "QRCODE/BARCODE/BARCODE.jpg").exists());
		result.findViewById(R.id.ShareGenratedImageButton).performClick();
		// Share goes through a chooser, and the chooser's EXTRA_INTENT holds the actual send
		// intent.
		Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hello Generate", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// delete_butt opens the web search, with the text URL-encoded so the space becomes %20.
		result.findViewById(R.id.delete_butt).performClick();
		assertEquals("https://www.google.com/search?q=Hello%20Generate",
				shadowOf((WebView) next(result).findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void emptyInputIsIgnoredAndNoCardToasts() throws Exception {
		Activity genrate = type("");
		// Empty text is ignored: the input screen stays open and nothing is started.
		assertFalse(genrate.isFinishing());
		assertNull(shadowOf(genrate).getNextStartedActivity());
		// With the card removed, the same click with real text only toasts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		((EditText) genrate.findViewById(R.id.nameText)).setText("Hello");
		genrate.findViewById(R.id.genrateQRButton).performClick();
		assertEquals("Please Insert a SD Card", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(genrate).getNextStartedActivity());
	}

	@Test
	public void textTooLongForACodeIsStillKeptAsFavouriteAndOnBack() throws Exception {
		// 3000 lowercase letters exceed the 2953-byte maximum of a QR code in byte mode. Favourite
		// and back must still record the entry.
		Activity result = next(type("x".repeat(3000)));
		result.findViewById(R.id.fav_button).performClick();
		result.onBackPressed();
		genarate.findViewById(R.id.history_button).performClick();
		assertEquals(1, list(next(genarate)).getAdapter().getCount());
	}

	@Test
	public void favouriteAndBackAreListedByGenarate() throws Exception {
		Activity result = next(type("Hello Generate"));
		result.findViewById(R.id.fav_button).performClick();
		// The button disables after one tap, so the favourite cannot be added twice.
		assertFalse(result.findViewById(R.id.fav_button).isEnabled());
		result.onBackPressed();
		// Both Genarate lists, favourites and history, must show the entry at row 0.
		for (int button : new int[] {R.id.favorite_button, R.id.history_button}) {
			genarate.findViewById(button).performClick();
			ListView list = list(next(genarate));
			assertEquals("Hello Generate", text(list.getAdapter().getView(0, null, list), R.id.txtTitle));
		}
	}
}
