/*
 * Supplies device details for the tracking posts: a hashed user id, the WebView user agent and the
 * network operator code, each read through the given Context.
 */
package net.daltario.android.library.trackapplibrary.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.daltario.android.library.trackapplibrary.constants.Constants;

import org.apache.commons.codec.binary.Hex;

public class Utils {

    /**
     * Hashes the device id joined to Constants.TAG with MD5 and hex-encodes the 16 digest bytes
     * into 32 characters. Returns null if MD5 is unavailable.
     */
    public static String getUserId(Context context) {
        String md5 = null;
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device id becomes the text "null" through string concatenation, which gives
            // one fixed hash for such devices.
            imei = telephonyManager.getDeviceId() + "_" + Constants.TAG;
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(imei.getBytes());
            byte[] bytes = digester.digest();
            md5 = new String(Hex.encodeHex(bytes));
            Log.i(Constants.TAG,"User id retrieved : "+md5);
        } catch (NoSuchAlgorithmException e) {
            Log.e("UserIdentification", "Error getting md5 for identifyKey, error:" + e.getMessage());
        }
        return md5;
    }

    /**
     * Creates a throwaway WebView only to read its default user agent, then destroys it, so the
     * calling thread needs a Looper.
     */
    public static String getUserAgent(Context context) {
        WebView webPage = new WebView(context);
        String userAgent = webPage.getSettings().getUserAgentString();
        webPage.destroy();
        return userAgent;
    }

    public static String getOperatorCode(Context context) {
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the MCC and MNC digits of the registered network, or an empty
        // string when none is registered.
        return tel.getNetworkOperator();
    }

}
