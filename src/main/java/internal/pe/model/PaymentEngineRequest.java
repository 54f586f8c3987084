/*
 * One accounting entry to hand to the accounting system: an order id, an account, a debit or
 * credit flag, an amount, a currency and a memo.
 */
package internal.pe.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一条记账分录, 属性名与记账系统的 AccountEntryDTO 一致 (按名复制); crdr: 1 借, 2 贷.
 */
public class PaymentEngineRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Renaming any property here breaks the copy by name for that value.
	 */
	private String orderId;
	private String acctCode;
	private String crdr;
	/**
	 * No scale is fixed here, so 10 and 10.00 are different BigDecimal values under equals, though
	 * compareTo treats them as equal.
	 */
	private BigDecimal amount;
	private String currencyCode;
	private String memo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAcctCode() {
		return acctCode;
	}

	public void setAcctCode(String acctCode) {
		this.acctCode = acctCode;
	}

	public String getCrdr() {
		return crdr;
	}

	public void setCrdr(String crdr) {
		this.crdr = crdr;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
