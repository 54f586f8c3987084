/*
 * Returns the state of an offline remittance: the request fields echoed back, plus response code
 * and message, error code, order time and the gateway deal id and time.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 线下汇款响应: remitResponseCode P 已受理, S 成功, F 失败, 68 超时.
 */
public class OfflineRemitResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sourceSystemId;
	/**
	 * OfflineRemit has no sourceId column, so a response filled only from a stored record leaves
	 * this null.
	 */
	private String sourceId;
	private String merchantAcctId;
	private String orderId;
	private BigDecimal orderAmount;
	private String remitType;
	private String remitCode;
	/**
	 * Named remitResponseCode here but responseCode in OfflineRemit, so a copy by property name
	 * between the two would not carry it.
	 */
	private String remitResponseCode;
	private String responseMessage;
	private String errorCode;
	/**
	 * The Date getters and setters pass the same mutable instance through, not a copy.
	 */
	private Date orderTime;
	private String dealId;
	private Date dealTime;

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

	public String getRemitResponseCode() {
		return remitResponseCode;
	}

	public void setRemitResponseCode(String remitResponseCode) {
		this.remitResponseCode = remitResponseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}
}
