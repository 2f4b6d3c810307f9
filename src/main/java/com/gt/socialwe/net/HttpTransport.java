/*
 * Each post call numbers the request and starts a new thread. That thread POSTs the bytes as an
 * octet stream and hands the reply to the callback as onData with that number, or calls advance if
 * the request threw. A non-200 status is not an exception, so onData then gets null. close clears
 * the callback, so replies still in flight are dropped, while their threads run on.
 */
package com.gt.socialwe.net;

import com.gt.socialwe.DeviceId;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a body to a URL on its own thread and hands the reply to the
 * callback.
 */
public class HttpTransport {

	private NetCallback callback = null;

	/**
	 * Starts at 0, so the first post returns 1; it only grows, under the instance lock that post
	 * takes.
	 */
	private int requestNo = 0;

	public void setCallback(NetCallback callback) {
		this.callback = callback;
	}

	/**
	 * Posts the body off the calling thread.
	 * 
	 * @return the number of this request, passed back with its reply
	 */
	public synchronized int post(final String url, final byte[] data) {
		final int reqNo = ++requestNo;
		new Thread() {
			public void run() {
				byte[] bytes = null;
				try {
					bytes = getNetDataPost(url, data);
				} catch (Exception e) {
					// The callback is read once into a local, so a close between the null check
					// and the call cannot lead to a call on null.
					NetCallback cb = callback;
					if (cb != null) {
						cb.advance();
					}
					return;
				}
				NetCallback cb = callback;
				if (cb != null) {
					cb.onData(reqNo, bytes);
				}
			}
		}.start();
		return reqNo;
	}

	public void close() {
		callback = null;
	}

	/**
	 * Returns null for any status other than 200.
	 */
	private byte[] getNetDataPost(String urlpath, byte[] data) throws Exception {
		byte[] bytes = null;
		InputStream responseStream = null;
		HttpURLConnection httpConn = null;
		try {
			URL url = new URL(urlpath);
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			httpConn.setUseCaches(false);
			httpConn.setRequestMethod("POST");
			// Times are in milliseconds: 5 s to connect and 3 s between reads. Running out throws,
			// which ends in advance.
			httpConn.setReadTimeout(3000);
			httpConn.setConnectTimeout(5000);
			// Null data throws here and so also ends in advance.
			httpConn.setRequestProperty("Content-length", "" + data.length);
			httpConn.setRequestProperty("Content-Type", "application/octet-stream");
			httpConn.setRequestProperty("Connection", "Keep-Alive");
			httpConn.setRequestProperty("Charset", "UTF-8");
			OutputStream outputStream = httpConn.getOutputStream();
			outputStream.write(data);
			outputStream.close();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				responseStream = httpConn.getInputStream();
				bytes = DeviceId.readStream(responseStream);
			}
		} finally {
			try {
				if (responseStream != null) {
					responseStream.close();
				}
				if (httpConn != null) {
					httpConn.disconnect();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return bytes;
	}
}
