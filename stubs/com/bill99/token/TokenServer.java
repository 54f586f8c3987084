// Stand-in for the outside token server: over HTTP on this machine it checks the request's MD5 signature made
// with the shared key (fields joined as name=value by "&" in the protocol's order, blanks skipped), validates the
// token password against its token table, and answers result, errorCode and signContent signed by the same rule.
package com.bill99.token;

import standin.HttpForm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class TokenServer {
	/** errorCode: valid, wrong password, unknown token, bad signature */
	private static final String OK = "000", WRONG_PASSWORD = "101", UNKNOWN_TOKEN = "102", BAD_SIGN = "103";

	private static final String[] REQUEST_FIELDS = { "version", "charset", "requestor", "requestId", "tokenDn",
			"tokenPassword", "key" };
	private static final String[] RESPONSE_FIELDS = { "result", "errorCode", "key" };

	private int port;
	private String key;
	private Map<String, String> tokens;
	private HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> req = HttpForm.read(exchange);
		req.put("key", key);
		String charset = "2".equals(req.get("charset")) ? "GBK" : "3".equals(req.get("charset")) ? "GB2312" : "UTF-8";
		Map<String, String> resp = new HashMap<String, String>();
		String password = tokens.get(req.get("tokenDn"));
		resp.put("errorCode", !sign(REQUEST_FIELDS, req, charset).equalsIgnoreCase(req.get("signContent")) ? BAD_SIGN
				: password == null ? UNKNOWN_TOKEN : password.equals(req.get("tokenPassword")) ? OK : WRONG_PASSWORD);
		resp.put("result", OK.equals(resp.get("errorCode")) ? "1" : "0");
		resp.put("key", key);
		HttpForm.reply(exchange, 200, "text/plain; charset=UTF-8", ("result=" + resp.get("result") + "&errorCode="
				+ resp.get("errorCode") + "&signContent=" + sign(RESPONSE_FIELDS, resp, charset)).getBytes(StandardCharsets.UTF_8));
	}

	private static String sign(String[] fields, Map<String, String> values, String charset) {
		StringBuilder text = new StringBuilder();
		for (String name : fields) {
			String value = values.get(name);
			if (value != null && !value.trim().isEmpty()) {
				text.append(text.length() > 0 ? "&" : "").append(name).append('=').append(value);
			}
		}
		try {
			return DatatypeConverter.printHexBinary(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(charset)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTokens(Map<String, String> tokens) {
		this.tokens = tokens;
	}
}
