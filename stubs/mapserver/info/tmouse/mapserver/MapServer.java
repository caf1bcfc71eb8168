package info.tmouse.mapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN: the game's map server, which can't be had here. A small HTTP server on loopback that
 * serves the news and the map sets from its data folder and takes the game's events:
 * GET /motd gives motd.json; GET /mapsets lists the sets of mapsets/&lt;id&gt;.json as [{id, name}];
 * GET /mapsets/&lt;id&gt; gives that set, {id, name, maps: [{header, tiles}...]}; GET
 * /event?event=..&amp;label=..&amp;device=.. takes an event. Alone:
 * java stubs/mapserver/info/tmouse/mapserver/MapServer.java &lt;port&gt; &lt;dataDir&gt;
 */
public final class MapServer {

	/**
	 * The query of every event taken, in order.
	 */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*(\"[^\"]*\")");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Map server stand-in on http://localhost:" + args[0] + "/ serving " + args[1]);
	}

	/**
	 * Starts the server on the loopback port (0: a free one) over the data folder.
	 */
	public static HttpServer start(int port, final File dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, dataDir));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File dataDir) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(dataDir, path + ".json");
		String body = null;
		if (path.equals("/event")) {
			events.add(exchange.getRequestURI().getQuery());
			System.out.println("Event: " + exchange.getRequestURI().getQuery());
			body = "";
		} else if (path.equals("/mapsets")) {
			// The set's name is the first "name" of its file, before its maps.
			File[] files = new File(dataDir, "mapsets").listFiles();
			Arrays.sort(files);
			List<String> sets = new ArrayList<String>();
			for (File set : files) {
				Matcher name = NAME.matcher(read(set));
				name.find();
				sets.add("{\"id\":\"" + set.getName().replace(".json", "") + "\",\"name\":" + name.group(1) + "}");
			}
			body = "[" + String.join(",", sets) + "]";
		} else if (file.isFile()) {
			body = read(file);
		}
		byte[] bytes = (body == null ? "Not found" : body).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
