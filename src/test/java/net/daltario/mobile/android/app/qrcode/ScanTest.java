/*
 * End-to-end tests of the scan side, driven from MainActivity. AppHost.scan clicks Scan, feeds
 * CaptureActivity a QR frame and hands its result back home, which opens ScanResult. Each test
 * starts with a mounted card, sound and vibration on, and the beep resource registered with the
 * media shadow. The tests check the result screen, the history and favourite lists, sharing,
 * search, settings and vCard formatting.
 */
package net.daltario.mobile.android.app.qrcode;

import static net.daltario.mobile.android.app.qrcode.AppHost.list;
import static net.daltario.mobile.android.app.qrcode.AppHost.next;
import static net.daltario.mobile.android.app.qrcode.AppHost.scan;
import static net.daltario.mobile.android.app.qrcode.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

import net.daltario.android.app.qrcode.Format.Formats;
import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
	Context app = RuntimeEnvironment.getApplication();
	Activity home;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the beep's data source with a 150 ms duration and no preparation delay, so the
		// shadow MediaPlayer can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beep),
				new ShadowMediaPlayer.MediaInfo(150, 0));
		// Both flags start on, so a scan can be seen to beep and vibrate unless settings turn them
		// off.
		MyContants.sounds = MyContants.vibarte = true;
		home = AppHost.start(new Intent(app, MainActivity.class));
	}

	boolean vibrating() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void scanShowsTextImageAndDateThenBeepsAndVibrates() throws Exception {
		ScanResult result = (ScanResult) scan(home, "Hello QR");
		assertEquals("Hello QR", text(result, R.id.result_textview));
		assertNotNull(((BitmapDrawable) ((ImageView) result.findViewById(R.id.result_image_view)).getDrawable()).getBitmap());
		assertFalse(text(result, R.id.txtdate).isEmpty());
		// mediaPlayer is readable from the test, and it is playing once the beep has started.
		assertTrue(result.mediaPlayer.isPlaying());
		assertTrue(vibrating());
	}

	@Test
	public void scanWithoutCardToastsAndOpensNoScanner() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		home.findViewById(R.id.Scan_button).performClick();
		assertEquals("Please Insert a SD Card", ShadowToast.getTextOfLatestToast());
		// Without a card, Scan stops before starting the camera activity.
		assertNull(shadowOf(home).getNextStartedActivityForResult());
	}

	@Test
	public void vCardShowsEachFieldOnItsLine() throws Exception {
		Activity result = scan(home, "BEGIN:VCARD\nVERSION:3.0\nFN:John Doe\nN:Doe;John;;;\nEMAIL:john@example.com\n"
				+ "TEL:+1 555 123 4567\nURL:http://example.com\nADR:;;1 Main St;Springfield;;62701;USA\nEND:VCARD");
		// FN gives the name and N adds nothing. The phone keeps only its digits, so "+1 555 123
		// 4567" becomes 15551234567. The address drops its two empty leading fields.
		assertEquals("John Doe\njohn@example.com\n15551234567\nhttp://example.com\n 1 Main St;Springfield 62701;USA\n",
				text(result, R.id.result_textview));
	}

	@Test
	public void vCardNameFallsBackToNAndLastFieldsEndTheText() {
		// N is shown raw, semicolons kept, only when no FN appears. ORG adds nothing. With no ADR
		// line the text ends in an empty line where the address would be.
		assertEquals("Doe;John\n\n", Formats.Format("BEGIN:VCARD\nN:Doe;John\nEND:VCARD"));
		assertEquals("John Doe\n\n", Formats.Format("BEGIN:VCARD\nN:Doe\nFN:John Doe"));
		assertEquals("John Doe\n 1 Main St\n", Formats.Format("BEGIN:VCARD\nFN:John Doe\nORG:Acme\nADR:;;1 Main St"));
	}

	@Test
	public void backSavesToHistoryWhichHomeListsAndShareSends() throws Exception {
		// Pressing back on the result is what writes the history entry.
		scan(home, "Hello QR").onBackPressed();
		home.findViewById(R.id.history_button).performClick();
		Activity history = next(home);
		ListView list = list(history);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Hello QR", text(row, R.id.txtTitle));
		assertFalse(text(row, R.id.txtdate).isEmpty());
		// Each history row shows the image stored with the scan.
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
		shadowOf(list).performItemClick(0);
		Activity share = next(history);
		assertEquals("Hello QR", text(share, R.id.share_textview));
		share.findViewById(R.id.Share_button).performClick();
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Share sends an image type that carries both the text and the image stream.
		assertEquals("image/*", send.getType());
		assertEquals("Hello QR", send.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void withoutItsImageTheScanIsStillKeptAsFavouriteAndOnBack() throws Exception {
		Activity result = scan(home, "Hello QR");
		// The saved frame is deleted first, and favourite and back must still record one history
		// entry.
		new File(Environment.getExternalStorageDirectory(), "QRCODE/BARCODE/BARCODE.jpg").delete();
		result.findViewById(R.id.fav_button).performClick();
		result.onBackPressed();
		home.findViewById(R.id.history_button).performClick();
		assertEquals(1, list(next(home)).getAdapter().getCount());
	}

	@Test
	public void noHistoryAlerts() throws Exception {
		home.findViewById(R.id.history_button).performClick();
		next(home);
		// The title is matched exactly as the app spells it.
		assertEquals("No Histroy Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void favouriteIsSavedOnceAndListedFromHome() throws Exception {
		Activity result = scan(home, "Hello QR");
		result.findViewById(R.id.fav_button).performClick();
		// Disabled after one tap, so the favourite is saved once.
		assertFalse(result.findViewById(R.id.fav_button).isEnabled());
		assertEquals("Add To Favourite", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.favorite_button).performClick();
		Activity favourites = next(home);
		ListView list = list(favourites);
		assertEquals("Hello QR", text(list.getAdapter().getView(0, null, list), R.id.txtTitle));
		shadowOf(list).performItemClick(0);
		assertEquals("Hello QR", text(next(favourites), R.id.share_textview));
	}

	@Test
	public void shareSendsTextAndImageAndSearchLoadsGoogle() throws Exception {
		Activity result = scan(home, "HelloQR");
		result.findViewById(R.id.Share_button).performClick();
		Intent chooser = shadowOf(result).getNextStartedActivity();
		// Share wraps the send intent in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals("HelloQR", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		result.findViewById(R.id.delete_butt).performClick();
		Activity search = next(result);
		// delete_butt loads a Google search for the text in the next screen's WebView.
		assertEquals("https://www.google.com/search?q=HelloQR",
				shadowOf((WebView) search.findViewById(R.id.webView1)).getLastLoadedUrl());
		search.onBackPressed();
		// Back from the search screen finishes it.
		assertTrue(search.isFinishing());
	}

	@Test
	public void settingsOffSilenceTheScan() throws Exception {
		home.findViewById(R.id.Settings_button).performClick();
		Activity settings = next(home);
		// setUp left both on, so clicking both boxes turns sound and vibration off.
		settings.findViewById(R.id.checkBox1).performClick();
		settings.findViewById(R.id.checkBox2).performClick();
		ScanResult result = (ScanResult) scan(home, "Hello QR");
		// With sound off, ScanResult never creates its MediaPlayer.
		assertNull(result.mediaPlayer);
		assertFalse(vibrating());
	}

	@Test
	public void homeShareWithNoEntryShowsHintAndDisablesButtons() throws Exception {
		home.findViewById(R.id.share_button).performClick();
		Activity share = next(home);
		// With no saved entry, the share screen shows a hint and disables both share and search.
		assertEquals(View.VISIBLE, share.findViewById(R.id.textView1).getVisibility());
		assertFalse(share.findViewById(R.id.Share_button).isEnabled());
		assertFalse(share.findViewById(R.id.Product_search).isEnabled());
	}
}
