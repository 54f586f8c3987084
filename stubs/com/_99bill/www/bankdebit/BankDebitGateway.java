// Stand-in for the payment gateway's bank-debit side: keeps in memory the authorisations payers confirmed,
// the debit deals merchants posted and their cancellations; serves the gateway's debit pages (auth page,
// purchase POST, void-auth GET) and the in-process query web services from that one store. Requests must
// carry the merchant's signature and answers are signed with the merchant's key: the upper-case MD5 of
// "name=value&" over the protocol's non-blank fields in order, then "key=<key>".
package com._99bill.www.bankdebit;

import java.beans.PropertyDescriptor;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.rpc.ServiceException;

import org.springframework.beans.BeanWrapperImpl;

import com.bill99.seashell.domain.dto.bankdebit.BankDebitResult;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitRequest;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitResponse;
import com.bill99.seashell.domain.dto.bankdebitbind.BankDebitBindResult;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindRequest;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindResponse;

import mas.base.MD5Util;

public class BankDebitGateway {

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

	private static volatile BankDebitGateway running;

	private Map<String, String> merchantKeys;
	/** merchantAcctId|requestId: the authorisation's fields; cancelTime once cancelled. */
	private final Map<String, Map<String, String>> auths = new ConcurrentHashMap<String, Map<String, String>>();
	/** merchantAcctId|orderId: the deal's fields. */
	private final Map<String, Map<String, String>> deals = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong ids = new AtomicLong();

	/** The running gateway, for a web service client pointed at a URL of it. */
	public static BankDebitGateway at(String address) throws ServiceException {
		try {
			new URL(address);
		} catch (MalformedURLException e) {
			throw new ServiceException("Bad endpoint address: " + address, e);
		}
		if (running == null) {
			throw new ServiceException("No gateway runs at " + address);
		}
		return running;
	}

	public void start() {
		running = this;
	}

	public void stop() {
		running = null;
	}

	/**
	 * The payer confirms the auth request on the gateway's page: "error 10001" for a bad signature, else the
	 * authorisation ("10", or "11" when the payer gave no bank account), held under its request id and answered
	 * as the signed result fields, form-encoded, that the merchant's bgUrl is told.
	 */
	public String authorise(Map<String, String> form) {
		String key = keyFor(form, AUTH_REQUEST);
		if (key == null) {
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
		result.put("signMsg", sign(result, AUTH_RESULT, key));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> f : result.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(encode(f.getValue()));
		}
		return body.toString();
	}

	/** The purchase form POST: "success" once the deal is kept, else "error" and the refusal's code. */
	public String purchase(Map<String, String> form) {
		String key = keyFor(form, PURCHASE);
		if (key == null) {
			return "error 10001";
		}
		if (standing(form.get("merchantAcctId"), form.get("debitProtocolId")) == null) {
			return "error 10002";
		}
		Map<String, String> deal = pick(form, "merchantAcctId debitProtocolId orderId orderAmount");
		deal.put("dealResult", "00");
		return deals.putIfAbsent(form.get("merchantAcctId") + "|" + form.get("orderId"), deal) == null ? "success" : "error 10003";
	}

	/** The void-auth GET: cancels a standing authorisation; answers the signed cancelbindresponse XML. */
	public String voidAuth(Map<String, String> query) {
		String key = merchantKeys.get(query.get("merchantAcctId"));
		Map<String, String> answer = pick(query, "merchantAcctId version signType debitProtocolId ext1 ext2");
		answer.put("cancelTime", now());
		Map<String, String> auth = standing(query.get("merchantAcctId"), query.get("debitProtocolId"));
		if (key == null || !sign(query, VOID_REQUEST, key).equals(query.get("signMsg"))) {
			answer.put("cancelResult", "01");
			answer.put("errCode", "40001");
		} else if (auth == null) {
			answer.put("cancelResult", "11");
			answer.put("errCode", "40002");
		} else {
			auth.put("cancelTime", answer.get("cancelTime"));
			answer.put("cancelResult", "10");
		}
		answer.put("signMsg", key == null ? "" : sign(answer, VOID_RESULT, key));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><cancelbindresponse>");
		for (String name : names("merchantAcctId version signType cancelTime debitProtocolId ext1 ext2 cancelResult errCode signMsg")) {
			if (answer.get(name) != null) {
				xml.append('<').append(name).append('>').append(answer.get(name)).append("</").append(name).append('>');
			}
		}
		return xml.append("</cancelbindresponse>").toString();
	}

	/** The binding query web service: the authorisation held for the request id, signed. */
	public QueryBankDebitBindResponse bindQuery(QueryBankDebitBindRequest request) throws RemoteException {
		Map<String, String> q = fields(request);
		String key = merchantKey(q);
		QueryBankDebitBindResponse response = new QueryBankDebitBindResponse();
		response.setMerchantAcctId(request.getMerchantAcctId());
		response.setVersion(request.getVersion());
		response.setSignType(request.getSignType());
		Map<String, String> auth = auths.get(request.getMerchantAcctId() + "|" + request.getRequestId());
		BankDebitBindResult[] results = new BankDebitBindResult[0];
		if (!sign(q, BIND_QUERY, key).equals(request.getSignMsg())) {
			response.setErrCode("50001");
		} else if (auth == null) {
			response.setErrCode("50002");
		} else {
			BankDebitBindResult result = new BankDebitBindResult();
			new BeanWrapperImpl(result).setPropertyValues(pick(auth, String.join(" ", BIND_RESULT)));
			result.setSignInfo(sign(auth, BIND_RESULT, key));
			results = new BankDebitBindResult[] { result };
		}
		response.setBankDebitBindResults(results);
		response.setSignMsg(sign(fields(response), BIND_ANSWER, key));
		return response;
	}

	/**
	 * The deal query web service: the deal of the order id, signed. A deal is settled when first asked for:
	 * "10" while its authorisation stands, "11" once that was cancelled.
	 */
	public QueryBankDebitResponse query(QueryBankDebitRequest request) throws RemoteException {
		Map<String, String> q = fields(request);
		String key = merchantKey(q);
		QueryBankDebitResponse response = new QueryBankDebitResponse();
		Map<String, String> deal = deals.get(request.getMerchantAcctId() + "|" + request.getOrderId());
		response.setBankDebitResults(new BankDebitResult[0]);
		if (!sign(q, PURCHASE, key).equals(request.getSignMsg())) {
			response.setErrCode("60001");
		} else if (deal == null) {
			response.setErrCode("60002");
		} else {
			synchronized (deal) {
				if ("00".equals(deal.get("dealResult"))) {
					boolean stands = standing(deal.get("merchantAcctId"), deal.get("debitProtocolId")) != null;
					deal.put("dealResult", stands ? "10" : "11");
					deal.put("dealId", "D" + ids.incrementAndGet());
					deal.put("bankDealId", "B" + ids.incrementAndGet());
					deal.put("dealTime", now());
				}
			}
			BankDebitResult result = new BankDebitResult();
			new BeanWrapperImpl(result).setPropertyValues(pick(deal, String.join(" ", DEAL_RESULT)));
			result.setSignInfo(sign(deal, DEAL_RESULT, key));
			response.setBankDebitResults(new BankDebitResult[] { result });
		}
		return response;
	}

	/** The merchant's key if the fields carry its good signature, else null. */
	private String keyFor(Map<String, String> fields, List<String> signed) {
		String key = merchantKeys.get(fields.get("merchantAcctId"));
		return key != null && sign(fields, signed, key).equals(fields.get("signMsg")) ? key : null;
	}

	/** A web service answers a merchant it does not know with a SOAP fault. */
	private String merchantKey(Map<String, String> fields) throws RemoteException {
		String key = merchantKeys.get(fields.get("merchantAcctId"));
		if (key == null) {
			throw new RemoteException("Unknown merchant " + fields.get("merchantAcctId"));
		}
		return key;
	}

	/** The merchant's successful, not cancelled authorisation with this protocol id. */
	private Map<String, String> standing(String merchantAcctId, String debitProtocolId) {
		for (Map<String, String> a : auths.values()) {
			if (a.get("merchantAcctId").equals(merchantAcctId) && a.get("debitProtocolId").equals(debitProtocolId)
					&& "10".equals(a.get("dealResult")) && a.get("cancelTime") == null) {
				return a;
			}
		}
		return null;
	}

	private static String sign(Map<String, String> fields, List<String> signed, String key) {
		StringBuilder text = new StringBuilder();
		for (String name : signed) {
			if (!blank(fields.get(name))) {
				text.append(name).append('=').append(fields.get(name)).append('&');
			}
		}
		return MD5Util.getMD5Hex(text.append("key=").append(key).toString()).toUpperCase();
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

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setMerchantKeys(Map<String, String> merchantKeys) {
		this.merchantKeys = merchantKeys;
	}
}
