package com.gt.socialwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.ResponseListener;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

	private HttpServer server;

	@After
	public void tearDown() {
		NetClient.getInstance().close();
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void loginRequestIsAnsweredAndDispatchedToComLogin() throws Exception {
		// a server that logs in "ann" with "secret" and refuses anything else
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gamewe/game.do", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				body.write(ch);
			}
			Packet request = (Packet) PacketEncoder.parse(body.toByteArray()).elementAt(0);
			Object[] values = PacketEncoder.readBody(request.getType(), request.getData());
			LoginResponse reply = new LoginResponse();
			reply.userId = "secret".equals(values[1]) ? 42 : -1;
			reply.name = (String) values[0];
			reply.icon = "swuhf.png";
			reply.expMax = 100;
			reply.sex = 2;
			Vector packets = new Vector();
			packets.add(new Packet((short) 1, PacketEncoder.write(1, reply)));
			byte[] out = PacketEncoder.encode(packets);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		AppConfig.serverHost = "127.0.0.1:" + server.getAddress().getPort();

		final BlockingQueue calls = new ArrayBlockingQueue(4);
		ResponseListener listener = (ResponseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ResponseListener.class }, (proxy, method, args) -> {
					calls.add(new Object[] { method.getName(), args[0], args[1] });
					return Boolean.TRUE;
				});
		NetClient.getInstance().setListener(listener);

		Vector packets = new Vector();
		packets.add(new Packet((short) 1, PacketEncoder.buildLogin("ann", "secret")));
		int reqNo = NetClient.getInstance().send(PacketEncoder.encode(packets), false);

		Object[] call = (Object[]) calls.poll(10, TimeUnit.SECONDS);
		assertEquals("comLogin", call[0]);
		assertEquals(reqNo, ((Integer) call[1]).intValue());
		LoginResponse response = (LoginResponse) call[2];
		assertEquals(42, response.userId);
		assertEquals("ann", response.name);
		assertEquals("swuhf.png", response.icon);
		assertEquals(100, response.expMax);
		assertEquals(2, response.sex);
		assertTrue(reqNo > 0);
	}
}
