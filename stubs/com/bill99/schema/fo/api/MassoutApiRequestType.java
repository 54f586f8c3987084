// Stand-in for the outside fund-out schema library: the body of a batch payment request.
package com.bill99.schema.fo.api;

import java.util.ArrayList;
import java.util.List;

import com.bill99.schema.fo.commons.Pay2bankType;

public class MassoutApiRequestType {
	private String bizNo;
	private String feeType;
	private String merorderidCheck;
	private String totalCount;
	private String currType;
	private String totalAmount;
	private List<Pay2bankType> pay2bankLists = new ArrayList<Pay2bankType>();

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getMerorderidCheck() {
		return merorderidCheck;
	}

	public void setMerorderidCheck(String merorderidCheck) {
		this.merorderidCheck = merorderidCheck;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getCurrType() {
		return currType;
	}

	public void setCurrType(String currType) {
		this.currType = currType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public List<Pay2bankType> getPay2bankLists() {
		return pay2bankLists;
	}

	public void setPay2bankLists(List<Pay2bankType> pay2bankLists) {
		this.pay2bankLists = pay2bankLists;
	}
}
