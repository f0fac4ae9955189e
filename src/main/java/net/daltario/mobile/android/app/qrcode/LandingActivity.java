/*
 * Launcher screen. It shows the landing layout and leaves the move to MainActivity to a background
 * LandingThread started from onCreate.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import net.daltario.mobile.android.app.qrcode.comman.R;

/**
 * The launcher: shows the landing screen while LandingThread opens MainActivity.
 */
public class LandingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws when a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.landing);
		new LandingThread(this).start();
	}
}
