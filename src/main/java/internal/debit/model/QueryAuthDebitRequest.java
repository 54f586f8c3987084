/*
 * Holds the parameters of a query on the result of opening a debit authorization: charset,
 * version, signature type, merchant account, query type and request id. Each is a plain string
 * with a getter and setter and no checks, so null or empty values pass through unchanged.
 */
package internal.debit.model;

import java.io.Serializable;

/**
 * 代扣开通结果查询请求
 */
public class QueryAuthDebitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputCharset;
	private String version;
	private String signType;
	private String merchantAcctId;
	private String queryType;
	/**
	 * requestId is stored as given; nothing here checks that it is unique or well-formed.
	 */
	private String requestId;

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

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
