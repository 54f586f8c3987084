/*
 * Carries one deal from the array that queryDealForInner returns. It holds the merchant order id
 * and order id, deal begin and end dates as strings, amount and fee, status, a success flag with
 * failure cause, the query type and a mac. It is a plain Serializable bean with accessor methods
 * only.
 */
package internal.payment.seashell.innerapi;

import java.io.Serializable;

public class ApiQueryForInnerResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantOrderId = null;
	/**
	 * Dates are kept as strings, with no parsing or format check in this bean.
	 */
	private String dealBeginDate = null;
	private String dealEndDate = null;
	/**
	 * amount and dealFee have no initializer, so as long fields they start at 0.
	 */
	private long amount;
	private long dealFee;
	/**
	 * A free-form string. Test prints it for each returned deal.
	 */
	private String dealStatus = null;
	/**
	 * Defaults to false, so an entry whose flag is never set reads as unsuccessful.
	 */
	private boolean resultFlag = false;
	private String failureCause = null;
	private String queryType = null;
	private String orderId = null;
	private String mac = null;

	public String getDealBeginDate() {
		return dealBeginDate;
	}

	public String getDealEndDate() {
		return dealEndDate;
	}

	public long getDealFee() {
		return dealFee;
	}

	public String getDealStatus() {
		return dealStatus;
	}

	public boolean isResultFlag() {
		return resultFlag;
	}

	public String getFailureCause() {
		return failureCause;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setDealBeginDate(String dealBeginDate) {
		this.dealBeginDate = dealBeginDate;
	}

	public void setDealEndDate(String dealEndDate) {
		this.dealEndDate = dealEndDate;
	}

	public void setDealFee(long dealFee) {
		this.dealFee = dealFee;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}

	public void setResultFlag(boolean resultFlag) {
		this.resultFlag = resultFlag;
	}

	public void setFailureCause(String failureCause) {
		this.failureCause = failureCause;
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

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
