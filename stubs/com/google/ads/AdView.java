/*
 * Stand-in for the banner view of Google's old AdMob SDK (com.google.ads), which no package
 * registry serves. It fetches and shows nothing; it only lets the screens that make a banner run.
 */
package com.google.ads;

import android.app.Activity;

public class AdView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
