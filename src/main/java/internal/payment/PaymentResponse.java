/*
 * Carries the outcome of one payment attempt as a serializable bean of parties, accounts,
 * currency, amount, charges, reference and result. PaymentServiceImpl receives it from
 * PaymentEngine and reads only the success flag, result code and payment reference when updating
 * the stored payment and its latest log. When an earlier payment already succeeded, the service
 * builds one itself with only those two values set, so the other fields may be null. The class has
 * no behaviour beyond getters and setters.
 */
package internal.payment;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentResponse implements Serializable{
	/**
	 * The version is fixed, so a serialized copy still reads back only while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String paymentId;
	private String payeeBank;
	private String payee;
	private String payeeAcctNo;
	private String payerBank;
	private String payer;
	private String payerAcctNo;
	private String currencyCode;
	/**
	 * BigDecimal keeps the amount exact; the service compares it with compareTo, so 10.0 and 10.00
	 * count as the same amount.
	 */
	private BigDecimal amt;
	private BigDecimal paymentCharge;
	private BigDecimal payerCharge;
	private BigDecimal payeeCharge;
	/**
	 * Copied onto the latest log and then the payment list whenever a response is present, whether
	 * or not it succeeded.
	 */
	private String payRef;
	/**
	 * Decides the stored status: true gives "1", false gives "2".
	 */
	private boolean successFlag;
	/**
	 * On failure, a code of at most 4 characters is stored as is; a longer or null code is stored
	 * as "o999", with its text kept as the log result and cut to 255 characters.
	 */
	private String resultCode;
	private BigDecimal payerBalance;
	public String getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
	public String getPayeeBank() {
		return payeeBank;
	}
	public void setPayeeBank(String payeeBank) {
		this.payeeBank = payeeBank;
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
	public String getPayerBank() {
		return payerBank;
	}
	public void setPayerBank(String payerBank) {
		this.payerBank = payerBank;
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
	public BigDecimal getPaymentCharge() {
		return paymentCharge;
	}
	public void setPaymentCharge(BigDecimal paymentCharge) {
		this.paymentCharge = paymentCharge;
	}
	public BigDecimal getPayerCharge() {
		return payerCharge;
	}
	public void setPayerCharge(BigDecimal payerCharge) {
		this.payerCharge = payerCharge;
	}
	public BigDecimal getPayeeCharge() {
		return payeeCharge;
	}
	public void setPayeeCharge(BigDecimal payeeCharge) {
		this.payeeCharge = payeeCharge;
	}
	public String getPayRef() {
		return payRef;
	}
	public void setPayRef(String payRef) {
		this.payRef = payRef;
	}
	public boolean isSuccessFlag() {
		return successFlag;
	}
	public void setSuccessFlag(boolean successFlag) {
		this.successFlag = successFlag;
	}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public BigDecimal getPayerBalance() {
		return payerBalance;
	}
	public void setPayerBalance(BigDecimal payerBalance) {
		this.payerBalance = payerBalance;
	}
	
	
}
