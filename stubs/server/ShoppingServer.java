/*
 * Stand-in for Google's Shopping search API (www.googleapis.com/shopping/search/v1/public/products),
 * which ScanResult asks for a product by its code and which can't be had. An HTTPS server on port
 * 443 of loopback answers "restrictBy=gtin:<code>" from catalogue.tsv (gtin, title, description,
 * price, tab-separated) as items[0].product.title, .description and .inventories[0].price, and with
 * no items for an unknown code. The run maps www.googleapis.com to this machine (src/test/hosts)
 * and trusts the key store's certificate, which the build makes with keytool.
 * Start: java stubs/server/ShoppingServer.java [keystore] [catalogue]
 *        (target/stub.p12, password "changeit", and stubs/server/catalogue.tsv by default)
 */
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShoppingServer {

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "target/stub.p12", args.length > 1 ? args[1] : "stubs/server/catalogue.tsv");
		System.out.println("Shopping search stand-in listening on https://www.googleapis.com:443");
	}

	public static HttpsServer start(String keyStore, String catalogue) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(keyStore), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/shopping/search/v1/public/products", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			// Only the gtin filter is read; every other query parameter, such as the API key the
			// real service takes, is ignored.
			String code = query.substring(query.indexOf("restrictBy=gtin:") + "restrictBy=gtin:".length()).split("&")[0];
			String items = "";
			for (String line : Files.readAllLines(Paths.get(catalogue), StandardCharsets.UTF_8)) {
				String[] product = line.split("\t");
				if (product[0].equals(code)) {
					items = "{\"product\": {\"title\": " + quote(product[1]) + ", \"description\": " + quote(product[2])
							+ ", \"inventories\": [{\"price\": " + quote(product[3]) + "}]}}";
				}
			}
			byte[] body = ("{\"kind\": \"shopping#products\", \"items\": [" + items + "]}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
