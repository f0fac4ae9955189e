/*
 * Shows the user's saved favourites as a list, for either scanned or generated codes depending on
 * the "flag" extra. onCreate picks the stored JSON text for that kind. If the text is not the
 * marker "None", it parses it on a worker thread into historyPojoArrayList and then signals a
 * Handler, which builds the adapter on the UI thread and dismisses the progress dialog. When the
 * text is "None", an alert closes the screen instead. Tapping a row hands the raw JSON, the row
 * position and the flag to Scan_Share and finishes this screen.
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.daltario.android.app.qrcode.adaptor.HistroyDetailsAdaptor;
import net.daltario.android.app.qrcode.historyMaintance.GetHistory;
import net.daltario.android.app.qrcode.historyMaintance.HistoryPojo;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class History_fav extends Activity{
	ListView historyListView;
	/**
	 * totalDetails keeps the unparsed JSON because the row click passes that text on, not the
	 * parsed list.
	 */
	String totalDetails,flag;
	Handler scanFavHandler=new Handler(),generateFavHandler=new Handler();
	Gson gson=new Gson();
	ArrayList<HistoryPojo> historyPojoArrayList=new ArrayList<HistoryPojo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_history_fav);
        historyListView=(ListView)findViewById(R.id.historyList);
        flag=getIntent().getStringExtra("flag");
        final ProgressDialog progressDialog=new ProgressDialog(History_fav.this);
        progressDialog.setTitle("Please Wait.");
        progressDialog.setMessage("Please Wait...");	
        progressDialog.show();
        // Both handlers are created in onCreate, so they run on the main thread; the worker thread
        // only sends a message here and leaves the ListView to this code.
        generateFavHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// An empty parsed list leaves the adapter unset and the progress dialog showing.
				if(historyPojoArrayList.size()!=0){
					try {
						HistroyDetailsAdaptor historyAdaptor=new HistroyDetailsAdaptor(getApplicationContext(), historyPojoArrayList);
						historyListView.setAdapter(historyAdaptor);
						progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
			}
        };
        scanFavHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(historyPojoArrayList.size()!=0){
					try {
						HistroyDetailsAdaptor historyAdaptor=new HistroyDetailsAdaptor(getApplicationContext(), historyPojoArrayList);
						historyListView.setAdapter(historyAdaptor);
						progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
			}
        };
        // Any flag other than "scan", compared ignoring case, selects the generated-code
        // favourites.
        if(flag.equalsIgnoreCase("scan")){
        	totalDetails=GetHistory.getFavScanDetails(getApplicationContext());
        	System.out.println("SCAN History Total DEtils"+totalDetails);
        	try {
        		// The comparison trims and ignores case, so stored text such as " none " also
        		// counts as no favourites.
        		if(!totalDetails.trim().equalsIgnoreCase("None"))
        		{
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Parsing runs off the UI thread; the field is replaced with the
							// finished list before the message is sent, so the handler reads the
							// complete result.
							historyPojoArrayList=gson.fromJson(totalDetails,new TypeToken<ArrayList<HistoryPojo>>() {}.getType());
							scanFavHandler.sendEmptyMessage(0);
						} catch (Exception e) {
						}
						
					}
				}).start();
				}
				else{
					progressDialog.dismiss();
					showalertdialog();
				}
			} catch (Exception e) {
				progressDialog.dismiss();
				showalertdialog();
			}
			
        	
			
        }
		else{
			
			totalDetails=GetHistory.getGenerateFavDetails(getApplicationContext());
			System.out.println("SCAN History Total DEtils"+totalDetails);
			try {
				if(!totalDetails.trim().equalsIgnoreCase("None"))
				{
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						historyPojoArrayList=gson.fromJson(totalDetails,new TypeToken<ArrayList<HistoryPojo>>() {}.getType());
						
						generateFavHandler.sendEmptyMessage(0);
						
					} catch (Exception e) {
					System.out.println(e);}
				}
			}).start();
				}
				else{
					progressDialog.dismiss();
					showalertdialog();
				}
				
			} catch (Exception e) {
				progressDialog.dismiss();
				showalertdialog();
			}

        	
		}
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adaptor, View view, int pos,
					long id) {
				Intent intent=new Intent(getApplicationContext(),Scan_Share.class);
				// The receiving screen gets the whole JSON plus pos, for example 2 for the third
				// row, and selects the item from that itself.
				intent.putExtra("Result", totalDetails);
				intent.putExtra("Resultpos", pos);
				intent.putExtra("flag",flag);
				startActivity(intent);
				finish();

            }
		});
    }
	/**
	 * Shows a non-cancelable "No Favourite Available" dialog whose OK button finishes the
	 * activity, but only when totalDetails trims to "None". For any other text it does nothing, so
	 * reaching here from an exception path with real data shows no dialog.
	 */
	private void showalertdialog() {
		if(totalDetails.trim().equalsIgnoreCase("None"))
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(History_fav.this);

			// set title
			alertDialogBuilder.setTitle("No Favourite Available");

			// set dialog message
			alertDialogBuilder
				.setCancelable(false)
				
				
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int id) {
						// if this button is clicked, close
						// current activity
						History_fav.this.finish();
					}
				  });
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
		
	}
	
	
	
}
