// Stand-in for the posting system's DTO: one account entry to book.
package com.bill99.seashell.domain.dto.entry;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * crdr: 1 debit, 2 credit.
 */
public class AccountEntryDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String acctCode;
	private String crdr;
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
