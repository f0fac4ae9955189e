/*
 * Stand-in for the TrackApps tracking server that Apptrack posts to (Constants.urlOfServer), which
 * can't be had. It reads each form post as one event, answers an "open" with
 * {"referenceId": "<a new id>"}, and keeps every event with its fields (and the reply it gave);
 * a GET lists them, one event a line.
 * Start: java stubs/server/TrackingServer.java [port]   (8089 by default, on loopback)
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {

	public static final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Tracking stand-in listening on " + (args.length > 0 ? args[0] : "8089"));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String reply = "";
			if ("POST".equals(exchange.getRequestMethod())) {
				Map<String, String> event = new LinkedHashMap<>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] field = pair.split("=", 2);
					event.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
							field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : null);
				}
				if ("open".equalsIgnoreCase(event.get("activity"))) {
					reply = "{\"referenceId\": \"" + UUID.randomUUID() + "\"}";
					event.put("reply", reply);
				}
				events.add(event);
			} else {
				for (Map<String, String> event : events) {
					reply += event + "\n";
				}
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
