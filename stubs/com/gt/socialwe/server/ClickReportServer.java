/*
 * Stand-in for the click-report server that the game's link button posts to (fixed address
 * http://203.0.113.10:8057/web/gamewe.do in GameActivity), on 127.0.0.1 at a free port. Point
 * the game at it with -Dclickreport.server=<url()>. It reads the request as GameActivity writes
 * it (UTF key, UTF secret, UTF game id, int user id, int count), adds the count to the game's
 * clicks kept in memory, and answers status 1 and a UTF text; a request it cannot read gets 0.
 */
package com.gt.socialwe.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class ClickReportServer {

	private final HttpServer server;
	private final Map<String, Integer> clicks = new HashMap<String, Integer>();

	public ClickReportServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/web/gamewe.do", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/web/gamewe.do";
	}

	public synchronized int clicks(String gameId) {
		Integer n = clicks.get(gameId);
		return n == null ? 0 : n;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte status = 1;
		String text;
		try {
			DataInputStream in = new DataInputStream(exchange.getRequestBody());
			in.readUTF();
			in.readUTF();
			String gameId = in.readUTF();
			int userId = in.readInt();
			int count = in.readInt();
			synchronized (this) {
				clicks.put(gameId, clicks(gameId) + count);
				text = gameId + ": " + clicks(gameId) + " clicks, last from user " + userId;
			}
		} catch (IOException e) {
			status = 0;
			text = "unreadable request";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		out.writeUTF(text);
		exchange.sendResponseHeaders(200, bytes.size());
		OutputStream body = exchange.getResponseBody();
		body.write(bytes.toByteArray());
		body.close();
	}
}
