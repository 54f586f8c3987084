// Stand-in for the outside fund-out schema library: a batch as the gateway answers it.
package com.bill99.schema.fo.api;

import java.util.ArrayList;
import java.util.List;

import com.bill99.schema.fo.commons.Pay2bankType;

public class MassoutApiResponseType {
	private String bizNo;
	private String currType;
	private String fee;
	private String orderSeqId;
	private String totalAmount;
	private String totalCount;
	private List<Pay2bankResult> pay2bankResults = new ArrayList<Pay2bankResult>();

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getCurrType() {
		return currType;
	}

	public void setCurrType(String currType) {
		this.currType = currType;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getOrderSeqId() {
		return orderSeqId;
	}

	public void setOrderSeqId(String orderSeqId) {
		this.orderSeqId = orderSeqId;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<Pay2bankResult> getPay2bankResults() {
		return pay2bankResults;
	}

	public void setPay2bankResults(List<Pay2bankResult> pay2bankResults) {
		this.pay2bankResults = pay2bankResults;
	}

	/** The outcome of one payment. */
	public static class Pay2bankResult {
		private String errorCode;
		private String errorMsg;
		private String orderSeqId;
		private String status;
		private Pay2bankType pay2bank;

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

		public String getOrderSeqId() {
			return orderSeqId;
		}

		public void setOrderSeqId(String orderSeqId) {
			this.orderSeqId = orderSeqId;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public Pay2bankType getPay2bank() {
			return pay2bank;
		}

		public void setPay2bank(Pay2bankType pay2bank) {
			this.pay2bank = pay2bank;
		}
	}
}
