/*
 * Stand-in for the banner view of Google's old AdMob SDK (com.google.ads), which no package
 * registry serves. Like the SDK's banner it is a view that a screen places in its layout, but it
 * stays empty: it fetches and shows nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	/**
	 * Both the size and the ad unit id are dropped here, while the SDK's view keeps them to size
	 * the banner and request its ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
