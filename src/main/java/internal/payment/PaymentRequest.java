/*
 * Carries the input of a payment call: payment id, member code, a signing key, payer and payee
 * with their account numbers, currency, amount and description. All values are held as set, with
 * no checks.
 */
package internal.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Request of PaymentService.pay. Its properties are copied by name onto the PaymentList; payForInnerKey
 * only signs the request and is not stored.
 */
public class PaymentRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Maps to the PaymentList primary key, which has no generator, so it must be set and be unique
	 * for each payment.
	 */
	private String paymentId;
	private String memberCode;
	/**
	 * PaymentList has no property of this name, so a copy by name leaves it behind.
	 */
	private String payForInnerKey;
	private String payer;
	private String payerAcctNo;
	private String payee;
	private String payeeAcctNo;
	private String currencyCode;
	/**
	 * No scale is fixed here; the target amt column allows 18 digits, with 2 after the point.
	 */
	private BigDecimal amt;
	private String description;

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getPayForInnerKey() {
		return payForInnerKey;
	}

	public void setPayForInnerKey(String payForInnerKey) {
		this.payForInnerKey = payForInnerKey;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getPayerAcctNo() {
		return payerAcctNo;
	}

	public void setPayerAcctNo(String payerAcctNo) {
		this.payerAcctNo = payerAcctNo;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayeeAcctNo() {
		return payeeAcctNo;
	}

	public void setPayeeAcctNo(String payeeAcctNo) {
		this.payeeAcctNo = payeeAcctNo;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
