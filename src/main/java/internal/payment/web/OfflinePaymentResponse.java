/*
 * A bean for the remittance result that the payment gateway calls back with. It holds the order
 * and deal identifiers, the amounts and times, the result and error codes, and the platform's
 * signature. Every field is a String, so the values stay exactly as received.
 */
package internal.payment.web;

import java.io.Serializable;

/**
 * 付款网关回调的汇款结果 (payResult 10 成功); 金额保持原文, 按收到的值验签.
 */
public class OfflinePaymentResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantAcctId;
	private String orderId;
	private String orderTime;
	/**
	 * Keep both amounts as the received text: turning "0100" into a number and back gives "100",
	 * which would no longer match what was signed.
	 */
	private String orderAmount;
	private String payAmount;
	private String dealId;
	private String dealTime;
	/**
	 * The result is a string code, so compare it with equals rather than parsing it.
	 */
	private String payResult;
	private String errCode;
	/**
	 * This is the signature to check against the other fields exactly as they were received.
	 */
	private String platformSignMsg;

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getPlatformSignMsg() {
		return platformSignMsg;
	}

	public void setPlatformSignMsg(String platformSignMsg) {
		this.platformSignMsg = platformSignMsg;
	}
}
