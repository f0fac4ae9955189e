/*
 * Hub screen for QR generation that shows a banner ad and wires seven image buttons to other
 * screens. Share, history and favourite each start their screen with the extra "flag" set to
 * "Generate", which HistoryScanActivity uses to load generated rather than scanned history. The
 * settings, help and generate buttons start their screens without extras, while the scan header
 * switches back to MainActivity and finishes this one. Every listener is set once in onCreate, and
 * the ad view is released in onDestroy.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.app.qrcode.MyPreferneceHandler.MyPreferneceHandler;
import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class Genarate extends Activity{
	ImageView scanheaderImageView,Generate_button,settings_button,helpbutton,shareButton,Favorite_button,historyButton;
	
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_genarate);
		// The banner is loaded and then added to the adView container; the AdView is kept in a
		// field so onDestroy can release it.
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.adView)).addView(adView);
		
		Generate_button=(ImageView) findViewById(R.id.genatator_button);
		scanheaderImageView=(ImageView) findViewById(R.id.Scanner_header_imageView);
		settings_button=(ImageView) findViewById(R.id.Settings_button);
		shareButton=(ImageView) findViewById(R.id.share_button);
		helpbutton=(ImageView) findViewById(R.id.help_Button);
		Favorite_button=(ImageView) findViewById(R.id.favorite_button);
		historyButton=(ImageView) findViewById(R.id.history_button);
		shareButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyPreferneceHandler.getPreference(getApplicationContext(), "Generate key");
				// If building or starting the share screen throws, a short toast is shown instead.
				try{
					Intent i= new Intent(getApplicationContext(),Scan_Share.class);
					i.putExtra("flag", "Generate");
					System.out.println("SCanShare called");
					startActivity(i);
				}catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "No Data to Share", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		settings_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i= new Intent(getApplicationContext(),QRsettings.class);
				startActivity(i);
			}
		});
		helpbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i= new Intent(getApplicationContext(),QRCodeHelp.class);
				startActivity(i);
				
			}
		});
				
		scanheaderImageView.setOnClickListener(new OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent i= new Intent( getApplicationContext(),MainActivity.class);
				// The shared appExiting flag is cleared before MainActivity starts, and finish()
				// removes this screen so Back from MainActivity does not return here.
				MyContants.appExiting = false;
				startActivity(i);
				finish();
			}
		});
		
		Favorite_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MyPreferneceHandler.getPreference(getApplicationContext(), "Generate_fav_key");
				try{
				Intent i= new Intent(getApplicationContext(),History_fav.class);
				// Same "Generate" flag as the share and history buttons; a launch failure shows a
				// toast.
				i.putExtra("flag", "Generate");
				startActivity(i);
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "No Saved Favourite", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		historyButton.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				MyPreferneceHandler.getPreference(getApplicationContext(), "Generate key");
				
				try{
				Intent i= new Intent(getApplicationContext(),HistoryScanActivity.class);
				// HistoryScanActivity reads this extra, and any value other than "scan" makes it
				// load generated history.
				i.putExtra("flag", "Generate");
				startActivity(i);
				}catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "No Saved History", Toast.LENGTH_SHORT).show();
				}
			
			} });
		
		Generate_button.setOnClickListener(new OnClickListener() {
					
			@Override
			public void onClick(View v) {
				
				// Opens the Genrate input form, which on success finishes itself and starts
				// GenrateResult.
				Intent i= new Intent(getApplicationContext(),Genrate.class);
				startActivity(i);
			}
		});
		
	}

	@Override
	public void onBackPressed() {
		// Only defers to the default, which finishes the activity.
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
		  adView.destroy();
		}
		super.onDestroy();
	}
	

}
