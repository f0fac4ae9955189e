/*
 * Tests that call the storage and text helpers directly against the Robolectric application and
 * the shadow card directory. Each reads back what it stored through the matching reader, so the
 * write format and the read format are checked together. setUp mounts the card before every test,
 * and two tests then change the card to force failures.
 */
package net.daltario.mobile.android.app.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;

import net.daltario.android.app.qrcode.MyPreferneceHandler.MyPreferneceHandler;
import net.daltario.android.app.qrcode.MyPreferneceHandler.SaveFavourite_List;
import net.daltario.android.app.qrcode.historyMaintance.GetHistory;
import net.daltario.android.app.qrcode.historyMaintance.HistoryPojo;
import net.daltario.android.app.qrcode.historyMaintance.StoreHistory;
import net.daltario.android.app.qrcode.resultintents.ResultIntents;
import net.daltario.android.app.qrcode.utills.HistoryAdaptor;
import net.daltario.android.app.qrcode.utills.HistoryStorage;
import net.daltario.android.app.qrcode.utills.SaveData;
import net.daltario.android.app.qrcode.utills.SaveImage;
import net.daltario.android.app.qrcode.utills.ScanPhoneNumberUtils;
import net.daltario.android.app.qrcode.utills.StoredHistory;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * The card root under Robolectric; saved images and OCR data are expected below it.
	 */
	File card = Environment.getExternalStorageDirectory();

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void storeHistoryKeepsTheFifteenNewestFirst() {
		// 17 saves against a cap of 15, so the two oldest, e0 and e1, drop out.
		for (int i = 0; i < 17; i++) {
			StoreHistory.saveHistory(app, "e" + i, new byte[] {1});
		}
		// The history store reads back as a JSON array of HistoryPojo, newest first.
		HistoryPojo[] history = new Gson().fromJson(GetHistory.getHistroyDetails(app), HistoryPojo[].class);
		assertEquals(15, history.length);
		assertEquals("e16", history[0].getResultDetails());
		assertEquals("e2", history[14].getResultDetails());
	}

	@Test
	public void storedHistoryCapsAtTwentyNewestFirst() {
		// 25 saves against a cap of 20 drop r0 to r4. Entries are joined by four colons.
		for (int i = 0; i < 25; i++) {
			StoredHistory.storedHistorylist(app, "r" + i, "key");
		}
		String[] history = HistoryStorage.getHistory(app, "key").split("::::");
		assertEquals(20, history.length);
		assertEquals("r24", history[0]);
		assertEquals("r5", history[19]);
	}

	@Test
	public void saveFavouriteListPairsTimesWithPaths() {
		SaveFavourite_List.save_Scan_List(app, "/p1", true);
		SaveFavourite_List.save_Scan_List(app, "/p2", true);
		// Times and paths are parallel lists joined by five colons, newest first, with index i of
		// one matching index i of the other.
		String[] times = MyPreferneceHandler.getPreference(app, "Scan_time").split(":::::");
		String[] paths = MyPreferneceHandler.getPreference(app, "HistoryScanPath").split(":::::");
		assertArrayEquals(new String[] {"/p2", "/p1"}, paths);
		assertEquals(2, times.length);
		// Each time entry holds a line break.
		assertTrue(times[0].contains("\n"));
	}

	@Test
	public void phoneNumbersHaveTenToTwelveDigitsAndWebSitesAreFound() {
		// The 9-digit and 13-digit runs are rejected. Brackets, dashes, spaces and the plus sign
		// are dropped, leaving 5551234567 (10 digits) and 442079460958 (12 digits).
		assertEquals(Arrays.asList("5551234567", "442079460958"), ScanPhoneNumberUtils.phoneextact(
				"a 123456789 b (555) 123-4567 c +44 20 7946 0958 d 1234567890123"));
		// A URL ends at whitespace, so the trailing "ok" is not included.
		assertEquals(Arrays.asList("http://a.com/x", "https://b.org"),
				ScanPhoneNumberUtils.extract_website("see http://a.com/x and https://b.org ok"));
	}

	@Test
	public void historyAdaptorCutsTitlesOverTwentyFiveCharacters() {
		// Five colons in a title show as a space. A 25-character title stays whole, and a
		// 26-character one becomes its first 23 characters plus "...".
		String[] titles = {"a:::::b", "1234567890123456789012345", "12345678901234567890123456"};
		HistoryAdaptor adaptor = new HistoryAdaptor(app, titles, new String[] {"/x", "/x", "/x"}, "scan",
				new String[] {"d0", "d1", "d2"});
		String[] shown = {"a b", titles[1], "12345678901234567890123..."};
		for (int i = 0; i < 3; i++) {
			// With no recycled row and no parent, getView inflates a fresh row.
			View row = adaptor.getView(i, null, null);
			assertEquals(shown[i], AppHost.text(row, R.id.txtTitle));
			assertEquals("d" + i, AppHost.text(row, R.id.txtdate));
		}
	}

	@Test
	public void saveImageNumbersEachFolderFromOne() {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Deleting qrcode1 does not free its number: the next save is qrcode3.
		assertEquals(card + "/QRCODE/qrcode1.jpg", SaveImage.saveImagetoSDcard(bitmap, app));
		assertEquals(card + "/QRCODE/qrcode2.jpg", SaveImage.saveImagetoSDcard(bitmap, app));
		new File(card, "QRCODE/qrcode1.jpg").delete();
		assertEquals(card + "/QRCODE/qrcode3.jpg", SaveImage.saveImagetoSDcard(bitmap, app));
		// Each folder has its own numbering starting from 1.
		assertEquals(card + "/QRCODE/History/qrcode1.jpg", SaveImage.saveHistorytoSDcard(bitmap, app));
		assertEquals(card + "/QRCODE/Fav/qrcode1.jpg", SaveImage.saveFavtoSDcard(bitmap, app));
		assertEquals(card + "/QRCODE/Generate/Fav/qrcode1.jpg", SaveImage.saveGenrateFavtoSDcard(bitmap, app));
		assertEquals(card + "/QRCODE/Generate/History/qrcode1.jpg", SaveImage.saveGenrateHistorytoSDcard(bitmap, app));
	}

	@Test
	public void saveImageWithoutCardReturnsNoPath() {
		// With the card removed, every save returns null instead of a path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		assertNull(SaveImage.saveImagetoSDcard(bitmap, app));
		assertNull(SaveImage.saveHistorytoSDcard(bitmap, app));
		assertNull(SaveImage.saveFavtoSDcard(bitmap, app));
		assertNull(SaveImage.saveImageSDcard(bitmap, app));
		assertNull(SaveImage.saveGenrateImageSDcard(bitmap, app));
		assertNull(SaveImage.saveGenrateFavtoSDcard(bitmap, app));
		assertNull(SaveImage.saveGenrateHistorytoSDcard(bitmap, app));
	}

	@Test
	public void sendSmsOpensTheMessagesApp() {
		// A bare Activity serves only as a context that can start activities.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResultIntents.sendSms("5551234567", activity);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(Uri.fromParts("sms", "5551234567", null), sms.getData());
	}

	@Test
	public void saveDataCopiesTheEnglishOcrDataToTheCard() throws Exception {
		// Compared by byte length: the copy must be as long as the bundled asset.
		assertTrue(SaveData.saveData(app));
		assertEquals(new File("src/main/assets/eng.traineddata").length(),
				new File(card, "tessdata/eng.traineddata").length());
	}

	@Test
	public void saveDataFailsWhenTessdataCannotBeAFolder() throws Exception {
		// A plain file named tessdata blocks creating the folder, so saveData reports false.
		new File(card, "tessdata").createNewFile();
		assertFalse(SaveData.saveData(app));
	}
}
