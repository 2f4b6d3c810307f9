/*
 * Checks that HttpTransport reports a refused connection through NetCallback.advance and not
 * onData.
 */
package com.gt.socialwe.net;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HttpTransportTest {

	@Test
	public void aFailedConnectionAdvancesToTheNextServer() throws Exception {
		// Port 0 takes a free port; closing the socket leaves it with nothing listening, so the
		// connection is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		final BlockingQueue events = new ArrayBlockingQueue(2);
		HttpTransport transport = new HttpTransport();
		transport.setCallback(new NetCallback() {
			public void onData(int reqNo, byte[] data) {
				events.add("data");
			}

			public void advance() {
				events.add("advance");
			}
		});
		transport.post("http://127.0.0.1:" + port + "/gamewe/game.do", new byte[] { 0 });
		// Waits up to 10 s; the first event must be advance.
		assertEquals("advance", events.poll(10, TimeUnit.SECONDS));
	}
}
