/* Stand-in for the AdMob SDK's ad request (see AdView): it carries nothing and asks for nothing. */
package com.google.ads;

public class AdRequest {
}
