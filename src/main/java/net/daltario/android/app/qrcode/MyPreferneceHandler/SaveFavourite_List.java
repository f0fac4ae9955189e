/*
 * Keeps several history lists, each stored as one preference string in which every entry is
 * followed by the ::::: separator and the newest entry comes first. Each save reads the string,
 * splits it, puts the new entry in front, joins everything back and writes it through
 * MyPreferneceHandler. The overloads that take a boolean keep two parallel lists per call, a
 * date-and-time stamp list and a path list, written in that order, so position n in one matches
 * position n in the other as long as only these methods write them.
 */
package net.daltario.android.app.qrcode.MyPreferneceHandler;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class SaveFavourite_List {

	/**
	 * Prepends imagePath to the list under Scan_FAV_Data and returns the joined string that was
	 * handed to setPreference, even if that write failed.
	 */
	public static String save_Fav_List(Context mContext,String imagePath) {
		

		String fav = MyPreferneceHandler.getPreference(mContext, "Scan_FAV_Data");
		// An empty store splits into one empty entry, so the first save of a writes a followed by
		// ten colons (a, then an empty entry). On the next save of b, split drops the trailing
		// empties and the result is b:::::a:::::.
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();

		// Nothing checks for duplicates, so saving the same value twice stores it twice, and a
		// null value is joined as the text null.
		myFavlist.add(imagePath);
		// An entry that itself contains ::::: comes back as several entries on the next read.
		myFavlist.addAll(Arrays.asList(myFavArray));

		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext, "Scan_FAV_Data");
		return FavData;
	}
	
	/**
	 * Uses the same prepend-and-join steps as save_Fav_List, under HistoryScanData.
	 */
	public static String save_Scan_List(Context mContext,String imagePath) {
		
		String fav = MyPreferneceHandler.getPreference(mContext, "HistoryScanData");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();
		
		myFavlist.add(imagePath);
		myFavlist.addAll(Arrays.asList(myFavArray));
		
		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext, "HistoryScanData");
		return FavData;
	}
	public static void save_Scan_List(Context mContext,String savepath,boolean value) {
	
		//=========time========
		String fav1 = MyPreferneceHandler.getPreference(mContext, MyContants.scan_time);
		// The stamp list key comes from MyContants.scan_time. The stamp is prepended before the
		// path so the two lists grow together.
		String[] myFavArray1 = fav1.split(":::::");
		List<String> myFavlist1 = new ArrayList<String>();
		
		 // Both date and time are formatted from the single Calendar below, so the stamp records
		 // one instant. SimpleDateFormat without a Locale uses the device default, so month names
		 // follow it.
		 SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		 Calendar currentDate = Calendar.getInstance();
		 String currentDateStr = dateformate.format(currentDate.getTime());
		 
		 SimpleDateFormat dateFormat ;
			// "24" in any case selects the HH pattern; any other value selects the 1-12 hh
			// pattern. timeFormat must be non-null here.
			if (MyContants.timeFormat.equalsIgnoreCase("24")) {

				 dateFormat = new SimpleDateFormat(
						"HH:mm:ss a");
			} else {
				
				dateFormat = new SimpleDateFormat("hh:mm:ss a");
			}

			String currenttimeStr = dateFormat.format(currentDate.getTime());
		
			// The stamp is stored as the date, a newline, then the time, so it shows as two lines.
			myFavlist1.add(currentDateStr+"\n"+currenttimeStr);
			myFavlist1.addAll(Arrays.asList(myFavArray1));
			
			String FavData1 = "";
			for (int i = 0; i < myFavlist1.size(); i++) {
				FavData1 = FavData1 + myFavlist1.get(i) + ":::::";
			}	
			MyPreferneceHandler.setPreference(FavData1, mContext, MyContants.scan_time);
			
			
		//============= end ===============
		
		String fav = MyPreferneceHandler.getPreference(mContext, "HistoryScanPath");
		// The path list HistoryScanPath is updated only after the stamp write, with the same
		// prepend-and-join steps.
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();
	
		myFavlist.add(savepath);
		myFavlist.addAll(Arrays.asList(myFavArray));
	
		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext, "HistoryScanPath");
	
		

	}
	
	
	/**
	 * Works like the save_Scan_List overload with a boolean, but the stamp goes under fav_time and
	 * the path under Scan_FAV_Path.
	 */
	public static void save_Fav_List(Context mContext,String savepath,boolean value) {
	
		//=========time========
		String fav1 = MyPreferneceHandler.getPreference(mContext, "fav_time");
		String[] myFavArray1 = fav1.split(":::::");
		List<String> myFavlist1 = new ArrayList<String>();
		
		 SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		 Calendar currentDate = Calendar.getInstance();
		 String currentDateStr = dateformate.format(currentDate.getTime());
		 

		 SimpleDateFormat dateFormat ;
			// The same rule applies as in save_Scan_List: 24 in any case picks HH and anything
			// else picks hh. A null timeFormat throws here, before either list is written.
			if (MyContants.timeFormat.equalsIgnoreCase("24")) {

				 dateFormat = new SimpleDateFormat(
						"HH:mm:ss a");
			} else {
				
				dateFormat = new SimpleDateFormat("hh:mm:ss a");
			}

			String currenttimeStr = dateFormat.format(currentDate.getTime());
			
			myFavlist1.add(currentDateStr+"\n"+currenttimeStr);
			myFavlist1.addAll(Arrays.asList(myFavArray1));
			
			String FavData1 = "";
			for (int i = 0; i < myFavlist1.size(); i++) {
				FavData1 = FavData1 + myFavlist1.get(i) + ":::::";
			}	
			MyPreferneceHandler.setPreference(FavData1, mContext, "fav_time");
			
			
		//===============end time ============
		
		String fav = MyPreferneceHandler.getPreference(mContext, "Scan_FAV_Path");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();
	
		myFavlist.add(savepath);
		myFavlist.addAll(Arrays.asList(myFavArray));
	
		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext, "Scan_FAV_Path");

	}

	//save genarate qrcode data
	
	public static String save_genarate_List(Context mContext,String fav_value) {
		
		
		// Prepends a generated value under the key Generate key (the space is part of the key) and
		// returns the joined string.
		String fav = MyPreferneceHandler.getPreference(mContext, "Generate key");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();

		myFavlist.add(fav_value);
		myFavlist.addAll(Arrays.asList(myFavArray));

		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext,"Generate key");
		return FavData;
	}
	
	
	/**
	 * The stamp goes under genereate_time and the path under Genenarate_path. Keys are matched
	 * exactly, spelling included.
	 */
	public static void save_genarate_List(Context mContext,String savepath,boolean value) {
		
		
		//============ time ==============
		
		
		String fav1 = MyPreferneceHandler.getPreference(mContext, "genereate_time");
		String[] myFavArray1 = fav1.split(":::::");
		List<String> myFavlist1 = new ArrayList<String>();
		
		 SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		 Calendar currentDate = Calendar.getInstance();
		 String currentDateStr = dateformate.format(currentDate.getTime());
		 
		 SimpleDateFormat dateFormat ;
		 try {
			 
			
				if (MyContants.timeFormat.equalsIgnoreCase("24")) {

					 dateFormat = new SimpleDateFormat(
							"HH:mm:ss a");
				} else {
					
					dateFormat = new SimpleDateFormat("hh:mm:ss a");
				}
			
		} catch (Exception e) {
			// This branch is reached when timeFormat is null or the check otherwise throws. It
			// falls back to the HH pattern so the save still completes, unlike the other
			// overloads.
			dateFormat = new SimpleDateFormat(
					"HH:mm:ss a");
			
		}
		 

			String currenttimeStr = dateFormat.format(currentDate.getTime());
			
			myFavlist1.add(currentDateStr+"\n"+currenttimeStr);
			myFavlist1.addAll(Arrays.asList(myFavArray1));
			
			String FavData1 = "";
			for (int i = 0; i < myFavlist1.size(); i++) {
				FavData1 = FavData1 + myFavlist1.get(i) + ":::::";
			}	
			MyPreferneceHandler.setPreference(FavData1, mContext,"genereate_time");
			
			//============ end time ==============
		String fav = MyPreferneceHandler.getPreference(mContext, "Genenarate_path");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();
		
		myFavlist.add(savepath);
		myFavlist.addAll(Arrays.asList(myFavArray));
		
		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext,"Genenarate_path");
		
	}
	
	// FAV GENERATE QRCODE
	
	public static String save_Generate_Fav_List(Context mContext,String fav_value) {
		

		
		// Favourite generated values go under Generate_fav_key, prepended and joined like the
		// other lists. The returned string is what was written.
		String fav = MyPreferneceHandler.getPreference(mContext, "Generate_fav_key");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();

		myFavlist.add(fav_value);
		myFavlist.addAll(Arrays.asList(myFavArray));

		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext,"Generate_fav_key");
		return FavData;
	}
	
	
	/**
	 * The stamp goes under generate_fav_time, then the path under Generate_Fav_path. A null
	 * timeFormat throws before either write.
	 */
	public static void save_Generate_Fav_List(Context mContext,String savepath,boolean value) {
		

		//============ time ================
		
		
		String fav1= MyPreferneceHandler.getPreference(mContext, "generate_fav_time");
		String[] myFavArray1 = fav1.split(":::::");
		List<String> myFavlist1 = new ArrayList<String>();
		
		 SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		 Calendar currentDate = Calendar.getInstance();
		 String currentDateStr = dateformate.format(currentDate.getTime());
		 

		 SimpleDateFormat dateFormat ;
			if (MyContants.timeFormat.equalsIgnoreCase("24")) {

				 dateFormat = new SimpleDateFormat(
						"HH:mm:ss a");
			} else {
				
				dateFormat = new SimpleDateFormat("hh:mm:ss a");
			}

			String currenttimeStr = dateFormat.format(currentDate.getTime());
			
			myFavlist1.add(currentDateStr+"\n"+currenttimeStr);
			myFavlist1.addAll(Arrays.asList(myFavArray1));
			
			String FavData1 = "";
			for (int i = 0; i < myFavlist1.size(); i++) {
				FavData1 = FavData1 + myFavlist1.get(i) + ":::::";
			}	
			MyPreferneceHandler.setPreference(FavData1, mContext,"generate_fav_time");
		
		//============ end time =================
		String fav = MyPreferneceHandler.getPreference(mContext, "Generate_Fav_path");
		String[] myFavArray = fav.split(":::::");
		List<String> myFavlist = new ArrayList<String>();
		
		myFavlist.add(savepath);
		myFavlist.addAll(Arrays.asList(myFavArray));
		
		String FavData = "";
		for (int i = 0; i < myFavlist.size(); i++) {
			FavData = FavData + myFavlist.get(i) + ":::::";
		}
		MyPreferneceHandler.setPreference(FavData, mContext,"Generate_Fav_path");
		
	}
	
	
}
