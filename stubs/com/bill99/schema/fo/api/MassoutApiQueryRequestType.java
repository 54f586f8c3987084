// Stand-in for the outside fund-out schema library: the body of a batch query request.
package com.bill99.schema.fo.api;

public class MassoutApiQueryRequestType {
	private String bizNo;

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
}
