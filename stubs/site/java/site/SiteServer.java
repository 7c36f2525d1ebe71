/*
 * Stand-in for the two Hukamnama web sites, which can't be reached here: a small HTTP server on
 * 127.0.0.1 that answers GET with the file ROOT/<Host header>/<path>, and 404 when there is none.
 * The app's URLs stay as written; start() points the JVM's http.proxyHost and http.proxyPort at
 * this server, so java.net.URL sends it each request with the absolute URL and the Host header.
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SiteServer {

	private final HttpServer server;

	private SiteServer(File root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> answer(exchange, root));
		server.start();
	}

	/** Serves root and makes this JVM's plain HTTP requests go through it. */
	public static SiteServer start(File root) throws IOException {
		SiteServer site = new SiteServer(root);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.server.getAddress().getPort()));
		return site;
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void answer(HttpExchange exchange, File root) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		File file = new File(new File(root, host), exchange.getRequestURI().getPath());
		boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile();
		System.out.println("Site stand-in: GET " + host + exchange.getRequestURI().getPath() + (found ? "" : " 404"));
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
