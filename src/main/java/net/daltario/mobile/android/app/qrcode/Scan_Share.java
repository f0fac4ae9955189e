/*
 * Shows one saved history or favourite entry. The caller passes the whole list as Gson JSON in
 * "Result" and the index in "Resultpos" (default 0), and that entry's text and image bytes fill
 * the views. The search and share buttons are disabled when no text was loaded. Tapping the image
 * reopens HistoryScanActivity with the same "flag" extra and finishes this screen. Product search
 * pulls the name out of text laid out like ScanResult's lookup output.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import net.daltario.android.app.qrcode.historyMaintance.HistoryPojo;
import net.daltario.android.app.qrcode.utills.SaveImage;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class Scan_Share extends Activity {

	ImageView shareImageView;
	Button productsearch, shareButton;
	File file;
	Bitmap bmp;
private AdView adView ;
	TextView data_TextView,selectTextView;
	/**
	 * Replaced by the intent's "flag" extra, which is null when the extra is absent, and handed
	 * back unchanged to HistoryScanActivity.
	 */
	String flag = "scan";
	Context context;
	Gson gson=new Gson();
	ArrayList<HistoryPojo> historyPojoArrayList=new ArrayList<HistoryPojo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scan__share);
		context = this;
		 adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    // Initiate a generic request to load it with an ad
		    AdRequest request = new AdRequest();
		    adView.loadAd(request);
		    ((LinearLayout) findViewById(R.id.adView)).addView(adView);
		shareImageView = (ImageView) findViewById(R.id.share_image_view);
		shareButton = (Button) findViewById(R.id.Share_button);
		selectTextView=(TextView)findViewById(R.id.textView1);
		productsearch = (Button) findViewById(R.id.Product_search);
		data_TextView = (TextView) findViewById(R.id.share_textview);
		System.out.println("My FLAG :" + flag);
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		
		System.out.println("My FLAG :" + flag);
		String myString=intent.getStringExtra("Result");
		int pos=intent.getIntExtra("Resultpos", 0);
	
		System.out.println("-------Mystring=result");
		try{
			  // A null "Result" gives a null list, so the next block throws NullPointerException
			  // and shows selectTextView. A parse exception is only printed and leaves the empty
			  // initial list.
			  historyPojoArrayList= gson.fromJson(myString,new TypeToken<ArrayList<HistoryPojo>>(){}.getType());
		}catch(Exception e){
			System.out.println("MY error"+e);
		}
		try{
			// A NullPointerException, from a missing list or an entry without image bytes, reveals
			// the prompt in selectTextView. Other errors, such as an index past the end of the
			// list, are only printed.
			data_TextView.setText(historyPojoArrayList.get(pos).getResultDetails());
			Bitmap bitmap = BitmapFactory.decodeByteArray(historyPojoArrayList.get(pos).getScanImage(), 0, historyPojoArrayList.get(pos).getScanImage().length);
			shareImageView.setImageBitmap(bitmap);
			 System.gc();
		}catch(NullPointerException e){
			selectTextView.setVisibility(View.VISIBLE);
		}
		catch(Exception e){
			System.out.println("MMMMRRR-------"+e);
		}
		
try{
			// Empty text means no entry was loaded, so search and share would have nothing to act
			// on.
			if (data_TextView.getText().length() <= 0) {
				productsearch.setEnabled(false);
				shareButton.setEnabled(false);
			}
		
		}
		catch (Exception e) {
		}

		// Tapping the image opens the history list
		shareImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(), HistoryScanActivity.class);
				System.out.println("FLAG:"+flag);
				intent.putExtra("flag", flag);
				startActivity(intent);
				finish();
			}
		});

		
		productsearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String barcode = data_TextView.getText().toString();
					if (barcode != null) {
						if (barcode.length() > 0) {
							String search;
							try {
								// Extracting the product name from the result text
								search = data_TextView.getText()
										.toString();
								// With the text "Product ID:123\nName :Tea\nDescription :…", the
								// term runs from 6 characters past "Name :" up to "Description :",
								// giving "Tea\n". When that trims to "Unable to retrieve", the
								// term is the part from 11 characters past "Product ID:" up to
								// "Name :", giving "123\n". Any substring failure searches the
								// whole text.
								if (data_TextView.getText().toString()
										.startsWith("Product ID:")) {
									search = data_TextView
											.getText()
											.toString()
											.substring(
													data_TextView
															.getText()
															.toString()
															.indexOf(
																	"Name :") + 6,
													data_TextView
															.getText()
															.toString()
															.indexOf(
																	"Description :"));
									System.out.println("SEARCH : "+search);
									if (search.trim().equalsIgnoreCase(
											"Unable to retrieve")) {
										search = data_TextView
												.getText()
												.toString()
												.substring(
														data_TextView
																.getText()
																.toString()
																.indexOf(
																		"Product ID:") + 11,
														data_TextView
																.getText()
																.toString()
																.indexOf(
																		"Name :"));
									}
								}
							} catch (Exception e) {
								search = data_TextView.getText()
										.toString();
							}
							Intent intent = new Intent(context,
									ProductSearch.class);
							intent.putExtra("search", search);
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		});
		// Setting Click event to Share Button
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Shares the image as it is drawn in the view and passes the entry's stored
					// details as EXTRA_TEXT, not the text currently in the view.
					shareImageView.buildDrawingCache();
					Bitmap bm = shareImageView.getDrawingCache();
					// Save To sdCard For Sharing

					Uri bmpUri=SaveImage.saveSDCard(bm, getApplicationContext());

					// Sharing Data
					Intent share = new Intent(Intent.ACTION_SEND);

					share.setType("image/*");

					share.putExtra(Intent.EXTRA_TEXT, historyPojoArrayList.get(pos).getResultDetails());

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
		// adView was created in onCreate; destroying it here releases the banner along with the
		// activity.
		if (adView != null) {
			adView.destroy();
		}
	}
}
