/*
 * Checks the launcher declared in the manifest. AppHost.launch waits for LandingActivity to
 * finish, and the test then confirms that the screen it started was MainActivity.
 */
package net.daltario.mobile.android.app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensMainActivityAndFinishes() throws Exception {
		Activity launcher = AppHost.launch();
		assertEquals(LandingActivity.class, launcher.getClass());
		// launch gives up after about five seconds without failing, so this check is what proves
		// the hand-over happened.
		assertTrue(launcher.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
