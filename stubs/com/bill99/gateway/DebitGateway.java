// Stand-in for the payment gateway's debit side: the auth page where the payer confirms a merchant's signed
// auth request (the authorisation is held under its request id; "10", or "11" when the payer gave no bank
// account), the purchase form POST (a deal on a standing authorisation, kept in GatewayStore with the other
// orders; "success" or "error" and a code), and the void-auth GET (cancels the authorisation; the signed
// cancelbindresponse XML). The in-process query web services (BankDebitQueryServiceLocator,
// BankDebitBindQueryServiceLocator) answer from the same books; a deal is settled when first queried: "10"
// while its authorisation stands, "11" once that was cancelled. Signed with GatewayStore's key and rule.
package com.bill99.gateway;

import standin.HttpForm;

import com.bill99.seashell.domain.dto.bankdebit.BankDebitResult;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitRequest;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitResponse;
import com.bill99.seashell.domain.dto.bankdebitbind.BankDebitBindResult;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindRequest;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapperImpl;

public class DebitGateway implements HttpHandler {

	private static final Logger logger = Logger.getLogger(DebitGateway.class);

	/** The signed fields of each message, in signing order. */
	private static final List<String> AUTH_REQUEST = names("inputCharset pageUrl bgUrl version language signType onceOrNot"
			+ " payerName payerContactType payerContact payerMobile idType payerId payerBankId payerBankAcctId merchantAcctId"
			+ " requestId requestTime productName debitAmount debitCycle debitStartTime debitEndTime debitCancelAllowed ext1");
	private static final List<String> AUTH_RESULT = names("merchantAcctId requestId ext1 dealTime dealResult debitProtocolId fee errCode");
	private static final List<String> BIND_QUERY = names("inputCharset version signType merchantAcctId queryType requestId");
	private static final List<String> BIND_ANSWER = names("version signType merchantAcctId errCode");
	private static final List<String> BIND_RESULT = names("requestId requestTime productName productId ext1 ext2 dealTime dealResult debitProtocolId");
	private static final List<String> VOID_REQUEST = names("inputCharset version language signType submitTime merchantAcctId debitProtocolId ext1");
	private static final List<String> VOID_RESULT = names("merchantAcctId version signType cancelTime debitProtocolId ext1 ext2 cancelResult errCode");
	/** The purchase form and the deal query. */
	private static final List<String> PURCHASE = names("inputCharset pageUrl bgUrl version signType merchantAcctId debitProtocolId queryType"
			+ " orderId orderAmount orderTime productName ext1 ext2");
	private static final List<String> DEAL_RESULT = names("orderId orderAmount dealId bankDealId dealTime dealResult fee");

	/** merchantAcctId|requestId: the authorisation's fields; cancelTime once cancelled. */
	private static final Map<String, Map<String, String>> auths = new ConcurrentHashMap<String, Map<String, String>>();

	private static final AtomicLong ids = new AtomicLong(6000000L);

	private HttpServer server;

	private String path;

	public void start() {
		server.createContext(path, this);
	}

	/** path/auth (POST), path/purchase (POST), path/voidAuth (GET) */
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = HttpForm.read(exchange);
		String page = exchange.getRequestURI().getPath().substring(path.length());
		String answer = "/auth".equals(page) ? authorise(form) : "/purchase".equals(page) ? purchase(form) : voidAuth(form);
		logger.info("debit " + page + " of " + form.get("merchantAcctId") + " -> " + answer);
		HttpForm.reply(exchange, 200, "text/plain; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	/** The auth page: the held authorisation's result as the signed, form-encoded fields the merchant's bgUrl is told. */
	private String authorise(Map<String, String> form) throws IOException {
		if (!GatewayStore.sign(form, AUTH_REQUEST).equals(form.get("signMsg"))) {
			return "error 10001";
		}
		Map<String, String> auth = auths.computeIfAbsent(form.get("merchantAcctId") + "|" + form.get("requestId"), k -> {
			Map<String, String> a = pick(form, "merchantAcctId requestId requestTime productName ext1");
			boolean account = !blank(form.get("payerBankAcctId"));
			a.put("dealTime", now());
			a.put("dealResult", account ? "10" : "11");
			a.put("debitProtocolId", account ? "DP" + ids.incrementAndGet() : "");
			a.put("errCode", account ? "" : "20001");
			return a;
		});
		Map<String, String> result = pick(auth, String.join(" ", AUTH_RESULT));
		result.put("signMsg", GatewayStore.sign(result, AUTH_RESULT));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> f : result.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(URLEncoder.encode(f.getValue(), "UTF-8"));
		}
		return body.toString();
	}

	private String purchase(Map<String, String> form) {
		if (!GatewayStore.sign(form, PURCHASE).equals(form.get("signMsg"))) {
			return "error 10001";
		}
		if (standing(form.get("merchantAcctId"), form.get("debitProtocolId")) == null) {
			return "error 10002";
		}
		Map<String, String> deal = pick(form, "merchantAcctId debitProtocolId orderId orderAmount");
		deal.put("dealResult", "00");
		return GatewayStore.add(deal) ? "success" : "error 10003";
	}

	private String voidAuth(Map<String, String> query) {
		Map<String, String> answer = pick(query, "merchantAcctId version signType debitProtocolId ext1 ext2");
		answer.put("cancelTime", now());
		Map<String, String> auth = standing(query.get("merchantAcctId"), query.get("debitProtocolId"));
		if (!GatewayStore.sign(query, VOID_REQUEST).equals(query.get("signMsg"))) {
			answer.put("cancelResult", "01");
			answer.put("errCode", "40001");
		} else if (auth == null) {
			answer.put("cancelResult", "11");
			answer.put("errCode", "40002");
		} else {
			auth.put("cancelTime", answer.get("cancelTime"));
			answer.put("cancelResult", "10");
		}
		answer.put("signMsg", GatewayStore.sign(answer, VOID_RESULT));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><cancelbindresponse>");
		for (String name : names("merchantAcctId version signType cancelTime debitProtocolId ext1 ext2 cancelResult errCode signMsg")) {
			if (answer.get(name) != null) {
				xml.append('<').append(name).append('>').append(answer.get(name)).append("</").append(name).append('>');
			}
		}
		return xml.append("</cancelbindresponse>").toString();
	}

	/** The binding query web service: the authorisation held for the request id, signed. */
	public static QueryBankDebitBindResponse bindQuery(QueryBankDebitBindRequest request) {
		QueryBankDebitBindResponse response = new QueryBankDebitBindResponse();
		response.setMerchantAcctId(request.getMerchantAcctId());
		response.setVersion(request.getVersion());
		response.setSignType(request.getSignType());
		Map<String, String> auth = auths.get(request.getMerchantAcctId() + "|" + request.getRequestId());
		response.setBankDebitBindResults(new BankDebitBindResult[0]);
		if (!GatewayStore.sign(fields(request), BIND_QUERY).equals(request.getSignMsg())) {
			response.setErrCode("50001");
		} else if (auth == null) {
			response.setErrCode("50002");
		} else {
			BankDebitBindResult result = new BankDebitBindResult();
			new BeanWrapperImpl(result).setPropertyValues(pick(auth, String.join(" ", BIND_RESULT)));
			result.setSignInfo(GatewayStore.sign(auth, BIND_RESULT));
			response.setBankDebitBindResults(new BankDebitBindResult[] { result });
		}
		response.setSignMsg(GatewayStore.sign(fields(response), BIND_ANSWER));
		return response;
	}

	/** The deal query web service: the deal of the order id, settled when first asked for, signed. */
	public static QueryBankDebitResponse query(QueryBankDebitRequest request) {
		QueryBankDebitResponse response = new QueryBankDebitResponse();
		Map<String, String> deal = GatewayStore.find(request.getMerchantAcctId(), request.getOrderId());
		response.setBankDebitResults(new BankDebitResult[0]);
		if (!GatewayStore.sign(fields(request), PURCHASE).equals(request.getSignMsg())) {
			response.setErrCode("60001");
		} else if (deal == null || deal.get("dealResult") == null) {
			response.setErrCode("60002");
		} else {
			synchronized (deal) {
				if ("00".equals(deal.get("dealResult"))) {
					deal.put("dealResult", standing(deal.get("merchantAcctId"), deal.get("debitProtocolId")) != null ? "10" : "11");
					deal.put("dealId", "D" + ids.incrementAndGet());
					deal.put("bankDealId", "B" + ids.incrementAndGet());
					deal.put("dealTime", now());
				}
			}
			BankDebitResult result = new BankDebitResult();
			new BeanWrapperImpl(result).setPropertyValues(pick(deal, String.join(" ", DEAL_RESULT)));
			result.setSignInfo(GatewayStore.sign(deal, DEAL_RESULT));
			response.setBankDebitResults(new BankDebitResult[] { result });
		}
		return response;
	}

	/** The merchant's successful, not cancelled authorisation with this protocol id. */
	private static Map<String, String> standing(String merchantAcctId, String debitProtocolId) {
		for (Map<String, String> a : auths.values()) {
			if (a.get("merchantAcctId").equals(merchantAcctId) && a.get("debitProtocolId").equals(debitProtocolId)
					&& "10".equals(a.get("dealResult")) && a.get("cancelTime") == null) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, String> fields(Object bean) {
		Map<String, String> fields = new HashMap<String, String>();
		BeanWrapperImpl w = new BeanWrapperImpl(bean);
		for (PropertyDescriptor pd : w.getPropertyDescriptors()) {
			if (pd.getPropertyType() == String.class) {
				fields.put(pd.getName(), (String) w.getPropertyValue(pd.getName()));
			}
		}
		return fields;
	}

	private static Map<String, String> pick(Map<String, String> from, String names) {
		Map<String, String> picked = new LinkedHashMap<String, String>();
		for (String name : names(names)) {
			if (from.get(name) != null) {
				picked.put(name, from.get(name));
			}
		}
		return picked;
	}

	private static List<String> names(String names) {
		return Arrays.asList(names.split(" "));
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public void setServer(HttpServer server) {
		this.server = server;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
