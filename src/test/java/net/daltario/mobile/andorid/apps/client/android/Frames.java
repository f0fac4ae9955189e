/*
 * Test helper that feeds CaptureActivity one synthetic preview frame through Robolectric's camera
 * shadow, so the decode path runs with no real camera.
 */
package net.daltario.mobile.andorid.apps.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

/** Plays the camera: hands CaptureActivity a preview frame that shows a QR code. */
public class Frames {

	/** One 640x480 NV21 frame, the camera's preview size, holding text as a QR code. */
	public static void show(Activity capture, String text) throws Exception {
		// The QR code is scaled to fill the whole 640x480 preview, and set bits mark dark modules.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 640, 480);
		// NV21 size is width*height luma bytes plus half as many chroma bytes: 640*480*3/2 =
		// 460800.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		// 128 leaves the chroma neutral. The loop below then overwrites the first 307200 luma
		// bytes.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				// Dark modules become luma 0 and light ones 255, giving full contrast for the
				// binarizer.
				frame[y * 640 + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		// Uses the package-visible camera field and runs the callback that onResume registered.
		shadowOf(((CaptureActivity) capture).camera).invokePreviewCallback(frame);
	}
}
