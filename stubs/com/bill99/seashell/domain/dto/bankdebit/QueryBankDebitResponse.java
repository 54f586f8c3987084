// Stand-in for the payment gateway's bank-debit query web service: the answer, an error code or the deals found.
package com.bill99.seashell.domain.dto.bankdebit;

import java.io.Serializable;

public class QueryBankDebitResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errCode;
	private BankDebitResult[] bankDebitResults;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public BankDebitResult[] getBankDebitResults() {
		return bankDebitResults;
	}

	public void setBankDebitResults(BankDebitResult[] bankDebitResults) {
		this.bankDebitResults = bankDebitResults;
	}
}
