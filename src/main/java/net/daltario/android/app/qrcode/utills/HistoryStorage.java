/*
 * Saves and reads one string per flag in the private SharedPreferences file named by PREFS_NAME.
 * The flag is the entry key, so setHistroy replaces any earlier value under that flag instead of
 * adding to it. setHistroy returns true once commit has been called, and false only if an
 * exception is thrown first. getHistory returns an empty string when the key is absent or the read
 * throws.
 */
package net.daltario.android.app.qrcode.utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class HistoryStorage {


	public static boolean setHistroy(String data,Context context,String flag) {
	
		boolean status=false;
	
		
		Log.i(MyContants.HistoryStorage_TAG, "--------------SetHistory()-----------");
		try {

			SharedPreferences prefs = context.getSharedPreferences(MyContants.PREFS_NAME, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = prefs.edit();
			
			editor.putString(flag, data);
			// commit writes to disk synchronously before it returns.
			editor.commit();
			
			status=true;
			

		}

		
		catch (Exception e) {
			Log.i(MyContants.HistoryStorage_TAG, "Exception :==="+e.getMessage());

		}
		
		return status;
	}
	
	
	public static String getHistory(Context context,String flag)
	{
		Log.i(MyContants.HistoryStorage_TAG, "--------------GetHistory()-----------");
		String histroyString="";
		try {
			SharedPreferences prefs = context.getSharedPreferences(MyContants.PREFS_NAME, Context.MODE_PRIVATE);


			

			histroyString= prefs.getString(flag, "");
		} catch (Exception e) {

		}
		
		return histroyString;
	
	}
}
