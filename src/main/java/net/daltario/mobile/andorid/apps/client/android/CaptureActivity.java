/*
 * Runs a camera scan. onResume opens the camera and registers this activity for preview frames,
 * surfaceCreated attaches the preview to the layout's surface and starts it, and onPreviewFrame
 * tries ZXing on every frame until one decodes. The camera field is shared by these callbacks and
 * cleared by releaseCamera. Both the success path and onPause call releaseCamera, so the camera is
 * let go whichever comes first. A launch with the SCAN action marks the request, and the decoded
 * text, format and raw bytes then go back as the activity result.
 */
package net.daltario.mobile.andorid.apps.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import net.daltario.android.app.qrcode.utills.SaveImage;
import net.daltario.mobile.android.app.qrcode.comman.R;

/**
 * Shows the camera preview and decodes each preview frame. On the first code found it saves the
 * frame as the barcode picture and, for a SCAN request, returns the result to the caller.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Package-visible; null after releaseCamera until the next onResume opens it again.
	 */
	Camera camera;
	/**
	 * Only NATIVE_APP_INTENT leads to a result being set. Any other launch action leaves NONE.
	 */
	private IntentSource source = IntentSource.NONE;
	/**
	 * One reader instance is reused for every frame.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture);
		// The action string is compared exactly, and a missing action simply leaves source at
		// NONE.
		if ("com.google.zxing.client.android.SCAN".equals(getIntent().getAction())) {
			source = IntentSource.NATIVE_APP_INTENT;
		}
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened here rather than in onCreate, so the camera is taken again after every onPause
		// release.
		camera = Camera.open();
		camera.setPreviewCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Relies on the camera opened in onResume.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Only the Y plane is read: the first width*height bytes, at full preview size with no
		// crop or mirroring. For a 640x480 frame that is the first 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(frame)));
		} catch (ReaderException e) {
			// No code in this frame: wait for the next one.
			return;
		}
		// renderThumbnail gives grey ARGB pixels at half the frame size in each direction, so a
		// 640x480 frame is saved as a 320x240 bitmap.
		SaveImage.saveImageSDcard(Bitmap.createBitmap(frame.renderThumbnail(), frame.getThumbnailWidth(),
				frame.getThumbnailHeight(), Bitmap.Config.ARGB_8888), this);
		if (source == IntentSource.NATIVE_APP_INTENT) {
			// The reply reuses the request's action and adds the three result extras.
			Intent intent = new Intent(getIntent().getAction());
			intent.putExtra("SCAN_RESULT", result.getText());
			intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			intent.putExtra("SCAN_RESULT_BYTES", result.getRawBytes());
			setResult(RESULT_OK, intent);
		}
		// Released before finish so that later frames do not run another decode or another save.
		releaseCamera();
		finish();
	}

	@Override
	protected void onPause() {
		// Released before the superclass call so the camera is free while this activity is in the
		// background.
		releaseCamera();
		super.onPause();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared before release so no frame is delivered to this activity
			// once the camera is gone.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}
}
