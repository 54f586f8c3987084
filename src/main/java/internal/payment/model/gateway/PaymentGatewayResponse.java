/*
 * Holds the payment result a gateway returns as an XML document with root element res, bound by
 * JAXB. Field access means JAXB fills the protected fields directly rather than through the
 * setters. propOrder fixes the order of the fourteen child elements. Every value, including the
 * times and the amount, stays a raw string, so parsing and signature checking are left to callers.
 */
package internal.payment.model.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 从付款通道返回的付款结果.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "merchantAcctId", "version", "language", "signType", "orderId", "orderTime",
		"orderAmount", "dealId", "dealTime", "remitType", "remitCode", "requestResult", "errCode", "signMsg" })
@XmlRootElement(name = "res")
public class PaymentGatewayResponse {

	// required = true on each element marks it mandatory in a generated schema. Plain
	// unmarshalling does not enforce this, so any field can still come back null when its element
	// is missing.
	@XmlElement(required = true)
	protected String merchantAcctId;
	@XmlElement(required = true)
	protected String version;
	@XmlElement(required = true)
	protected String language;
	@XmlElement(required = true)
	protected String signType;
	@XmlElement(required = true)
	protected String orderId;
	@XmlElement(required = true)
	protected String orderTime;
	@XmlElement(required = true)
	protected String orderAmount;
	@XmlElement(required = true)
	protected String dealId;
	@XmlElement(required = true)
	protected String dealTime;
	@XmlElement(required = true)
	protected String remitType;
	@XmlElement(required = true)
	protected String remitCode;
	@XmlElement(required = true)
	protected String requestResult;
	@XmlElement(required = true)
	protected String errCode;
	@XmlElement(required = true)
	protected String signMsg;

	/**
	 * 商家号.
	 */
	public String getMerchantAcctId() {
		return merchantAcctId;
	}
	public void setMerchantAcctId(String value) {
		this.merchantAcctId = value;
	}

	/**
	 * 版本号.
	 */
	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * 语言.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String value) {
		this.language = value;
	}

	/**
	 * 签名类型.
	 */
	public String getSignType() {
		return signType;
	}

	public void setSignType(String value) {
		this.signType = value;
	}

	/**
	 * 订单编号.
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String value) {
		this.orderId = value;
	}

	/**
	 * 订单时间 格式为yyyyMMddHHmmss.
	 */
	public String getOrderTime() {
		// Kept as unparsed text; callers convert it themselves using the pattern noted above.
		return orderTime;
	}

	public void setOrderTime(String value) {
		this.orderTime = value;
	}

	/**
	 * 订单金额 单位为分.
	 */
	public String getOrderAmount() {
		// The amount arrives as a string of cents and must be parsed before any arithmetic. For
		// example, "1050" parsed to a long and passed to Pay4InnerUtil.amtConvertor2BigDecimal
		// gives 10.50.
		return orderAmount;
	}

	public void setOrderAmount(String value) {
		this.orderAmount = value;
	}

	/**
	 * 快钱交易流水编号 数字串.
	 */
	public String getDealId() {
		return dealId;
	}

	public void setDealId(String value) {
		this.dealId = value;
	}

	/**
	 * 快钱交易时间 数字串.格式为yyyyMMddHHmmss
	 */
	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String value) {
		this.dealTime = value;
	}

	/**
	 * 付款类型.
	 */
	public String getRemitType() {
		return remitType;
	}

	public void setRemitType(String value) {
		this.remitType = value;
	}

	/**
	 * 付款流水号 数字串.
	 */
	public String getRemitCode() {
		return remitCode;
	}

	public void setRemitCode(String value) {
		this.remitCode = value;
	}

	/**
	 * 请求结果.
	 */
	public String getRequestResult() {
		// Returned as a raw string; this class attaches no meaning to its values.
		return requestResult;
	}

	public void setRequestResult(String value) {
		this.requestResult = value;
	}

	/**
	 * 错误代码.
	 */
	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String value) {
		this.errCode = value;
	}

	/**
	 * 签名信息.
	 */
	public String getSignMsg() {
		// Returned as received; this class does not verify it against the other fields.
		return signMsg;
	}

	public void setSignMsg(String value) {
		this.signMsg = value;
	}

}
