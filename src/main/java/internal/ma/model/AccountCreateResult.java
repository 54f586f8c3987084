/*
 * Returns the outcome of opening an account as two strings, a result code and the new account
 * code, with no checks on either.
 */
package internal.ma.model;

import java.io.Serializable;

/**
 * 开户结果, 属性按名称从MemberAcctCreateResult复制
 */
public class AccountCreateResult implements Serializable {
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
