/*
 * Runs a web search for the "search" extra inside an embedded WebView. A progress dialog shows
 * while each page loads and is dismissed when that page finishes.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.daltario.mobile.android.app.qrcode.comman.R;

public class ProductSearch extends Activity {
	WebView myView;
	Context context;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_search);
		context=this;
		myView=(WebView)findViewById(R.id.webView1);
		Intent intent=getIntent();
		String search=intent.getStringExtra("search");
		// Uri.encode escapes the query, so a search for "milk 1l" produces q=milk%201l.
		String pathToHtml="https://www.google.com/search?q="+Uri.encode(search);
		
		myView.setWebViewClient(webViewClient);
		myView.loadUrl(pathToHtml);
	}
	WebViewClient webViewClient=new WebViewClient(){

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Returning false lets the WebView load followed links itself instead of handing them
			// to another app.
			return false;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A new dialog is created on every page start and held in the single field;
			// onPageFinished dismisses whichever dialog the field holds at that moment.
			progressDialog=new ProgressDialog(context);
			progressDialog.setTitle("QR-BAR Code");
			progressDialog.setMessage("Loading..");
			progressDialog.show();
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			progressDialog.dismiss();
		}
	};
	@Override
	public void onBackPressed() {
		// The field stays null until the first page starts loading, hence the check before
		// cancelling.
		if (progressDialog != null)
			progressDialog.cancel();
		super.onBackPressed();
	}
}
