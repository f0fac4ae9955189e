/*
 * Shows a QR code for the "data" extra: the text is encoded as a 300x300 matrix, painted into a
 * bitmap, shown and saved through SaveImage. The buttons share the visible image with its text,
 * store a favourite, or start ProductSearch with the text. Favourite and history entries turn the
 * saved image into JPEG bytes and pass them with the text to StoreHistory, and the flag field
 * guards the history write on Back.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import net.daltario.android.app.qrcode.historyMaintance.StoreHistory;
import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.android.app.qrcode.utills.ImageConversion;
import net.daltario.android.app.qrcode.utills.SaveImage;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class GenrateResult extends Activity{
	
	String data,path;
	TextView resultTextView,shareButton,favTextView,productsearchTextView,textdate;

	ImageView resultImageView;
	private AdView adView;
	String imagePath;
	/**
	 * Cleared in onBackPressed once history is written, and never set back to true in this class.
	 */
	boolean flag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
			adView.loadAd(new AdRequest());
		final  Context context= getApplicationContext();
			setContentView(R.layout.activity_genrate_result);
			((LinearLayout) findViewById(R.id.adView)).addView(adView);
			shareButton=(TextView) findViewById(R.id.ShareGenratedImageButton);
			resultTextView=(TextView) findViewById(R.id.GenaratedresultIntextview);
			favTextView=(TextView) findViewById(R.id.fav_button);
			this.textdate=(TextView)this.findViewById(R.id.txtdate);
			this.productsearchTextView=(TextView) this.findViewById(R.id.delete_butt);
			resultImageView=(ImageView) findViewById(R.id.genratedimage);
			// The date shown is when the screen was created, in the device's default date-time
			// format.
			textdate.setText(DateFormat.getDateTimeInstance().format(new Date()));
		data=getIntent().getStringExtra("data");
		
		// With no data extra, the buttons get no listeners and no code is drawn.
		if(data!=null)
		{
			try{
				
			resultTextView.setText(data);
			
			MultiFormatWriter multiFormatWriter= new MultiFormatWriter ();
			// Encoding can throw, for example when the text is too long for a QR code; the catch
			// below then prints the trace, and the listeners after it are still attached.
			BitMatrix bitMatrix= multiFormatWriter.encode(data,BarcodeFormat.QR_CODE,300,300);
			Log.i(MyContants.Genrate_TAG, bitMatrix.toString());
			Bitmap  bitmap = Bitmap.createBitmap(300, 300, Config.ARGB_8888);
			// i is the x column and j the y row, one pixel per matrix cell: 300 x 300 gives 90,000
			// setPixel calls into an ARGB_8888 bitmap of 360,000 bytes.
			for (int i = 0; i < 300; i++) {
			       for (int j = 0; j < 300; j++) {
			            bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK: Color.WHITE);
			       }
			}
			 resultImageView.setImageBitmap(bitmap);
			 path=SaveImage.saveGenrateImageSDcard(bitmap, getApplicationContext());
			 path=path.substring(5,path.length());
			 
			 resultImageView.invalidate();
			
			}
			catch(Exception q)
			{
				q.printStackTrace();
			}
			shareButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					resultImageView.buildDrawingCache();
					Bitmap bm = resultImageView.getDrawingCache();
					Uri pictureUri =SaveImage.saveSDCard(bm, getApplicationContext());
					Intent shareIntent =new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					 shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, resultTextView.getText());
					 shareIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
				
					 startActivity(Intent.createChooser(shareIntent, "Share Image"));
					
					
				}
			});
			
			favTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					// The favourite re-reads the image from where SaveImage wrote it above. It
					// passes 50, 50 to the decoder and compresses at JPEG quality 100.
					String imagepath = Environment.getExternalStorageDirectory() + "/QRCODE/BARCODE/BARCODE.jpg";
					
					
					Bitmap bmp = ImageConversion.decodeSampledBitmapFromResource(imagepath, 50, 50);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// With no image written, the favourite keeps the text alone.
					if(bmp!=null){
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						bmp.recycle();
					}
					byte[] byteArray = stream.toByteArray();
					
				    try {
				        stream.close();
				    } catch (IOException e) {
				        e.printStackTrace();
				    }
					
					System.out.println("Success Fully converted");
					
					StoreHistory.saveGenerateFavHistory(getApplicationContext(), resultTextView.getText().toString(), byteArray);
					// Disabling the button after one save keeps repeated taps from adding
					// duplicate favourites.
					favTextView.setEnabled(false);
					Toast.makeText(context, "Add To Favourite", Toast.LENGTH_SHORT).show();
				
					
				}
			});
			
			productsearchTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The text, not the image, goes to ProductSearch as the "search" extra.
					Intent i= new Intent(context, ProductSearch.class);
					i.putExtra("search", resultTextView.getText().toString());
					startActivity(i);
				}
			});
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only the first Back press stores a history entry. The image is re-read from where
		// SaveImage wrote it, with 75, 75, and saved at JPEG quality 80, lower than the favourite
		// copy.
		if(flag){
		resultImageView.buildDrawingCache();
		resultImageView.getDrawingCache();
		
		Bitmap bmp = ImageConversion.decodeSampledBitmapFromResource(Environment.getExternalStorageDirectory() + "/QRCODE/BARCODE/BARCODE.jpg", 75, 75);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// With no image written, the history entry keeps the text alone.
		if(bmp!=null){
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			bmp.recycle();
		}
		byte[] byteArray = stream.toByteArray();
		
	    try {
	        stream.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
		
		System.out.println("Success Fully converted");

		// Generated history goes through a different StoreHistory method than favourites, with the
		// larger, lower-quality image.
		StoreHistory.saveGenereateHistory(getApplicationContext(), resultTextView.getText().toString(), byteArray);
	
		
		flag=false;
		}
		
		// super.onBackPressed() runs on every press, so the screen closes whether or not history
		// was written.
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.
		if (adView != null) {
		  adView.destroy();
		}
	}

}
