package com.gt.gamewe.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gt.gamewe.activity.GAMEwe;
import com.gt.socialwe.AppConfig;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.response.GameInfoResponse;
import com.gt.socialwe.protocol.response.GetServerResponse;
import com.gt.socialwe.protocol.response.UrlResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GWSDKTest {

	private HttpServer server;

	@After
	public void tearDown() {
		GWSDK.destroy();
		GWSDK.isInGamewe = false;
		System.clearProperty("gamewe.server");
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void openSwOpensGameweOnceInitsChainHasRun() throws Exception {
		delete(new File("/sdcard/gamewe"));
		// a server that knows one game, under the app key "key"
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String address = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/gamewe/game.do", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1) {
				body.write(ch);
			}
			Vector replies = new Vector();
			Vector requests = PacketEncoder.parse(body.toByteArray());
			for (int i = 0; i < requests.size(); i++) {
				Packet request = (Packet) requests.elementAt(i);
				Object[] values = PacketEncoder.readBody(request.getType(), request.getData());
				Object reply = null;
				if (request.getType() == 29) {
					GetServerResponse server = new GetServerResponse();
					server.serverUrl = address;
					reply = server;
				} else if (request.getType() == 24) {
					UrlResponse urls = new UrlResponse();
					urls.version = 1;
					reply = urls;
				} else if (request.getType() == 22) {
					GameInfoResponse game = new GameInfoResponse();
					game.result = "key".equals(values[0]) ? 0 : -1;
					game.message = "unknown game";
					game.gameId = "7";
					game.name = "Balance Ball";
					reply = game;
				}
				replies.add(new Packet(request.getType(), PacketEncoder.write(request.getType(), reply)));
			}
			byte[] out = PacketEncoder.encode(replies);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		System.setProperty("gamewe.server", address);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		GWSDK.init(activity, "key", "secret", "7", true, true, "test", false);
		// while init's chain runs, openSw opens nothing
		GWSDK.openSw();
		assertNull(shadowOf(activity).getNextStartedActivity());

		long end = System.currentTimeMillis() + 10000;
		while (GWSDK.Loading && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(GWSDK.Loading);
		assertEquals("Balance Ball", AppConfig.getGame().name);

		GWSDK.openSw();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GAMEwe.class.getName(), intent.getComponent().getClassName());
		assertTrue(GWSDK.isInGamewe);
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
		}
		file.delete();
	}
}
