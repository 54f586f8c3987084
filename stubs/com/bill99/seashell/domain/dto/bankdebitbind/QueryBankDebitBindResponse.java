// Stand-in for the payment gateway's debit binding query web service: the signed answer with the authorisations found.
package com.bill99.seashell.domain.dto.bankdebitbind;

import java.io.Serializable;

public class QueryBankDebitBindResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantAcctId;
	private String version;
	private String signType;
	private String errCode;
	private String signMsg;
	private BankDebitBindResult[] bankDebitBindResults;

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public BankDebitBindResult[] getBankDebitBindResults() {
		return bankDebitBindResults;
	}

	public void setBankDebitBindResults(BankDebitBindResult[] bankDebitBindResults) {
		this.bankDebitBindResults = bankDebitBindResults;
	}
}
