/*
 * Carries the outcome of one payForInner call. It holds the payment details, the deal, payer and
 * payee charges, the bill order id, a success flag with a failure cause, and a mac. It is a plain
 * Serializable bean with accessor methods only. Every field has a default, so an unset field reads
 * as null, 0, false or "n".
 */
package internal.payment.seashell.innerapi;

import java.io.Serializable;

public class ApiPayForInnerResponseBean implements Serializable {

	/**
	 * An explicit value keeps the serialized form stable across recompiles. It must change
	 * whenever a field change cannot be read by existing serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	private String payerName = null;
	private String payerContact = null;
	private String payeeName = null;
	private String payeeContact = null;
	/**
	 * Amounts, charges and the balance are plain long values. The bean does no unit conversion and
	 * no range check, so zero or negative values pass through unchanged.
	 */
	private long amount = 0;
	private String description = null;
	private String currencyCode = null;
	/**
	 * Stored as a plain string. The bean neither computes nor verifies it.
	 */
	private String mac = null;

	/**
	 * The three charges are stored independently, and nothing here checks that they add up or stay
	 * below the amount.
	 */
	private long dealCharge = 0;
	private long payerCharge = 0;
	private long payeeCharge = 0;
	private String billOrderId = null;
	/**
	 * Defaults to false, so a response whose flag is never set reads as a failure. failureCause
	 * stays null unless it is set.
	 */
	private boolean resultFlag = false;
	private String failureCause = null;
	/**
	 * Both flag strings default to "n", the same value Test sends in the matching request fields.
	 */
	private String checkPayeeName = "n";
	private String payToNotBillUser = "n";
	private boolean unregister = false;
	private String emailId = null;
	private String mobile = null;
	private String merchantOrderId = null;

	/**
	 * Defaults to 0, which cannot be told apart from a real zero balance.
	 */
	private long payerBalance = 0;

	private String interfaceType = null;

	public long getPayerBalance() {
		return payerBalance;
	}

	public void setPayerBalance(long payerBalance) {
		this.payerBalance = payerBalance;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getPayerContact() {
		return payerContact;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public String getPayeeContact() {
		return payeeContact;
	}

	public long getAmount() {
		return amount;
	}

	public String getDescription() {
		return description;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getMac() {
		return mac;
	}

	public long getDealCharge() {
		return dealCharge;
	}

	public boolean isResultFlag() {
		return resultFlag;
	}

	public String getFailureCause() {
		return failureCause;
	}

	public boolean isUnregister() {
		return unregister;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPayerContact(String payerContact) {
		this.payerContact = payerContact;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public void setPayeeContact(String payeeContact) {
		this.payeeContact = payeeContact;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setDealCharge(long dealCharge) {
		this.dealCharge = dealCharge;
	}

	public void setResultFlag(boolean resultFlag) {
		this.resultFlag = resultFlag;
	}

	public void setFailureCause(String failureCause) {
		this.failureCause = failureCause;
	}

	public void setUnregister(boolean unregister) {
		this.unregister = unregister;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getPayerCharge() {
		return payerCharge;
	}

	public void setPayerCharge(long payerCharge) {
		this.payerCharge = payerCharge;
	}

	public long getPayeeCharge() {
		return payeeCharge;
	}

	public void setPayeeCharge(long payeeCharge) {
		this.payeeCharge = payeeCharge;
	}

	public String getBillOrderId() {
		return billOrderId;
	}

	public void setBillOrderId(String billOrderId) {
		this.billOrderId = billOrderId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getCheckPayeeName() {
		return checkPayeeName;
	}

	public void setCheckPayeeName(String checkPayeeName) {
		this.checkPayeeName = checkPayeeName;
	}

	public String getPayToNotBillUser() {
		return payToNotBillUser;
	}

	public void setPayToNotBillUser(String payToNotBillUser) {
		this.payToNotBillUser = payToNotBillUser;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

}
