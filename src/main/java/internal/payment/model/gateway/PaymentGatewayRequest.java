/*
 * A plain serializable bean, not a persistent entity, that carries the fields of a remittance form
 * sent to the payment gateway. Every property is a String, so callers must format values such as
 * the amount and the time into the gateway's text form before setting them. Nothing here checks or
 * converts those values. Because the property names double as form field names, renaming a getter
 * and setter pair changes the field the gateway receives.
 */
package internal.payment.model.gateway;

import java.io.Serializable;

/**
 * 提交到付款网关的汇款表单, 属性名即表单字段名; orderAmount 单位为分, orderTime 格式 yyyyMMddHHmmss.
 */
public class PaymentGatewayRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputCharset;
	private String pageUrl;
	private String bgUrl;
	private String version;
	private String language;
	private String signType;
	private String merchantAcctId;
	private String payerContactType;
	private String payerContact;
	private String orderId;
	/**
	 * The amount is whole fen written as a decimal string with no point: 12.34 yuan is set as
	 * "1234", and 0.05 yuan as "5".
	 */
	private String orderAmount;
	/**
	 * The time is fourteen digits, year through second, with no separators; for example, a time of
	 * 09:05:03 ends the string with "090503".
	 */
	private String orderTime;
	private String payType;
	private String submitType;
	private String remitType;
	private String remitCode;
	private String platformId;
	private String platformSignType;
	private String platformUrl;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getPayerContactType() {
		return payerContactType;
	}

	public void setPayerContactType(String payerContactType) {
		this.payerContactType = payerContactType;
	}

	public String getPayerContact() {
		return payerContact;
	}

	public void setPayerContact(String payerContact) {
		this.payerContact = payerContact;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	/**
	 * The setter stores the string as given; a value like "12.34" is not converted to fen here.
	 */
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * The setter takes already formatted text; no Date parsing or format check happens here.
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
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

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getPlatformSignType() {
		return platformSignType;
	}

	public void setPlatformSignType(String platformSignType) {
		this.platformSignType = platformSignType;
	}

	public String getPlatformUrl() {
		return platformUrl;
	}

	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}
}
