/*
 * Shows the help page bundled in the app's assets in a WebView, with a banner ad added to the
 * adView layout. The ad view is destroyed along with the activity.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.mobile.android.app.qrcode.comman.R;

public class QRCodeHelp extends Activity{
	WebView myView;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_qrcode_help);
		// Add the adView
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adView.loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.adView)).addView(adView);
		
		myView=(WebView)findViewById(R.id.webView1);
		String pathToHtml = "file:///android_asset/help_content.html";
		

		myView.loadUrl(pathToHtml);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where onCreate stopped before the ad view was created.
		if (adView != null) {
			adView.destroy();
		}
	}

}
