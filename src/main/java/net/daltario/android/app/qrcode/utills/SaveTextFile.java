/*
 * Small file helpers under a given folder: an existence check reported as 0 or 1, and a text write
 * into a named file.
 */
package net.daltario.android.app.qrcode.utills;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SaveTextFile {

	/**
	 * Returns 1 when root holds a file named path, else 0.
	 */
	public static int isAlreadyExits(File root, String path) {
		return new File(root, path).exists() ? 1 : 0;
	}

	/**
	 * Writes data to root/path, replacing what was there.
	 */
	public static void SaveFile(File root, String path, String data) throws IOException {
		// FileWriter truncates an existing file and encodes with the platform default charset.
		FileWriter writer = new FileWriter(new File(root, path));
		writer.write(data);
		writer.close();
	}
}
