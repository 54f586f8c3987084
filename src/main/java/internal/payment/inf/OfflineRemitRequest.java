/*
 * Carries what a caller submits to start an offline remittance: source system, source id, merchant
 * account, order id, amount, remittance type and code.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 线下汇款请求; remitCode 由服务加上前缀和来源系统代码.
 */
public class OfflineRemitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sourceSystemId;
	/**
	 * sourceSystemId and sourceId are separate fields; only sourceSystemId has a column in
	 * OfflineRemit.
	 */
	private String sourceId;
	private String merchantAcctId;
	private String orderId;
	/**
	 * No scale is enforced here; the OfflineRemit column keeps two decimal places.
	 */
	private BigDecimal orderAmount;
	private String remitType;
	private String remitCode;

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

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

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getRemitType() {
		return remitType;
	}

	public void setRemitType(String remitType) {
		this.remitType = remitType;
	}

	public String getRemitCode() {
		return remitCode;
	}

	public void setRemitCode(String remitCode) {
		this.remitCode = remitCode;
	}
}
