/*
 * Pulls every e-mail-shaped substring out of free text with one regular expression and collects
 * the matches in order of appearance.
 */
package net.daltario.android.app.qrcode.utills;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class ScanEmailIdUtills {

	/**
	 * Returns the e-mail addresses in data, in the order they appear.
	 */
	public static List<String> emailExtact(String data) {
		Log.i(MyContants.UtillEmailScan, "emailExtact()");
		List<String> emails = new ArrayList<String>();
		Matcher m = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}").matcher(data);
		while (m.find()) {
			emails.add(m.group());
		}
		return emails;
	}
}
