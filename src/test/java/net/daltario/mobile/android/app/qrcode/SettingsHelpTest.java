/*
 * Each test starts at the home screen hosted by AppHost, clicks one of its buttons and takes the
 * activity that click started from AppHost.next. The settings test seeds the static MyContants
 * flags first, so the check boxes must show them, then clicks both boxes and expects each flag
 * flipped. The help test checks the URL the WebView last loaded, that the bundled asset holds the
 * Scan heading, and that home and help each hold one child in their ad container.
 */
package net.daltario.mobile.android.app.qrcode;

import static net.daltario.mobile.android.app.qrcode.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.util.Scanner;

import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {
	Activity home;

	@Before
	public void setUp() throws Exception {
		home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	@Test
	public void settingsShowAndSwitchSoundAndVibrate() throws Exception {
		// The flags get opposite values before the click, so each box is checked against its own
		// flag when the settings screen reads them.
		MyContants.sounds = false;
		MyContants.vibarte = true;
		home.findViewById(R.id.Settings_button).performClick();
		Activity settings = next(home);
		CheckBox sound = (CheckBox) settings.findViewById(R.id.checkBox1);
		CheckBox vibrate = (CheckBox) settings.findViewById(R.id.checkBox2);
		assertFalse(sound.isChecked());
		assertTrue(vibrate.isChecked());
		sound.performClick();
		vibrate.performClick();
		assertTrue(MyContants.sounds);
		assertFalse(MyContants.vibarte);
	}

	@Test
	public void helpLoadsTheBundledPage() throws Exception {
		home.findViewById(R.id.help_Button).performClick();
		Activity help = next(home);
		WebView web = (WebView) help.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/help_content.html", shadowOf(web).getLastLoadedUrl());
		Scanner page = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("help_content.html"));
		// The \A delimiter makes next() return the whole asset as one token.
		assertTrue(page.useDelimiter("\\A").next().contains("<h2>Scan</h2>"));
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.adView)).getChildCount());
		assertEquals(1, ((ViewGroup) help.findViewById(R.id.adView)).getChildCount());
	}
}
