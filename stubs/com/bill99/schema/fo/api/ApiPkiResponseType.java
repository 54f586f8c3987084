// Stand-in for the outside fund-out schema library: the body of a sealed answer.
package com.bill99.schema.fo.api;

import com.bill99.schema.fo.commons.SealDataType;

public class ApiPkiResponseType {
	private String errorCode;
	private String errorMsg;
	private String status;
	private String memberCode;
	private SealDataType data;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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
