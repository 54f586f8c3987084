// Stand-in for the outside member-creator client library: the open-account result.
package com.bill99.seashell.technicalservice.membercreator.helper;

import java.io.Serializable;

public class MemberAcctCreateResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String acctCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getAcctCode() {
		return acctCode;
	}

	public void setAcctCode(String acctCode) {
		this.acctCode = acctCode;
	}
}
