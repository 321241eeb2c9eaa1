// Stand-in for the utility-soap service (not rebuilt here) on 127.0.0.1: getGameMonetizationLock answers
// from the games data file (gameId=lock,adId,gaId), an unknown game with a fault; calls are recorded and printed.
package example.apps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Node;

public class UtilitySoap {
	public final List<String> calls = new CopyOnWriteArrayList<>();
	public final Properties games = new Properties();
	private final HttpServer server;

	public UtilitySoap(String gamesFile) throws IOException {
		games.load(new FileReader(gamesFile));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/services/utility-soap", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			Node call = SoapEnvelope.body(exchange.getRequestBody()).getFirstChild();
			Map<String, String> args = new LinkedHashMap<>();
			for (Node arg = call.getFirstChild(); arg != null; arg = arg.getNextSibling()) {
				args.put(arg.getLocalName(), arg.getTextContent());
			}
			String method = call.getLocalName();
			calls.add(method + " " + args);
			System.out.println("utility-soap: " + method + " " + args);
			reply = method.equals("getGameMonetizationLock") ? games.getProperty(args.get("gameId")) : "1";
			if (reply == null) {
				throw new IllegalArgumentException("unknown game " + args.get("gameId"));
			}
			reply = "<" + method + "Response><return>" + reply + "</return></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<v:Fault><faultcode>v:Client</faultcode><faultstring>" + e.getMessage() + "</faultstring></v:Fault>";
		}
		byte[] bytes = ("<v:Envelope xmlns:v=\"" + SoapEnvelope.ENV + "\"><v:Body>" + reply + "</v:Body></v:Envelope>").getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
