/*
 * Adds one merchant id string to the inherited BankPaymentResponse fields and changes nothing
 * else.
 */
package internal.batchpay.inf;

import internal.payment.inf.BankPaymentResponse;

/**
 * 批次付款结果，在付款结果之外带商户号
 */
public class BankBatchPaymentResponse extends BankPaymentResponse {
	private static final long serialVersionUID = 1L;
	//商户号
	private String merchantId;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
