/*
 * Home screen of the scanner app. onCreate attaches a banner ad, starts usage tracking with
 * credentials from string resources and stores the system 12/24-hour setting in
 * MyContants.timeFormat. It then wires each image button to its screen, logging the click through
 * TrackApps first. The scan button starts the capture activity for a result with request code 0,
 * and onActivityResult forwards the decoded text, format name and raw bytes to ScanResult.
 * onDestroy releases the ad view and stops tracking.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.app.qrcode.MyPreferneceHandler.MyPreferneceHandler;
import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.android.app.qrcode.utills.SdcardCheck;
import net.daltario.android.library.trackapplibrary.TrackApps;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class MainActivity extends Activity {
	boolean flag=true;
	ImageView settings_button,scanner,Genarate_header,helpbutton,shareButton,Favorite_button,historyButton;
	String result;
	double lat,lon;
	private AdView adView;
@Override
protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	Log.i(MyContants.Main_TAG,"___________Oncreate()_____________");
	setContentView(R.layout.activity_main);
	// Add the adView
			adView = new AdView(this, AdSize.BANNER,
			"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			adView.loadAd(new AdRequest());
			((LinearLayout) findViewById(R.id.adView)).addView(adView);
			 
			  // The product id resource must hold a plain integer, because parseInt throws on
			  // anything else and onCreate would stop here.
			  TrackApps.startTrackApp(getApplicationContext(), getResources().getString(R.string.trackAppsUserName), getResources().getString(R.string.trackAppsPassword), Integer.parseInt(getResources().getString(R.string.trackAppsPID)));
			  

		// TIME_12_24 holds "12" or "24", or null when never set; null falls back to "12" on the
		// next lines.
		MyContants.timeFormat = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
		if(MyContants.timeFormat==null)
			MyContants.timeFormat="12";
		System.out.println("DAte Foramt:"+MyContants.timeFormat);
	scanner=(ImageView)findViewById(R.id.Scan_button);
	shareButton=(ImageView)findViewById(R.id.share_button);

	helpbutton=(ImageView)findViewById(R.id.help_Button);
	Favorite_button=(ImageView)findViewById(R.id.favorite_button);
	Genarate_header=(ImageView)findViewById(R.id.GenerateHeader_imageView);
	settings_button=(ImageView)findViewById(R.id.Settings_button);
	historyButton=(ImageView)findViewById(R.id.history_button);

	Favorite_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Tracking calls are wrapped so that a failing call is only printed and does not stop
			// the button from navigating.
			try {
				TrackApps.trackAppUsage("Scan Favorite Button Clicked","Use using a Scan Favorite Details");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			MyPreferneceHandler.getPreference(getApplicationContext(), "Scan_FAV_Data");
			try {
				Intent intent=new Intent(getApplicationContext(),History_fav.class);
				// "scan" tells History_fav to list scanned-code favourites rather than generated
				// ones.
				intent.putExtra("flag", "scan");
				startActivity(intent);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No Saved Favourite", Toast.LENGTH_SHORT).show();
			}
			
		}
	});
	settings_button.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TrackApps.trackAppUsage("Settings Button Clicked","Settings Details Will be Displayed");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Intent intent=new Intent(getApplicationContext(),QRsettings.class);
			startActivity(intent);
		}
	});
helpbutton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				TrackApps.trackAppUsage("Help Button Clicked","Help Details Will be Displayed");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Intent intent=new Intent(getApplicationContext(),QRCodeHelp.class);
			startActivity(intent);
		}
	});
historyButton.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		try {
			TrackApps.trackAppUsage("Scan History Button Clicked","Scan History Details Will be Displayed");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		MyPreferneceHandler.getPreference(getApplicationContext(), "HistoryScanData");
		try {
				Intent intent=new Intent(getApplicationContext(),HistoryScanActivity.class);
				// The same "scan" flag is passed so the history screen shows scanned entries.
				intent.putExtra("flag", "scan");
				startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "No Saved History", Toast.LENGTH_SHORT).show();
		}
		
	}
});
shareButton.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		try {
			TrackApps.trackAppUsage("Scan Shared Button Clicked","Scan Shared Details Will be Displayed");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		MyPreferneceHandler.getPreference(getApplicationContext(), "HistoryScanData");
		try {
				Intent intent=new Intent(getApplicationContext(),Scan_Share.class);
				intent.putExtra("flag", "scan");
				startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "No Data to Share", Toast.LENGTH_SHORT).show();
		}
		
	}
});

	scanner.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TrackApps.trackAppUsage("Scan Button Clicked","Ready to Scan Bar code");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Log.i(MyContants.Main_TAG,"___________OnscanbuttonClick_____________");
			
			// Scanning starts only when SdcardCheck reports storage; otherwise a toast asks for an
			// SD card.
			if(SdcardCheck.hasStorage(true)){
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			// The explicit class name routes the intent to the in-app capture activity, even
			// though it also carries the generic scan action.
			intent.setClassName(getApplicationContext(), "net.daltario.mobile.andorid.apps.client.android.CaptureActivity");
			// Request code 0 is the only code onActivityResult acts on.
			startActivityForResult(intent, 0);
			}
			else{
				Toast.makeText(getApplicationContext(), "Please Insert a SD Card", Toast.LENGTH_SHORT).show();
			}

		}
	});
	Genarate_header.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TrackApps.trackAppUsage("QR Code Genarate Header Button Clicked","QR Code Generate Option Will be displayed");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Clears the exit flag before switching to the generator screen. This screen then
			// finishes, so it leaves the back stack.
			MyContants.appExiting=false;
			Intent intent=new Intent(getApplicationContext(),Genarate.class);
			startActivity(intent);
			finish();
			
		}
	});

	
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	Log.i(MyContants.Main_TAG,"___________OnActivityResult()_____________");
  if (requestCode == 0) {
    if (resultCode == RESULT_OK) { 
    	// The three extras are read from the returned intent. A missing byte array comes back as
    	// null and is forwarded as null.
    	result = intent.getStringExtra("SCAN_RESULT");
    	
    			String formate=intent.getStringExtra("SCAN_RESULT_FORMAT");
    			byte[] barcode=intent.getByteArrayExtra("SCAN_RESULT_BYTES");
    			Intent resultIntent=new Intent(getApplicationContext(),ScanResult.class);
    			resultIntent.putExtra("Result", result);
    			resultIntent.putExtra("format",formate );
    			resultIntent.putExtra("barcode", barcode);
    			startActivity(resultIntent);
				
    } else if (resultCode == RESULT_CANCELED) {
      // A cancelled scan is only logged and opens nothing.
      Log.i("RESULT", "Cancelled");
    }
  }
}

@Override
protected void onPause() {
	super.onPause();
	
}
@Override
protected void onStart() {
	super.onStart();
	Log.i(MyContants.Main_TAG,"OnStart()");
}
@Override
public void onBackPressed() {
	
	super.onBackPressed();
}


@Override
protected void onDestroy() {
	super.onDestroy();
	// adView can be null here only if onCreate never reached the ad setup.
	if (adView != null) {
		adView.destroy();
	}
	try {
		// Errors while stopping tracking are swallowed so the rest of teardown is unaffected.
		TrackApps.stopTrackApp();
	} catch (Exception e) {
	}
}
}
