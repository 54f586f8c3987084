// Stand-in for the payment gateway's offline remit endpoint: takes the signed remit form post, refuses a bad
// signature (301), a repeated order id (302) or an amount that is not positive (303), keeps the order with its
// remit code and a new deal id, and answers the <res> XML (the amount in yuan). It also makes the gateway's
// signed result notice for an order (remitResult), as the gateway posts it to the program's callback page.
package com.bill99.gateway;

import standin.HttpForm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class RemitGateway implements HttpHandler {

	private static final Logger logger = Logger.getLogger(RemitGateway.class);

	private static final List<String> RES = Arrays.asList("merchantAcctId", "version", "language", "signType", "orderId",
			"orderTime", "orderAmount", "dealId", "dealTime", "remitType", "remitCode", "requestResult", "errCode");

	private final AtomicLong dealIds = new AtomicLong(8000000L);

	private HttpServer server;

	private String path;

	/** the fields the program signs in its remit post, in order */
	private List<String> requestParams;

	/** the fields of the result notice, in order */
	private List<String> responseParams;

	public void start() {
		server.createContext(path, this);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = HttpForm.read(exchange);
		Map<String, String> res = new HashMap<String, String>(form);
		String amount = form.get("orderAmount");
		if (!GatewayStore.sign(form, requestParams).equals(form.get("signMsg"))) {
			res.put("errCode", "301");
		} else if (amount == null || !amount.matches("\\d+") || new BigDecimal(amount).signum() <= 0) {
			res.put("errCode", "303");
		} else {
			form.put("dealId", String.valueOf(dealIds.incrementAndGet()));
			form.put("dealTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			if (GatewayStore.add(form)) {
				res.putAll(form);
				res.put("orderAmount", new BigDecimal(amount).movePointLeft(2).toPlainString());
			} else {
				res.put("errCode", "302");
			}
		}
		res.put("requestResult", res.get("errCode") == null ? "10" : "11");
		StringBuilder xml = new StringBuilder("<res>");
		for (String name : RES) {
			String value = res.get(name);
			if (value != null) {
				xml.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;"))
						.append("</").append(name).append('>');
			}
		}
		logger.info("remit order " + form.get("orderId") + " -> " + res.get("requestResult") + " " + res.get("errCode"));
		HttpForm.reply(exchange, 200, "text/xml; charset=UTF-8", xml.append("</res>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The signed result notice of a kept order: paid (payResult 10) when errCode is null, else failed (11). */
	public Map<String, String> remitResult(String merchantAcctId, String orderId, String errCode) {
		Map<String, String> order = GatewayStore.find(merchantAcctId, orderId);
		Map<String, String> notice = new LinkedHashMap<String, String>();
		for (String name : responseParams) {
			notice.put(name, order.get(name));
		}
		notice.put("payAmount", order.get("orderAmount"));
		notice.put("payResult", errCode == null ? "10" : "11");
		notice.put("errCode", errCode);
		notice.put("platformSignMsg", GatewayStore.sign(notice, responseParams));
		return notice;
	}

	public void setServer(HttpServer server) {
		this.server = server;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRequestParams(List<String> requestParams) {
		this.requestParams = requestParams;
	}

	public void setResponseParams(List<String> responseParams) {
		this.responseParams = responseParams;
	}
}
