/*
 * Holds the app's shared preference-file names, log tags, storage keys and settings flags as
 * static fields. HistoryStorage uses PREFS_NAME as its preferences file. HistoryAdaptor uses
 * Split_key when it formats titles. The fields not marked final, such as sounds, vibarte,
 * appExiting and timeFormat, are process-wide state that any class can change at runtime.
 */
package net.daltario.android.app.qrcode.myconstants;

public class MyContants {

	
	public static final String SHARED_PREFS_NAME = "net.daltario.app.qrcode";
    public static final String SHARED_PREFS_HISTORY="net.daltario.app.qrcode.History";
	 /**
	  * Name of the private SharedPreferences file that HistoryStorage opens for every read and
	  * write.
	  */
	 public static final String PREFS_NAME = "HistoryQRSCANNERDETAILS";
	 
		public static String Genrate_TAG="Genrate Class";
		public static String Main_TAG="Main Class";
		public static String UtillPhoneScan="phoneNumberScannerUtill Class";
		public static String UtillEmailScan="EmailScannerUtill Class";
		public static String UtillString="UtillString Class";
		public static String ScanResult_TAG="Scan Result Class";
		public static String ResultList_TAG="Result List Class";
		public static String SdcardCheck_TAG="Result List Class";
		public static String SaveData_TAG="Save Data Class";
		
	
		public static String HistoryResult="HistoryResultlist";
		public static String HistoryActivity_TAG="History Activity Class";
		public static String HistoryGenrate_TAG="History Genarate Activity Class";
		public static final String HistoryStorage_TAG="HistoryStorage Class";
		public static final String StoredHistory_TAG="StoredHistory Class";
		/**
		 * These flags are static and not final, so a change made by one screen is seen by every
		 * other class in the process. They return to these starting values only when the class is
		 * loaded again in a new process.
		 */
		public static boolean sounds=true;
		public static boolean appExiting=true;
		public static boolean vibarte=true;
		/**
		 * Separator between values packed into one stored string. HistoryAdaptor swaps it for a
		 * space, so "a:::::b" is shown as "a b".
		 */
		public static final String Split_key=":::::";
		public static final String scan_key="HistoryScanData";
		public static final String scan_path="HistoryScanPath";
		public static String scan_time="Scan_time";
		public static final String genrate_key="HistoryGenarteData";
		public static final String fav_key="Scan_FAV_Data";
		public static final String fav_path="Scan_FAV_Path";
		public static final String fav_time="fav_time";
		public static final String genatate_fav_key="Generate_fav_key";
		
		public static final String generate_fav_path="Generate_Fav_path";
		public static final String generate_fav_time="generate_fav_time";
		
		public static final String genatate_key="Generate key";
		public static final String generate_time="genereate_time";
		public static final String generate_path="Genenarate_path";
		public static final String IMAGETOTEXT_TAG="Image to Text class";
		public static String timeFormat="12";
		public static final String IMAGETOTEXT_RESULT_TAG="IMAGETOTEXT_RESULT CLASS";
		
		
}
