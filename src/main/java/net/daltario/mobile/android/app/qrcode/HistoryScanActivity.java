/*
 * Lists saved scan or generate history, with the "flag" extra choosing which: "scan" reads
 * GetHistory.getHistroyDetails, and any other value reads getGenerateHistroyDetails. The JSON
 * string is parsed with Gson into HistoryPojo objects on a worker thread. That thread then
 * messages a main-thread Handler, which sets the list adapter and dismisses the progress dialog. A
 * stored value of "None" means no history and leads to an alert that closes the screen. Tapping a
 * row passes the whole JSON string, the position and the flag to Scan_Share and finishes this
 * screen.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.daltario.android.app.qrcode.adaptor.HistroyDetailsAdaptor;
import net.daltario.android.app.qrcode.historyMaintance.GetHistory;
import net.daltario.android.app.qrcode.historyMaintance.HistoryPojo;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class HistoryScanActivity extends Activity  {
	private AdView adView;
	ListView historyListView;
	Button mclearButton;
	String totalDetails,time[],historypatharray[],historyresultarray[];
	Gson gson= new Gson();
	/**
	 * Replaced by the worker thread before it sends its message, so the handler reading it
	 * afterwards sees the parsed list.
	 */
	ArrayList<HistoryPojo> historyPojoArrayList= new ArrayList<HistoryPojo>();	Handler scanHandler= new Handler();
Handler generateHandler= new Handler();
String flag="scan";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history);
		historyListView=(ListView) findViewById(R.id.historyList);
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest());
		((LinearLayout) findViewById(R.id.adView)).addView(adView);
		

		flag=getIntent().getStringExtra("flag");
		System.out.println("FLAG"+flag);
		
		final  ProgressDialog progressDialog = new ProgressDialog(HistoryScanActivity.this);
		progressDialog.setTitle("Please Wait.");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		
		 // A Handler built with no looper argument here binds to the main thread's looper, so
		 // adapter and dialog work runs on the UI thread even though parsing does not.
		 generateHandler= new Handler(){
				public void handleMessage(Message msg) {
			if(historyPojoArrayList.size()!=0){
				try{

				HistroyDetailsAdaptor historyAdaptor= new HistroyDetailsAdaptor(getApplicationContext(),
					
						historyPojoArrayList);
			    
					historyListView.setAdapter(historyAdaptor);
					progressDialog.dismiss();
					
				}
				catch(Exception e)
				{
                   
				}

			}
		}
	};

	// Same work as generateHandler; only the scan branch sends to it.
	scanHandler= new Handler(){
			public void handleMessage(Message msg) {
		if(historyPojoArrayList.size()!=0){
			try{
			
			System.out.println("SCAN History Total DEtils"+historyPojoArrayList.size());
			HistroyDetailsAdaptor historyAdaptor= new HistroyDetailsAdaptor(getApplicationContext(),
				
					historyPojoArrayList);
			 historyListView.setAdapter(historyAdaptor);
				progressDialog.dismiss();
				
			}
			catch(Exception e)
			{
                
			}

		}
	}
};

		
historyListView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adaptor, View view, int pos, long id) {
				
				 Intent i= new Intent(getApplicationContext(),Scan_Share.class);
					// The receiver gets the full history JSON plus the tapped index, not a single
					// entry.
					i.putExtra("Result", totalDetails);
					i.putExtra("Resultpos", pos);
					i.putExtra("flag", flag);
					startActivity(i);	
					HistoryScanActivity.this.finish();
					}
		});


// Compared case-insensitively, so "Scan" also selects scan history; Genarate sends "Generate",
// which takes the else branch.
if(flag.equalsIgnoreCase("scan"))
{
	System.out.println("SCAN History Total DEtils"+totalDetails);
	
	try{
		totalDetails= GetHistory.getHistroyDetails(getApplicationContext());
		// The trim means whitespace around a stored "None" still counts as empty history.
		if(!totalDetails.trim().equalsIgnoreCase("None"))
		{
			
			// Parsing runs off the main thread, and totalDetails is assigned before start(), so
			// the thread sees it.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try{
						
						historyPojoArrayList=gson.fromJson(totalDetails,new TypeToken<ArrayList<HistoryPojo>>(){}.getType());
						scanHandler.sendEmptyMessage(0);
						
					}catch(Exception ex)
					{
						System.out.println(ex);
						
					}
					
				}
			}).start();
			
		}else
		{
			progressDialog.dismiss();
			showalertdialog();
		}
		
	}catch(Exception e)
	{System.out.println(e);
		// A failure while reading is handled like the empty case: the progress dialog is dismissed
		// and showalertdialog runs, which shows its alert only if the text is "None".
		progressDialog.dismiss();
		showalertdialog();
	}
}else
{
	try{
		totalDetails= GetHistory.getGenerateHistroyDetails(getApplicationContext());
		System.out.println("Generate History Total DEtils"+totalDetails);
		if(!totalDetails.trim().equalsIgnoreCase("None"))
		{
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try{
						
						historyPojoArrayList=gson.fromJson(totalDetails,new TypeToken<ArrayList<HistoryPojo>>(){}.getType());
						generateHandler.sendEmptyMessage(0);
						
					}catch(Exception ex)
					{
						
					}
					
				}
			}).start();
			
		}else
		{
			progressDialog.dismiss();
			showalertdialog();
		}
		
	}catch(Exception e)
	{
		progressDialog.dismiss();
		showalertdialog();
	}
}


	}

	
		private void showalertdialog() {
		
		if(totalDetails.trim().equalsIgnoreCase("None"))
		{
			// The alert cannot be cancelled, so only OK dismisses it, and OK finishes the
			// activity.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HistoryScanActivity.this);
			 
			// set title
			alertDialogBuilder.setTitle("No Histroy Available");
			
			// set dialog message
			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close
						// current activity
					HistoryScanActivity.this.finish();
					}
				  });
				
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			 
			// show it
			alertDialog.show();
			}
		
		}
	
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		super.onDestroy();
		// super.onDestroy() runs first, and then the ad view is released.
		if (adView != null) {
		  adView.destroy();
		}
	}
}
