package net.daltario.mobile.andorid.apps.qrcode.json;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class JSONParser {

	/**
	 * Returns the body of a GET of url, whatever the status code is.
	 */
	public static String getStringContent(String url) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		return EntityUtils.toString(httpClient.execute(new HttpGet(url)).getEntity());
	}
}
