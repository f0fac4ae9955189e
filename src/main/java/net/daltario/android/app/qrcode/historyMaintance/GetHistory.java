/*
 * Reads one of four stored text files and returns its raw contents: generate favourites, scan
 * favourites, scan history or generate history, which StoreHistory's save methods write as Gson
 * JSON under the same names. Each static method follows the same steps: check storage with
 * SdcardCheck.hasStorage, resolve the directory from getExternalFilesDir with a path ending in
 * BAR_QR_CODE, create it, ask SaveTextFile.isAlreadyExits about the file, then read it with
 * ReadTextFile.readFile. The result stays "None" when storage is unavailable, the file check
 * returns 0 or any exception is thrown, so callers cannot tell these cases apart.
 */
package net.daltario.android.app.qrcode.historyMaintance;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import net.daltario.android.app.qrcode.utills.ReadTextFile;
import net.daltario.android.app.qrcode.utills.SaveTextFile;
import net.daltario.android.app.qrcode.utills.SdcardCheck;

public class GetHistory {
	
	/**
	 * Getting the Store Generate fav Details
	 */
	public static String getGenerateFavDetails(Context context) {
		// Reads generateFav, the file saveGenerateFavHistory writes; "None" is only replaced once
		// readFile returns.
		String totalDetails = "None";
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				System.out
						.println("\n\n\n\n\nReady Reading a File\n\n\\n\n\n");
				System.out.println(SaveTextFile.isAlreadyExits(root,
						"scanHistroy"));
				// A result of 0 is taken to mean the file is absent and skips the read; any other
				// value leads to readFile.
				if (SaveTextFile.isAlreadyExits(root, "generateFav") != 0) {
					System.out.println("\n\n\n\n\nReading a File\n\n\\n\n\n");
					totalDetails = ReadTextFile.readFile(root, "generateFav");

				}
			} catch (Exception e) {
				// Exceptions from resolving, creating or reading are printed and swallowed,
				// leaving the result at "None".
				System.out.println("getHistroyDetails" + e.getMessage());
			}
		}
		return totalDetails;
	}
/**
 * Getting the Store scan fav Details
 */
	public static String getFavScanDetails(Context context) {
		// Reads scanFav, the file saveFavHistory writes.
		String totalDetails = "None";
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				System.out
						.println("\n\n\n\n\nReady Reading a File\n\n\\n\n\n");
				System.out.println(SaveTextFile.isAlreadyExits(root,
						"scanHistroy"));
				if (SaveTextFile.isAlreadyExits(root, "scanFav") != 0) {
					System.out.println("\n\n\n\n\nReading a File\n\n\\n\n\n");
					totalDetails = ReadTextFile.readFile(root, "scanFav");

				}
			} catch (Exception e) {
				System.out.println("getHistroyDetails" + e.getMessage());
			}
		}
		return totalDetails;
	}
	/**
	 * Getting the Store Scan History Details
	 */
	public static String getHistroyDetails(Context context) {
		// Reads scanHistroy, the file saveHistory writes.
		String totalDetails = "None";
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				System.out
						.println("\n\n\n\n\nReady Reading a File\n\n\\n\n\n");
				System.out.println(SaveTextFile.isAlreadyExits(root,
						"scanHistroy"));
				if (SaveTextFile.isAlreadyExits(root, "scanHistroy") != 0) {
					System.out.println("\n\n\n\n\nReading a File\n\n\\n\n\n");
					totalDetails = ReadTextFile.readFile(root, "scanHistroy");

				}
			} catch (Exception e) {
				System.out.println("getHistroyDetails" + e.getMessage());
			}
		}
		return totalDetails;
	}
	/**
	 * Getting the Store Generate History Details
	 */
	public static String getGenerateHistroyDetails(Context context) {
		// Reads generateHistroy, the file saveGenereateHistory writes.
		String totalDetails = "None";
		if (SdcardCheck.hasStorage(true)) {
			try {
				// get the directory
				File root = context.getExternalFilesDir(Environment
						.getExternalStorageDirectory() + File.separator
						+ "BAR_QR_CODE" + File.separator);
				// make the directory
				root.mkdirs();
				System.out
						.println("\n\n\n\n\nReady Reading a File\n\n\\n\n\n");
				System.out.println(SaveTextFile.isAlreadyExits(root,
						"scanHistroy"));
				if (SaveTextFile.isAlreadyExits(root, "generateHistroy") != 0) {
					System.out.println("\n\n\n\n\nReading a File\n\n\\n\n\n");
					totalDetails = ReadTextFile.readFile(root,
							"generateHistroy");

				}
			} catch (Exception e) {
				System.out.println("getHistroyDetails" + e.getMessage());
			}
		}
		// The string is returned unparsed; turning it into HistoryPojo objects is up to the
		// caller.
		return totalDetails;
	}
}
