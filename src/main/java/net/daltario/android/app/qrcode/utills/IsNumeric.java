/*
 * Checks that a whole string is digits. matches anchors at both ends, so "" and "12a" both give
 * false.
 */
package net.daltario.android.app.qrcode.utills;

public class IsNumeric {

	/**
	 * True when str is one or more digits and nothing else.
	 */
	public static boolean isNumeric(String str) {
		return str.matches("\\d+");
	}
}
