package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, on loopback: /push takes push registrations, /verify answers
 * payment verification with {"code":"0"} (not paid). Only a test's own setPaid makes it say paid.
 * Start: java -cp target/classes standin.GameServer PORT (0 for any).
 */
public class GameServer {
	/** Each form received, as "path?form". */
	public final List<String> received = new CopyOnWriteArrayList<>();
	private final HttpServer mServer;
	private volatile boolean mPaid;

	public GameServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/push", exchange -> answer(exchange, "{\"code\":\"1\"}"));
		mServer.createContext("/verify", exchange -> answer(exchange, "{\"code\":\"" + (mPaid ? 1 : 0) + "\"}"));
		mServer.start();
	}

	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public int port() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void answer(HttpExchange exchange, String body) throws IOException {
		String form = exchange.getRequestURI().getPath() + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		received.add(form);
		System.out.println("game server: " + form + " -> " + body);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("game server on port " + new GameServer(Integer.parseInt(args[0])).port());
	}
}
