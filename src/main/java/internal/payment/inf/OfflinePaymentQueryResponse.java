/*
 * Serializable reply to a batch offline remittance query; the setter keeps the caller's
 * string-to-string map without copying it.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.util.Map;

public class OfflinePaymentQueryResponse implements Serializable{
	/**
	 * 线下汇款状态查询响应
	 */
	private static final long serialVersionUID = 1L;

	private Map<String,String> offlineQueryResponse;

	public Map<String, String> getOfflineQueryResponse() {
		return offlineQueryResponse;
	}

	public void setOfflineQueryResponse(Map<String, String> offlineQueryResponse) {
		this.offlineQueryResponse = offlineQueryResponse;
	}
}
