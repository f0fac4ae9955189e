/*
 * Sends app-usage events to a tracking server as form posts, each on its own background thread and
 * only when a connectivity check passes. postApptracCall builds the form from several sources:
 * credentials from Constants.SHARED_PERSISTANCE, a hashed user id and the network operator code
 * from Utils, and the activity name. It adds device details on first download and page details for
 * usage. An "open" event stores the referenceId from the server's JSON reply in a static field,
 * and later "close" and "usage" events send it. An open must therefore complete before they carry
 * a real id.
 */
package net.daltario.android.library.trackapplibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.daltario.android.library.trackapplibrary.constants.Constants;
import net.daltario.mobile.andorid.apps.qrcode.net.NetConnectivity;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Apptrack {

    /**
     * Set only by a successful "open" reply and read by "close" and "usage" posts. It stays null
     * until then and is shared by every call in the process.
     */
    private static String referenceId = null;

    /**
     * Returns at once, and the post, its response and any failure are handled on the worker
     * thread. Callers get no result or exception from the network work.
     */
    public static void postApptracCall(Context context, String userActivity,
            boolean ifFirstDownload, String page, String pageItem) throws ParseException, IOException {
        // Verify Network
        if (NetConnectivity.checkConnectivity(context)) {
            // TODO :Handle network not there scenario
            new Thread(new Runnable() {
                public void run() {
                    try {

                        HttpParams httpParameters = new BasicHttpParams();
                        // Waits at most 10 * 1000 = 10,000 ms for data on the socket.
                        HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);
                        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

                        // getUserId returns null when MD5 is unavailable.
                        String userId = Utils.getUserId(context);
                        String operatorCode = Utils.getOperatorCode(context);

                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                        HttpPost httppost = new HttpPost(Constants.urlOfServer);
                        System.out.println("User Name : "+Constants.SHARED_PERSISTANCE.getUserName());
                        Log.d(Constants.TAG, userActivity);
                        Log.i(Constants.TAG, "Operator Code : "+operatorCode);
                        nameValuePairs.add(new BasicNameValuePair("username", Constants.SHARED_PERSISTANCE.getUserName()));
                        nameValuePairs.add(new BasicNameValuePair("password", Constants.SHARED_PERSISTANCE.getPassword()));
                        nameValuePairs.add(new BasicNameValuePair("pid", Constants.SHARED_PERSISTANCE.getProductId()));
                        nameValuePairs.add(new BasicNameValuePair("userid", userId));
                        nameValuePairs.add(new BasicNameValuePair("activity", userActivity));
                        nameValuePairs.add(new BasicNameValuePair("operatorCode", operatorCode));

                        if (ifFirstDownload) {
                            // getUserAgent below constructs a WebView, which needs a Looper on the
                            // calling thread. Each call runs on a new thread, so prepare runs once
                            // per thread.
                            Looper.prepare();
                            String userAgent = Utils.getUserAgent(context);
                            String manufacturer = Build.MANUFACTURER;
                            String model = Build.MODEL;
                            Log.i(Constants.TAG+" - User Agent : ", userAgent);
                            Log.i(Constants.TAG+" - Manufacturer : ", manufacturer);
                            Log.i(Constants.TAG+" - Device model : ", model);
                            nameValuePairs.add(new BasicNameValuePair("device", manufacturer));
                            nameValuePairs.add(new BasicNameValuePair("model", model));
                            nameValuePairs.add(new BasicNameValuePair("userAgent", userAgent));
                        }

                        // Activity names match ignoring case, and a close sent before any
                        // successful open carries a null referenceId.
                        if (userActivity.equalsIgnoreCase("close")) {
                            Log.i(Constants.TAG, "Exiting with referenceId : "+referenceId);
                            nameValuePairs.add(new BasicNameValuePair("referenceId", referenceId));
                        }

                        // Usage events carry the same referenceId plus the page and item the
                        // caller passed in.
                        if (userActivity.equalsIgnoreCase("usage")) {
                            Log.i(Constants.TAG, "Page : "+page);
                            Log.i(Constants.TAG, "PAge Item : "+pageItem);
                            nameValuePairs.add(new BasicNameValuePair("referenceId", referenceId));
                            nameValuePairs.add(new BasicNameValuePair("page", page));
                            nameValuePairs.add(new BasicNameValuePair("pageItem", pageItem));
                        }

                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        // Blocks this worker thread until the server answers or the timeout
                        // passes.
                        HttpResponse response = httpClient.execute(httppost);

                        String responseJson = EntityUtils.toString(response.getEntity());
                        Log.i(Constants.TAG+" - Trac Status code : ", response.getStatusLine().toString());
                        Log.i(Constants.TAG+" - Trac Response : ", responseJson);

                        // Only the open reply is parsed, and a reply without a referenceId string
                        // leaves the previous value in place.
                        if (userActivity.equalsIgnoreCase("open")) {
                            try {
                                JSONObject json = new JSONObject(responseJson);
                                referenceId = json.getString("referenceId");
                                Log.i(Constants.TAG, "Opening with referenceId : "+referenceId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
            }).start();
        }
    }

}
