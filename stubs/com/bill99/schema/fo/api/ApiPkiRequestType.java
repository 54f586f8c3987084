// Stand-in for the outside fund-out schema library: the body of a sealed request.
package com.bill99.schema.fo.api;

import com.bill99.schema.fo.commons.SealDataType;

public class ApiPkiRequestType {
	private String memberCode;
	private SealDataType data;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public SealDataType getData() {
		return data;
	}

	public void setData(SealDataType data) {
		this.data = data;
	}
}
