/*
 * Input form for a QR code. When storage is reported available and the text field is not empty, it
 * passes the text as the "data" extra to GenrateResult and finishes itself. Without storage it
 * shows a toast, and with empty text nothing happens.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.daltario.android.app.qrcode.utills.SdcardCheck;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class Genrate extends Activity{

	EditText nameText;
	Button genrateButton;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_genrate);
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.adView)).addView(adView);
		genrateButton=(Button) findViewById(R.id.genrateQRButton);
		nameText=(EditText) findViewById(R.id.nameText);
		genrateButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The result screen saves the image through SaveImage, so storage is checked
				// before that screen starts.
				if( SdcardCheck.hasStorage(true)){
					try{
					
						// An empty field is silently ignored: the tap does nothing and no toast
						// appears.
						if(nameText.getText().length()>0)
							
						{
							String name=nameText.getText().toString();
							
							Intent i= new Intent(getApplicationContext(),GenrateResult.class);
							
							i.putExtra("data", name);
							startActivity(i);
							// Finishing here means Back from the result screen skips this form.
							Genrate.this.finish();
							}
						
					}catch(Exception e)
					{
						
					}
				}else
				{
					Toast.makeText(getApplicationContext(), "Please Insert a SD Card", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Here super.onDestroy() runs before the ad view is destroyed.
		super.onDestroy();
		// Destroy the AdView.
		if (adView != null) {
		  adView.destroy();
		}
	}

}
