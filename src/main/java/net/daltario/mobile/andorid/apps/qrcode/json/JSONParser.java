/*
 * Fetches a URL into a single string. The \A delimiter makes Scanner's next token the whole
 * stream, decoded as UTF-8.
 */
package net.daltario.mobile.andorid.apps.qrcode.json;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class JSONParser {

	/**
	 * Returns the body of a GET of url; an HTTP error status throws.
	 */
	public static String getStringContent(String url) throws IOException {
		try (Scanner body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
			// An empty body has no token, so "" is returned. try-with-resources closes the stream
			// on both paths.
			return body.hasNext() ? body.next() : "";
		}
	}
}
