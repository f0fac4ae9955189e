package net.daltario.android.app.qrcode.historyMaintance;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.android.app.qrcode.utills.ReadTextFile;
import net.daltario.android.app.qrcode.utills.SaveTextFile;
import net.daltario.android.app.qrcode.utills.SdcardCheck;

/**
 * Each save method adds one timestamped HistoryPojo to the front of its own JSON file and rewrites
 * the whole file, keeping the list newest first. The file names match the ones GetHistory reads. A
 * method returns true only when the write finishes without an exception. It returns false when
 * storage is unavailable or any step throws.
 */
public class StoreHistory {
	/**
	 * Saves into the generateFav file; the other three methods repeat these steps for their own
	 * file.
	 */
	public static boolean saveGenerateFavHistory(Context context,
			String resultDetails, byte[] byteArray) {
		// Starting from "[]" lets a missing file skip the Gson parse and begin with the empty
		// list.
		String totalDetails = "[]";
		Gson gson = new Gson();
		ArrayList<HistoryPojo> historyPojoArrayList = new ArrayList<HistoryPojo>();
		// Both formatters use the default locale, so the month abbreviation and the am/pm marker
		// follow the device language.
		SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		Calendar c = Calendar.getInstance();
		String currentDateStr = dateformate.format(c.getTime());
		SimpleDateFormat dateFormat;
		// "24" selects HH (0 to 23) but the "a" marker is still appended, so 13:05:09 prints as
		// "13:05:09 PM". Otherwise hh (1 to 12) prints it as "01:05:09 PM", and noon as "12:00:00
		// PM".
		if (MyContants.timeFormat.equalsIgnoreCase("24"))
			dateFormat = new SimpleDateFormat("HH:mm:ss a");
		else
			dateFormat = new SimpleDateFormat("hh:mm:ss a");
		// Date and time are both formatted from c, so they describe the same instant.
		String currenttimeStr = dateFormat.format(c.getTime());
		HistoryPojo historyPojo = new HistoryPojo();
		// Stored as the date, a newline, then the time.
		historyPojo.setTime(currentDateStr + "\n" + currenttimeStr);
		historyPojo.setResultDetails(resultDetails);
		historyPojo.setScanImage(byteArray);
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				if (SaveTextFile.isAlreadyExits(root, "generateFav") != 0) {
					totalDetails = ReadTextFile.readFile(root, "generateFav");
				}
				// Malformed file text makes Gson throw; the catch then returns false before the
				// file is rewritten.
				if (!totalDetails.equalsIgnoreCase("[]")) {
					// If file is with some data
					historyPojoArrayList = gson.fromJson(
							totalDetails,
							new TypeToken<ArrayList<HistoryPojo>>() {
							}.getType());
				} else {
					// If the File is empty
					System.out.println("TotalDetails" + totalDetails);
				}
				System.err.println("Size" + historyPojoArrayList.size());
				// The stored list is newest first. Reversing puts the oldest at index 0; the new
				// item is appended, and the second reversal moves it to the front. With 15 stored,
				// n15..n1 becomes n1..n15, n1 is removed, and the new item is appended. The saved
				// list is then new, n15..n2, still 15. Only one entry is removed per save, so a
				// file already holding more than 15 keeps its length.
				if (historyPojoArrayList.size() < 15) {
					// If less than 15 are present we add to the list
					Collections.reverse(historyPojoArrayList);
					historyPojoArrayList.add(historyPojo);
					System.err.println("Size" + historyPojoArrayList.size());

				} else {
					// If 15 or more we remove index 0 and add the new
					// object
					Collections.reverse(historyPojoArrayList);
					System.err.println("Size" + historyPojoArrayList.size());
					historyPojoArrayList.remove(0);
					historyPojoArrayList.add(historyPojo);
				}
				// Reverse again
				Collections.reverse(historyPojoArrayList);
				String historyjson = gson.toJson(historyPojoArrayList);
				System.out.println("My STORED ITEM" + historyjson);
				// Gson writes each image byte[] as a JSON array of numbers, so the file grows with
				// every stored image.
				SaveTextFile.SaveFile(root, "generateFav", historyjson);
				return true;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return false;
			}
		}
		// Without storage nothing is read or written.
		return false;
	}

	/**
	 * Same steps as saveGenerateFavHistory, against the scanFav file.
	 */
	public static boolean saveFavHistory(Context context, String resultDetails,
			byte[] byteArray) {
		String totalDetails = "[]";
		Gson gson = new Gson();
		ArrayList<HistoryPojo> historyPojoArrayList = new ArrayList<HistoryPojo>();
		SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		Calendar c = Calendar.getInstance();
		String currentDateStr = dateformate.format(c.getTime());
		SimpleDateFormat dateFormat;
		if (MyContants.timeFormat.equalsIgnoreCase("24"))
			dateFormat = new SimpleDateFormat("HH:mm:ss a");
		else
			dateFormat = new SimpleDateFormat("hh:mm:ss a");
		String currenttimeStr = dateFormat.format(c.getTime());
		HistoryPojo historyPojo = new HistoryPojo();
		historyPojo.setTime(currentDateStr + "\n" + currenttimeStr);
		historyPojo.setResultDetails(resultDetails);
		historyPojo.setScanImage(byteArray);
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				if (SaveTextFile.isAlreadyExits(root, "scanFav") != 0) {
					totalDetails = ReadTextFile.readFile(root, "scanFav");
				}
				if (!totalDetails.equalsIgnoreCase("[]")) {
					// If file is with some data
					historyPojoArrayList = gson.fromJson(
							totalDetails,
							new TypeToken<ArrayList<HistoryPojo>>() {
							}.getType());
				} else {
					// If the File is empty
					System.out.println("TotalDetails" + totalDetails);
				}
				System.err.println("Size" + historyPojoArrayList.size());
				if (historyPojoArrayList.size() < 15) {
					// If less than 15 are present we add to the list
					Collections.reverse(historyPojoArrayList);
					historyPojoArrayList.add(historyPojo);
					System.err.println("Size" + historyPojoArrayList.size());

				} else {
					// If 15 or more we remove index 0 and add the new
					// object
					Collections.reverse(historyPojoArrayList);
					System.err.println("Size" + historyPojoArrayList.size());
					historyPojoArrayList.remove(0);
					historyPojoArrayList.add(historyPojo);
				}
				// Reverse again
				Collections.reverse(historyPojoArrayList);
				String historyjson = gson.toJson(historyPojoArrayList);
				System.out.println("My STORED ITEM" + historyjson);
				SaveTextFile.SaveFile(root, "scanFav", historyjson);
				return true;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * Same steps as saveGenerateFavHistory, against the generateHistroy file.
	 */
	public static boolean saveGenereateHistory(Context context,
			String resultDetails, byte[] byteArray) {
		String totalDetails = "[]";
		Gson gson = new Gson();
		ArrayList<HistoryPojo> historyPojoArrayList = new ArrayList<HistoryPojo>();
		SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		Calendar c = Calendar.getInstance();
		String currentDateStr = dateformate.format(c.getTime());
		SimpleDateFormat dateFormat;
		if (MyContants.timeFormat.equalsIgnoreCase("24"))
			dateFormat = new SimpleDateFormat("HH:mm:ss a");
		else
			dateFormat = new SimpleDateFormat("hh:mm:ss a");
		String currenttimeStr = dateFormat.format(c.getTime());
		HistoryPojo historyPojo = new HistoryPojo();
		historyPojo.setTime(currentDateStr + "\n" + currenttimeStr);
		historyPojo.setResultDetails(resultDetails);
		historyPojo.setScanImage(byteArray);

		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				if (SaveTextFile.isAlreadyExits(root, "generateHistroy") != 0) {
					totalDetails = ReadTextFile
							.readFile(root, "generateHistroy");
				}
				if (!totalDetails.equalsIgnoreCase("[]")) {
					// If file is with some data
					historyPojoArrayList = gson.fromJson(
							totalDetails,
							new TypeToken<ArrayList<HistoryPojo>>() {
							}.getType());
				} else {
					// If the File is empty
					System.out.println("TotalDetails" + totalDetails);
				}

				if (historyPojoArrayList.size() < 15) {
					// If less than 15 are present we add to the list
					Collections.reverse(historyPojoArrayList);
					historyPojoArrayList.add(historyPojo);
					System.err.println("Size" + historyPojoArrayList.size());

				} else {
					// If 15 or more we remove index 0 and add the new
					// object
					Collections.reverse(historyPojoArrayList);
					System.err.println("Size" + historyPojoArrayList.size());
					historyPojoArrayList.remove(0);
					historyPojoArrayList.add(historyPojo);
				}
				// Reverse again
				Collections.reverse(historyPojoArrayList);
				String historyjson = gson.toJson(historyPojoArrayList);
				System.out.println("My STORED ITEM" + historyjson);
				SaveTextFile.SaveFile(root, "generateHistroy", historyjson);
				return true;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * Same steps as saveGenerateFavHistory, against the scanHistroy file.
	 */
	public static boolean saveHistory(Context context, String resultDetails,
			byte[] byteArray) {
		String totalDetails = "[]";
		Gson gson = new Gson();
		ArrayList<HistoryPojo> historyPojoArrayList = new ArrayList<HistoryPojo>();
		SimpleDateFormat dateformate = new SimpleDateFormat("MMM dd, yyyy");
		Calendar c = Calendar.getInstance();
		String currentDateStr = dateformate.format(c.getTime());
		SimpleDateFormat dateFormat;
		if (MyContants.timeFormat.equalsIgnoreCase("24"))
			dateFormat = new SimpleDateFormat("HH:mm:ss a");
		else
			dateFormat = new SimpleDateFormat("hh:mm:ss a");
		String currenttimeStr = dateFormat.format(c.getTime());
		HistoryPojo historyPojo = new HistoryPojo();
		historyPojo.setTime(currentDateStr + "\n" + currenttimeStr);
		historyPojo.setResultDetails(resultDetails);
		historyPojo.setScanImage(byteArray);
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				if (SaveTextFile.isAlreadyExits(root, "scanHistroy") != 0) {
					totalDetails = ReadTextFile.readFile(root, "scanHistroy");
				}
				if (!totalDetails.equalsIgnoreCase("[]")) {
					// If file is with some data
					historyPojoArrayList = gson.fromJson(
							totalDetails,
							new TypeToken<ArrayList<HistoryPojo>>() {
							}.getType());
				} else {
					// If the File is empty
					System.out.println("TotalDetails" + totalDetails);
				}
				System.err.println("Size" + historyPojoArrayList.size());
				if (historyPojoArrayList.size() < 15) {
					// If less than 15 are present we add to the list
					Collections.reverse(historyPojoArrayList);
					historyPojoArrayList.add(historyPojo);
					System.err.println("Size" + historyPojoArrayList.size());

				} else {
					// If 15 or more we remove index 0 and add the new
					// object
					Collections.reverse(historyPojoArrayList);
					System.err.println("Size" + historyPojoArrayList.size());
					historyPojoArrayList.remove(0);
					historyPojoArrayList.add(historyPojo);
				}
				// Reverse again
				Collections.reverse(historyPojoArrayList);
				String historyjson = gson.toJson(historyPojoArrayList);
				System.out.println("My STORED ITEM" + historyjson);
				SaveTextFile.SaveFile(root, "scanHistroy", historyjson);
				return true;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return false;
			}
		}
		return false;
	}

}
