/*
 * Shows a scan result handed in through the "Result" and "format" intent extras, with the barcode
 * image saved in external storage, after an optional beep and vibration. A numeric result on a
 * connected device is looked up as a GTIN on a worker thread. getProductdetails fills productPojo,
 * and the message posted to mHandler makes the UI thread show the product fields. Non-numeric
 * results are shown through Formats.Format. The favourite button, product search and back press
 * all read productPojo and fall back to the raw or shown text when it is null or holds "Unable to
 * retrieve"; back press stores one history entry, guarded by flag.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import net.daltario.android.app.qrcode.Format.Formats;
import net.daltario.android.app.qrcode.historyMaintance.StoreHistory;
import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.android.app.qrcode.utills.ImageConversion;
import net.daltario.android.app.qrcode.utills.IsNumeric;
import net.daltario.android.app.qrcode.utills.SaveImage;
import net.daltario.mobile.andorid.apps.qrcode.json.JSONParser;
import net.daltario.mobile.andorid.apps.qrcode.json.ProductPojo;
import net.daltario.mobile.andorid.apps.qrcode.net.NetConnectivity;
import net.daltario.mobile.android.app.qrcode.comman.R;

import org.json.JSONObject;

public class ScanResult extends Activity {

	TextView result_textview, textdate,result_format_textview;
	String result;
	String result_format;
	ImageView result_ImageView;
	TextView shareTextView, productsearchTextView;
	/**
	 * Replaced in onCreate by a handler whose handleMessage fills result_textview from
	 * productPojo; the worker thread posts message 0 to it once the lookup returns.
	 */
	public static Handler mHandler = new Handler();
	MediaPlayer mediaPlayer;
	private AdView adView;
	ProgressDialog progressDialog;
	ProductPojo productPojo;
	Bitmap bmp;
	/**
	 * True until onBackPressed has stored the history entry, so a later back press in the same
	 * instance stores nothing more.
	 */
	boolean flag=true;
	Button favTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_scan_result);
		// Initiate ad view
	    // Create the adView.
	   
	    adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	 
	    // Initiate a generic request to load it with an ad
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
	    ((LinearLayout) findViewById(R.id.adView)).addView(adView);
	    
		result_textview = (TextView) findViewById(R.id.result_textview);	
		result_ImageView = (ImageView) findViewById(R.id.result_image_view);
		textdate=(TextView)findViewById(R.id.txtdate);
		favTextView = (Button) findViewById(R.id.fav_button);
		shareTextView = (TextView) findViewById(R.id.Share_button);
		productsearchTextView = (TextView) findViewById(R.id.delete_butt);
		// The beep sound is found by its raw resource name at run time, and it plays before any
		// lookup starts.
		if (MyContants.sounds) {
			int resID = getResources().getIdentifier("beep", "raw",
					this.getPackageName());
			mediaPlayer = MediaPlayer.create(this.getApplicationContext(),
					resID);
			mediaPlayer.start();
		}

		if (MyContants.vibarte) {
			Vibrator vibrator;
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200);
		}
		final Context context = this.getApplicationContext();
		// Receiving the scan result
		Intent intent = getIntent();
		progressDialog=new ProgressDialog(this);
		progressDialog.setTitle("Wait");
		progressDialog.setMessage("Please Wait..");
		result = intent.getStringExtra("Result");
		result_format = intent.getStringExtra("format");	
		// decodeFile returns null when no file exists at this path, which leaves the image view
		// empty.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/QRCODE/BARCODE/BARCODE.jpg");
		result_ImageView.setImageBitmap(bmp);
        
		// Numeric text is treated as a product GTIN. Without a connection the bare number is shown
		// and productPojo stays null, which the listeners below handle in their catch blocks.
		if(IsNumeric.isNumeric(result))
		{
			System.out.println("Progress Dialod Start..");
			if(NetConnectivity.checkConnectivity(context))
			{
				progressDialog.show();	
				// The network call runs off the UI thread. productPojo is written here and read by
				// the handler only after the message arrives.
				new Thread(new Runnable() {
				
					@Override
					public void run() {
						 productPojo=getProductdetails(result);
						 mHandler.sendEmptyMessage(0);
					}
				}).start();
			}else{
				result_textview.setText(result);	
			}
		}
		else{
		// Setting Values in textViews and imageView
		result_textview.setText(Formats.Format(result));	}
		textdate.setText(DateFormat.getDateTimeInstance().format(new Date()));
		
			// Both branches build the same labelled text, so Name, Description and Price appear
			// whether or not the lookup found the product; any exception shows the bare result
			// instead.
			mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();
				System.out.println("ProductId:"+result+"\n Product Name :"+productPojo.getTitle()+"\n Product Description :"+productPojo.getDescription()+"\n Product Price :"+productPojo.getPrice());
				try {
					if (productPojo.getTitle().equalsIgnoreCase("Unable to retrieve")) {
						result_textview.setText("Product ID:"+result+"\nName :"+productPojo.getTitle()+"\nDescription :"+productPojo.getDescription()+"\nPrice :"+productPojo.getPrice());} else {
						result_textview.setText("Product ID:"+result
								+"\nName :"
								+productPojo.getTitle()+"\nDescription :"
								+productPojo.getDescription()+
								"\nPrice :"
								+productPojo.getPrice());
								}} catch (Exception e) {System.out.println("In Handler Error"+e);
								result_textview.setText(result);		}}};
		// On Click for Save , Share button , ProductSearch Button

		favTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				// Sampled down toward 50x50 so the stored thumbnail stays small. It is compressed
				// to JPEG at quality 80 and recycled once its bytes are taken.
				bmp = ImageConversion
						.decodeSampledBitmapFromResource(
								Environment.getExternalStorageDirectory() + "/QRCODE/BARCODE/BARCODE.jpg", 50,
								50);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// With no image at the path, the favourite keeps the text alone.
				if (bmp != null) {
					bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					bmp.recycle();
				}
				byte[] byteArrayImage = baos.toByteArray();
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				System.out.println("Success Fully converted");

				// Store to favourites
				try{
				// A failed lookup stores the bare number, and a successful one stores the whole
				// shown text. When no lookup ran, productPojo is null, the call throws, and the
				// catch stores the shown text.
				if (productPojo.getTitle().equalsIgnoreCase(
						"Unable to retrieve")) {
					StoreHistory.saveFavHistory(
							getApplicationContext(), result,
							byteArrayImage);
				} else {
					StoreHistory.saveFavHistory(
							getApplicationContext(), result_textview
									.getText().toString(),

							byteArrayImage);
				}}catch(Exception e){
					StoreHistory.saveFavHistory(
							getApplicationContext(), result_textview
									.getText().toString(),

							byteArrayImage);
				}
				// Disabled after one save so that tapping again does not add a duplicate favourite
				// from this screen.
				favTextView.setEnabled(false);
				Toast.makeText(context, "Add To Favourite",Toast.LENGTH_SHORT).show();
			}
		});

		productsearchTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductSearch.class);				
				try {
					// The search term is the product title when the lookup found one, the number
					// when it did not, and the shown text for a non-numeric result. A null
					// productPojo lands in the catch, which searches the raw result.
					if (IsNumeric.isNumeric(result)) {
					if(productPojo.getTitle().equalsIgnoreCase("Unable to retrieve"))
						{intent.putExtra("search", result);}
					else
						{intent.putExtra("search", productPojo.getTitle());}
					} else {
						intent.putExtra("search", result_textview.getText()
								.toString());
					}
				} catch (Exception e) {
					intent.putExtra("search", result);
				}
				startActivity(intent);
			}
		});

		shareTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Shares the image as it is drawn in the view, taken from its drawing cache.
					// SaveImage.saveSDCard turns it into a stream URI, and the shown text goes in
					// EXTRA_TEXT.
					result_ImageView.buildDrawingCache();
					
					Bitmap bm = result_ImageView.getDrawingCache();
					Uri bmpUri=SaveImage.saveSDCard(bm, getApplicationContext());
					
					// Share Image to a Email,Gmail,SMS,Watsaap..etc.(Using intent);
					Intent share = new Intent(Intent.ACTION_SEND);					
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_TEXT, result_textview.getText());					
					share.putExtra(Intent.EXTRA_STREAM,bmpUri);					
					startActivity(Intent.createChooser(share, "Share Image"));
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(MyContants.ScanResult_TAG, "onDestroy()");
		// mediaPlayer is only created when sounds were switched on in onCreate.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (adView != null) {
			adView.destroy();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
	
		if(flag){
			System.out.println("Bitmap:"+bmp);
			if (bmp != null)
				System.out.println("Bitmap Height"+bmp.getHeight()+","+bmp.getWidth());

			// Builds the same 50x50 JPEG thumbnail as the favourite button.
			bmp = ImageConversion.decodeSampledBitmapFromResource(Environment.getExternalStorageDirectory() + "/QRCODE/BARCODE/BARCODE.jpg", 50,50);			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// With no image at the path, the history entry keeps the text alone.
			if (bmp != null) {
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);

				bmp.recycle();
			}
			byte[] byteArrayImage = baos.toByteArray();
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			System.out.println("Success Fully converted");
			// Store to history
			try{
			// Chooses the stored text by the same rule as the favourite button, including the
			// catch for a null productPojo.
			if (productPojo.getTitle().equalsIgnoreCase("Unable to retrieve")) {
					StoreHistory.saveHistory(getApplicationContext(), result,
							byteArrayImage);
						
					System.out.println("Successfully Saved");
				
			} else {
				StoreHistory.saveHistory(getApplicationContext(), result_textview
						.getText().toString(),
						byteArrayImage);
			
				System.out.println("Successfully Saved");
			}}catch(Exception e){
				StoreHistory.saveHistory(getApplicationContext(), result_textview
						.getText().toString(),
						byteArrayImage);
				System.out.println("Successfully Saved");
			}flag=false;
		}

		// Called in every case, so the screen closes even when the history entry was already
		// stored.
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(MyContants.ScanResult_TAG, "onStop()");
	}


	/**
	 * Runs on the worker thread. It starts with all three fields set to "Unable to retrieve" and
	 * overwrites them in order from the first item's product. A missing key stops parsing at that
	 * point, so a found title with no description keeps "Unable to retrieve" for both the
	 * description and the price.
	 */
	ProductPojo 
	getProductdetails(String prodid) {
		ProductPojo pp=new ProductPojo("Unable to retrieve", "Unable to retrieve", "Unable to retrieve");
		String jsonStringContent = "";
		try {
			// The scanned number is appended as the gtin restriction of the query.
			jsonStringContent = JSONParser.getStringContent("https://www.googleapis.com/shopping/search/v1/public/products?country=US&key=YOUR_API_KEY&restrictBy=gtin:"
							+ prodid);
		} catch (Exception e) {
			e.printStackTrace();
			// If the request fails, the exception message is parsed in place of the response body;
			// a message that is null or no JSON leaves every field "Unable to retrieve".
			jsonStringContent = e.getMessage();		}
		try {	
			JSONObject json = new JSONObject(jsonStringContent);
			pp.setTitle(json.getJSONArray("items").getJSONObject(0)	.getJSONObject("product").getString("title"));
			pp.setDescription(json.getJSONArray("items").getJSONObject(0).getJSONObject("product").getString("description"));
			// "USD" is appended with no space, so a price of "9.99" becomes "9.99USD".
			pp.setPrice((json.getJSONArray("items").getJSONObject(0).getJSONObject("product").getJSONArray("inventories")
					.getJSONObject(0).getString("price"))+"USD");		} 
		catch (Exception e) {			Log.e("log_tag", "Error parsing data " + e.toString());		
		}		
		return pp;	}}
