// Stand-in for www.ic.example: serves a folder's files on localhost and points http.proxyHost/Port at it.
package ic;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class Site {
	public static HttpServer serve(String dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(dir, exchange.getRequestURI().getPath());
			boolean found = file.isFile();
			byte[] page = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}
}
