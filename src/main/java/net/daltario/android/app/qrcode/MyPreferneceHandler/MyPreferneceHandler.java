/*
 * Reads and writes plain strings in one private SharedPreferences file, keyed by the caller's
 * path, so a value stored by setPreference under a key is what getPreference returns for that key.
 */
package net.daltario.android.app.qrcode.MyPreferneceHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyPreferneceHandler {

	public static boolean setPreference(String history, Context mContext,String path) {
		boolean value = false;
		Log.i("HistoryStorage Class", "--------------SetHistory()-----------");

		try {
			SharedPreferences settings = mContext.getSharedPreferences("HistoryQRSCANNERDETAILS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(path, history);
	
			// A true result only means no exception was thrown, because commit's own return value
			// is ignored.
			editor.commit();
			value = true;
		} catch (Exception e) {
			Log.i("HistoryStorage Class", "Exception :===" + e.getMessage());
			value = false;

		}
		return value;
	}

	public static String getPreference(Context mContext,String path) {

		Log.i("HistoryStorage Class", "--------------GetHistory()-----------");

		String histroyString = "";
		try {
			SharedPreferences settings = mContext.getSharedPreferences("HistoryQRSCANNERDETAILS", Context.MODE_PRIVATE);
			// A missing key, or any exception, leaves the empty string.
			histroyString = settings.getString(path, "");
		} catch (Exception e) {
		}
		return histroyString;

	}
	
	
}
