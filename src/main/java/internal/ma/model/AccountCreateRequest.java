/*
 * Carries only the member code for an account-opening request, as a plain settable string without
 * checks.
 */
package internal.ma.model;

import java.io.Serializable;

/**
 * 开户请求, 属性按名称复制到MemberAcctCreateCmd
 */
public class AccountCreateRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
