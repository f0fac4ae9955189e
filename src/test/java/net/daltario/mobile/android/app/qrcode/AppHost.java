package net.daltario.mobile.android.app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way Android does, from the manifest and from the intents the app sends. */
public class AppHost {

	/** Creates the activity that intent names, as Android would on startActivity. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the manifest's launcher and waits until it hands over to the next screen. */
	public static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launcher = start(intent);
		for (int i = 0; i < 50 && !launcher.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return launcher;
	}

	/** The words a screen shows: texts and the descriptions of its images. */
	public static String shown(View view) {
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
			return "[" + ((TextView) view).getText() + "]\n";
		}
		return view instanceof ImageView ? "(" + view.getContentDescription() + ")\n" : "";
	}
}
