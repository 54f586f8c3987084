// Stand-in for the gateway's offline query DTO: the query; orderIds is a comma-separated list.
package com.bill99.seashell.domain.dto.apiquery.gateway.offline;

import java.io.Serializable;

public class OfflineQueryRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String requestId;
	private String merchantAcctId;
	private String orderIds;
	private String version;
	private String signMsg;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getOrderIds() {
		return orderIds;
	}

	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
