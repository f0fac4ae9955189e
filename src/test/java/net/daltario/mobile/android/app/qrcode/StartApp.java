package net.daltario.mobile.android.app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints what its home screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity home = AppHost.start(shadowOf(AppHost.launch()).getNextStartedActivity());
		System.out.println("\n" + home.getClass().getSimpleName() + " shows:\n"
				+ AppHost.shown(home.getWindow().getDecorView()));
	}
}
