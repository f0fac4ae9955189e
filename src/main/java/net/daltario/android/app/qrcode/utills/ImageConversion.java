/*
 * Loads an image file scaled down to save memory. A first decode reads only the size, the size
 * picks a power-of-two sample factor, and a second decode reads the pixels at that factor.
 */
package net.daltario.android.app.qrcode.utills;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageConversion {

	/**
	 * Decodes the image file at path, sampled down by a power of two while both sides stay at
	 * least reqWidth by reqHeight. Returns null when the file can't be decoded.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// In this bounds-only pass decodeFile returns no bitmap but fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Example: a 4000x3000 file with 1000x700 requested. Factor 2 passes (2000/1500) and
		// factor 4 passes (1000/750), but 4000/8 = 500 falls below 1000, so the factor stays 4 and
		// the result is 1000x750.
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
