// Stand-in for the payment gateway's bank-debit query web service: the query of a debit deal by order id.
package com.bill99.seashell.domain.dto.bankdebit;

import java.io.Serializable;

public class QueryBankDebitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputCharset;
	private String version;
	private String signType;
	private String merchantAcctId;
	private String queryType;
	private String orderId;
	private String signMsg;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
