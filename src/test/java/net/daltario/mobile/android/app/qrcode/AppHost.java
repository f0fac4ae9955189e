/*
 * Test driver that starts activities through Robolectric the way the system would and walks the
 * app's screens. start builds an activity from an intent's component, next follows the intent an
 * activity last started, and scan chains home, camera and result together. Several screens fill
 * themselves on worker threads, so launch and list poll with short sleeps while draining the main
 * looper. When their bound runs out they return without failing. text and shown read back what a
 * screen displays.
 */
package net.daltario.mobile.android.app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.daltario.mobile.andorid.apps.client.android.Frames;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way Android does, from the manifest and from the intents the app sends. */
public class AppHost {

	/** Creates the activity that intent names, as Android would on startActivity. */
	public static Activity start(Intent intent) throws Exception {
		// Needs an explicit component. An intent that carries only an action has none and fails
		// here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the activity is ready for
		// clicks.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the manifest's launcher and waits until it hands over to the next screen. */
	public static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launcher = start(intent);
		// Up to 50 rounds of 100 ms, about five seconds, for the landing thread to finish the
		// launcher. The caller checks whether it did.
		for (int i = 0; i < 50 && !launcher.isFinishing(); i++) {
			Thread.sleep(100);
			// Runs main-thread work that the background thread has posted.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return launcher;
	}

	/** The next screen that activity started, created. */
	public static Activity next(Activity activity) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each started screen is
		// followed only once.
		return start(shadowOf(activity).getNextStartedActivity());
	}

	/** Scans text from the home screen: Scan, the camera's frame, the result back home, ScanResult. */
	public static Activity scan(Activity home, String text) throws Exception {
		home.findViewById(R.id.Scan_button).performClick();
		// Scan is started for a result, so its intent sits in the for-result queue, not the plain
		// one.
		Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
		Activity capture = start(request);
		Frames.show(capture, text);
		// Passes CaptureActivity's result code and intent back to home as Android would after it
		// finishes, which runs home's onActivityResult.
		shadowOf(home).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		// Home's handling of the result starts the result screen, which is created here.
		return next(home);
	}

	/** The list of a history screen, once its worker thread has filled it. */
	public static ListView list(Activity history) throws Exception {
		ListView list = (ListView) history.findViewById(R.id.historyList);
		// Polls up to 100 times at 50 ms until an adapter is set. The list is returned either way,
		// so a caller may get one with no adapter.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The words a screen shows: texts and the descriptions of its images. */
	public static String shown(View view) {
		// Invisible or gone views add nothing, and neither do their children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof ViewGroup) {
			String words = "";
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				words += shown(((ViewGroup) view).getChildAt(i));
			}
			return words;
		}
		if (view instanceof TextView) {
			// Texts are bracketed and image descriptions parenthesised, one per line, so a whole
			// screen can be compared as one string.
			return "[" + ((TextView) view).getText() + "]\n";
		}
		return view instanceof ImageView ? "(" + view.getContentDescription() + ")\n" : "";
	}
}
