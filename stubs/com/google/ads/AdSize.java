/* Stand-in for the AdMob SDK's banner size (see AdView): it only names the size asked for. */
package com.google.ads;

public class AdSize {

	/**
	 * Holds no dimensions here, whereas the SDK's BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
