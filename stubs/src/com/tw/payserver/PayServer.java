/*
 * Replacement for the pay server that the online SDK talks to (SendLoginUtil, GetOrderInfoUtil and
 * RecordTerminalByUserInfo in com.tw.FenreVex.tools), which this machine cannot reach: a small HTTP
 * server on localhost. It registers logins, answers orders from the goods file and records
 * terminals, in memory. Answers are {"code":"0000","content":"<JSON>"}, or another code and a msg.
 *
 * Start: java -cp target/classes com.tw.payserver.PayServer [port] [goods file]
 * The defaults, 18089 and stubs/goods.properties, match serverUrl in src/main/assets/twonlinepay.xml.
 */
package com.tw.payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class PayServer {
	private final HttpServer server;
	/** goodId=amount in yuan,good name */
	private final Properties goods = new Properties();
	/** "channelId/userName" of each registered player, and the id given to it */
	private final Map<String, String> players = new HashMap<String, String>();
	private final List<String> terminals = new ArrayList<String>();

	public PayServer(int port, Path goodsFile) throws IOException {
		try (Reader reader = Files.newBufferedReader(goodsFile, StandardCharsets.UTF_8)) {
			goods.load(reader);
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/login", handler("login"));
		server.createContext("/order", handler("order"));
		server.createContext("/terminal", handler("terminal"));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		new PayServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/goods.properties")).start();
		System.out.println("pay server on http://localhost:" + port);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private HttpHandler handler(final String path) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String answer;
				synchronized (PayServer.this) {
					answer = path.equals("login") ? login(form) : path.equals("order") ? order(form) : terminal(form);
				}
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		};
	}

	private String login(Map<String, String> form) {
		if (form.get("userName").isEmpty() || form.get("sessionId").isEmpty()) {
			return error("1001", "userName and sessionId are needed");
		}
		String player = form.get("channelId") + "/" + form.get("userName");
		String id = players.get(player);
		if (id == null) {
			id = String.valueOf(10001 + players.size());
			players.put(player, id);
		}
		return ok("{\"loginToken\":" + quote(UUID.randomUUID().toString()) + ",\"id\":" + quote(id) + "}");
	}

	private String order(Map<String, String> form) {
		String good = goods.getProperty(form.get("goodId"));
		if (good == null) {
			return error("2001", "unknown good " + form.get("goodId"));
		}
		String[] amountAndName = good.split(",", 2);
		return ok("{\"goodName\":" + quote(amountAndName[1]) + ",\"orderAmount\":" + quote(amountAndName[0]) + "}");
	}

	private String terminal(Map<String, String> form) {
		if (!players.containsValue(form.get("userId"))) {
			return error("3001", "unknown user " + form.get("userId"));
		}
		terminals.add(form.get("userId") + " " + form.get("terminal"));
		return ok("{}");
	}

	/** The form's fields; a field that was not sent is empty. */
	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>() {
			@Override
			public String get(Object key) {
				return getOrDefault(key, "");
			}
		};
		for (String field : body.split("&")) {
			String[] keyAndValue = field.split("=", 2);
			if (keyAndValue.length == 2) {
				form.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String ok(String content) {
		return "{\"code\":\"0000\",\"content\":" + quote(content) + "}";
	}

	private static String error(String code, String msg) {
		return "{\"code\":" + quote(code) + ",\"msg\":" + quote(msg) + "}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
