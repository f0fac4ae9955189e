/*
 * Declares one string helper, which takes no input and returns null.
 */
package net.daltario.android.app.qrcode.utills;

public class StringUtills {
	public static String subValidString()
	{
		return null;
	}
	
}
