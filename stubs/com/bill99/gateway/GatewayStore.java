// Stand-in for the payment gateway's books: the orders the gateway stand-in took and the key it shares with
// the program, in memory. Static, so that the in-process locators, which the program makes with new, reach
// them; the bean only sets the key.
package com.bill99.gateway;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mas.base.MD5Util;

public class GatewayStore {

	/** merchantAcctId|orderId -> the order's fields */
	private static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	private static volatile String key;

	/** Keeps the order under its merchantAcctId and orderId; false if that order id is taken. */
	public static boolean add(Map<String, String> order) {
		return orders.putIfAbsent(order.get("merchantAcctId") + "|" + order.get("orderId"), order) == null;
	}

	public static Map<String, String> find(String merchantAcctId, String orderId) {
		return orders.get(merchantAcctId + "|" + orderId);
	}

	public static String getKey() {
		return key;
	}

	/** The gateway's signature: upper-case MD5 of "name=value&" over the non-blank fields in order, then "key=K". */
	public static String sign(Map<String, String> fields, List<String> names) {
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			String value = fields.get(name);
			if (value != null && !value.trim().isEmpty()) {
				text.append(name).append('=').append(value).append('&');
			}
		}
		return MD5Util.getMD5Hex(text.append("key=").append(key).toString()).toUpperCase();
	}

	public void setKey(String key) {
		GatewayStore.key = key;
	}
}
