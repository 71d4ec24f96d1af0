/*
 * Reads settings from the twonlinepay.xml asset and POSTs forms to the pay server named there.
 * getValueFromAssetsByParamName opens and parses the asset again on each call. getAppSetBean loads
 * the channel settings into AppSetBean, and the request helpers need those settings before calling
 * post. post encodes the form, sends it on a new worker thread, and always ends by posting the
 * body, or null, to a main-thread Handler that calls the MyCallBack.
 */
package com.tw.FenreVex.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;

import com.tw.FenreVex.bean.AppSetBean;
import com.tw.FenreVex.callback.MyCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Tools {
	/** The asset that holds the channel's settings and the pay server's address. */
	public static final String CONFIG_FILE = "twonlinepay.xml";

	/** The text of the element paramName in an XML asset, or null when it has none. */
	public static String getValueFromAssetsByParamName(Context context, String fileName, String paramName) {
		// try-with-resources closes the asset stream on every path, including the early return.
		try (InputStream in = context.getAssets().open(fileName)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The first element with that name wins, at any depth in the document.
				if (event == XmlPullParser.START_TAG && paramName.equals(parser.getName())) {
					// nextText throws when the element has child elements; the catch below then
					// turns that into a null result.
					return parser.nextText().trim();
				}
			}
		} catch (IOException | XmlPullParserException e) {
			e.printStackTrace();
		}
		// A missing asset, malformed XML or an absent element all give null.
		return null;
	}

	/** Fills AppSetBean from twonlinepay.xml and keeps the game's account key. */
	public static void getAppSetBean(Context context, String accountKey) {
		// The element names chanelAppid and chanelAppkey are read as spelled, and the asset is
		// parsed three times here.
		AppSetBean.fill(accountKey, getValueFromAssetsByParamName(context, CONFIG_FILE, "channelId"),
				getValueFromAssetsByParamName(context, CONFIG_FILE, "chanelAppid"),
				getValueFromAssetsByParamName(context, CONFIG_FILE, "chanelAppkey"));
	}

	/**
	 * POSTs the form to the pay server's path on a worker thread. The answer body, or null when the
	 * call fails, reaches the callback on the main thread as a Message of that what.
	 */
	static void post(Context context, final String path, final Map<String, String> form, final int what,
			final MyCallBack callback) {
		// Read on the caller's thread before the worker starts. A missing serverUrl makes the URL
		// "null/order", which has no protocol, so new URL throws MalformedURLException, an
		// IOException, and the callback gets null.
		final String serverUrl = getValueFromAssetsByParamName(context, CONFIG_FILE, "serverUrl");
		// Bound to the main looper, so responseData always runs on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				callback.responseData(msg.obj);
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null unless a 200 answer body is read.
				String body = null;
				try {
					StringBuilder query = new StringBuilder();
					for (Map.Entry<String, String> field : form.entrySet()) {
						// Null values are sent as empty ones: appId "a b" with a null remark
						// encodes as appId=a+b&remark=.
						String value = field.getValue() == null ? "" : field.getValue();
						// The ampersand goes only between fields, and the fields keep the map's
						// iteration order.
						query.append(query.length() == 0 ? "" : "&").append(field.getKey()).append('=')
								.append(URLEncoder.encode(value, "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
					// Ten seconds each for connecting and for reading; a timeout surfaces as an
					// IOException, so the callback gets null.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					// Setting doOutput makes HttpURLConnection send a POST.
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(query.toString().getBytes("UTF-8"));
					}
					// Any other status leaves body null.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						try (InputStream in = connection.getInputStream()) {
							// The "\\A" delimiter reads the whole body as one token.
							body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Sent on every path, with what set to the caller's key, so the callback runs once
				// per post.
				handler.sendMessage(handler.obtainMessage(what, body));
			}
		}).start();
	}
}
