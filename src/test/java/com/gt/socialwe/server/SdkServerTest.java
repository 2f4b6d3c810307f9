package com.gt.socialwe.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gt.socialwe.AppConfig;
import com.gt.socialwe.NetClient;
import com.gt.socialwe.protocol.Packet;
import com.gt.socialwe.protocol.PacketEncoder;
import com.gt.socialwe.protocol.ResponseListener;
import com.gt.socialwe.protocol.response.LoginResponse;
import com.gt.socialwe.protocol.response.RegisterResponse;
import com.gt.socialwe.protocol.response.TopPlayersResponse;
import com.gt.socialwe.protocol.response.UploadScoreResponse;

import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {

	private SdkServer server;

	private final BlockingQueue replies = new ArrayBlockingQueue(8);

	@Before
	public void setUp() throws Exception {
		server = SdkServer.start();
		AppConfig.serverHost = server.getAddress();
		NetClient.getInstance().setListener((ResponseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ResponseListener.class }, (proxy, method, args) -> {
					replies.add(args[1]);
					return Boolean.TRUE;
				}));
	}

	@After
	public void tearDown() {
		NetClient.getInstance().close();
		server.stop();
	}

	private Object send(int type, byte[] body) throws InterruptedException {
		Vector packets = new Vector();
		packets.add(new Packet((short) type, body));
		NetClient.getInstance().send(PacketEncoder.encode(packets), false);
		return replies.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void loginAnswersForTheRegisteredAccountAndRefusesAWrongPassword() throws Exception {
		RegisterResponse registered = (RegisterResponse) send(2, PacketEncoder.buildRegister("ann@example.com", "secret", "ann"));
		assertTrue(registered.userId > 0);

		LoginResponse login = (LoginResponse) send(1, PacketEncoder.buildLogin("ann", "secret"));
		assertEquals(registered.userId, login.userId);
		assertEquals("ann", login.name);
		assertEquals("ann@example.com", login.email);

		LoginResponse refused = (LoginResponse) send(1, PacketEncoder.buildLogin("ann", "guess"));
		assertTrue(refused.userId < 0);
		assertTrue(refused.icon.length() > 0);
	}

	@Test
	public void anUploadedScoreIsInTheTopPlayersList() throws Exception {
		int userId = ((RegisterResponse) send(2, PacketEncoder.buildRegister("bob@example.com", "pw", "bob"))).userId;
		UploadScoreResponse uploaded = (UploadScoreResponse) send(13, PacketEncoder.buildUploadScore(userId, "1001", "1", 420, "420 points"));
		assertTrue(uploaded.result >= 0);

		TopPlayersResponse top = (TopPlayersResponse) send(11,
				PacketEncoder.buildGameScoreExt(userId, userId, "1001", (byte) 1, "1", (byte) 0, 1, 20));
		assertEquals(1, top.count);
		assertEquals(Integer.valueOf(userId), top.userIds.get(0));
		assertEquals("bob", top.names.get(0));
		assertEquals("420 points", top.values.get(0));
	}
}
