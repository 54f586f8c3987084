/*
 * Form fields for opening a debit authorization, every one a String. Payer, bank account, merchant
 * and product fields parallel DebitProtocol columns, while time and amount fields stay text here
 * and the protocol stores them as Date and BigDecimal. signType and signMsg are carried with the
 * other fields; this class neither builds nor checks a signature.
 */
package internal.debit.model;

import java.io.Serializable;

/**
 * 代扣开通请求: 由付款人浏览器提交到网关
 */
public class AuthDebitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * inputCharset, version, language and signType are passed as given; no allowed values are
	 * enforced here.
	 */
	private String inputCharset;
	/**
	 * pageUrl and bgUrl are two separate callback addresses; nothing here checks their form.
	 */
	private String pageUrl;
	private String bgUrl;
	private String version;
	private String language;
	private String signType;
	/**
	 * onceOrNot is a plain string flag with no values checked in this class.
	 */
	private String onceOrNot;
	private String payerName;
	private String payerContactType;
	private String payerContact;
	private String payerMobile;
	private String idType;
	private String payerId;
	private String payerBankId;
	private String payerBankAcctId;
	private String merchantAcctId;
	/**
	 * Kept as text like requestTime; DebitProtocol has a requestId column of the same name.
	 */
	private String requestId;
	private String requestTime;
	private String productName;
	/**
	 * Text here, unlike the BigDecimal debitAmount on DebitProtocol, so a value such as "0" must
	 * be parsed before the unlimited-amount rule there applies.
	 */
	private String debitAmount;
	private String debitCycle;
	private String debitStartTime;
	private String debitEndTime;
	/**
	 * Named debitCancelAllowed here and debitCancelAllow on DebitProtocol, so name-based property
	 * copying skips it.
	 */
	private String debitCancelAllowed;
	/**
	 * AuthDebitResponse has an ext1 field as well.
	 */
	private String ext1;
	/**
	 * Signature text sent with the request; which fields it covers is not defined in this class.
	 */
	private String signMsg;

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

	public String getOnceOrNot() {
		return onceOrNot;
	}

	public void setOnceOrNot(String onceOrNot) {
		this.onceOrNot = onceOrNot;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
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

	public String getPayerMobile() {
		return payerMobile;
	}

	public void setPayerMobile(String payerMobile) {
		this.payerMobile = payerMobile;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getPayerId() {
		return payerId;
	}

	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}

	public String getPayerBankId() {
		return payerBankId;
	}

	public void setPayerBankId(String payerBankId) {
		this.payerBankId = payerBankId;
	}

	public String getPayerBankAcctId() {
		return payerBankAcctId;
	}

	public void setPayerBankAcctId(String payerBankAcctId) {
		this.payerBankAcctId = payerBankAcctId;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getDebitCycle() {
		return debitCycle;
	}

	public void setDebitCycle(String debitCycle) {
		this.debitCycle = debitCycle;
	}

	public String getDebitStartTime() {
		return debitStartTime;
	}

	public void setDebitStartTime(String debitStartTime) {
		this.debitStartTime = debitStartTime;
	}

	public String getDebitEndTime() {
		return debitEndTime;
	}

	public void setDebitEndTime(String debitEndTime) {
		this.debitEndTime = debitEndTime;
	}

	public String getDebitCancelAllowed() {
		return debitCancelAllowed;
	}

	public void setDebitCancelAllowed(String debitCancelAllowed) {
		this.debitCancelAllowed = debitCancelAllowed;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
