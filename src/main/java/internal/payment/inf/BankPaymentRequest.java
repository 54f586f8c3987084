/*
 * Serializable bean carrying a payment request: header values (count, total amount, payer account,
 * currency, order time, source system) plus a list of per-payment details. Every field starts as
 * null and none is checked here, so the header is not matched against the details.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class BankPaymentRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long payNum;
	
	private BigDecimal payAmount;
	
	private String payerAcctCode;
	
	private String sourceSystemId;
	
	private String currencyCode;
	
	private Date orderTime;
	
	/**
	 * The setter stores the caller's list itself, so changes made to that list later are visible
	 * through getDetails.
	 */
	private List<BankPaymentRequestDetail> details;

	public Long getPayNum() {
		return payNum;
	}

	public void setPayNum(Long payNum) {
		this.payNum = payNum;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayerAcctCode() {
		return payerAcctCode;
	}

	public void setPayerAcctCode(String payerAcctCode) {
		this.payerAcctCode = payerAcctCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public List<BankPaymentRequestDetail> getDetails() {
		return details;
	}

	public void setDetails(List<BankPaymentRequestDetail> details) {
		this.details = details;
	}

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
}
