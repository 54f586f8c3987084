// Stand-in for the outside member-creator client library: the open-account command.
package com.bill99.seashell.technicalservice.membercreator.helper;

import java.io.Serializable;

public class MemberAcctCreateCmd implements Serializable {
	private static final long serialVersionUID = 1L;

	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
