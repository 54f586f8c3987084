// Stand-in for the outside member-balance query server: over HTTP on this machine it checks signMsg
// (lower-case MD5 of "memberCode=<code>&key=<key>") and answers the member's balance from its table in
// thousandths of the unit, or "errorCode=..." for a bad signature or an unknown member.
package com.bill99.seashell.member;

import standin.HttpForm;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import mas.base.MD5Util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MemberBalanceServer {
	private int port;
	private String key;
	private Map<String, BigDecimal> balances;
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
		String memberCode = req.get("memberCode");
		BigDecimal balance = balances.get(memberCode);
		String answer = !MD5Util.getMD5Hex("memberCode=" + memberCode + "&key=" + key).equals(req.get("signMsg"))
				? "errorCode=SIGN_ERROR" : balance == null ? "errorCode=MEMBER_NOT_EXIST"
						: balance.movePointRight(3).toBigInteger().toString();
		HttpForm.reply(exchange, 200, "text/plain; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setBalances(Map<String, BigDecimal> balances) {
		this.balances = balances;
	}
}
