// Stand-in for the batch-pay web service's DTO: the answer for one deal.
package com.bill99.seashell.domain.dto.complatible;

import java.io.Serializable;

public class DealResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean resultFlag;
	private String failureCause;
	private String dealId;

	public boolean isResultFlag() {
		return resultFlag;
	}

	public void setResultFlag(boolean resultFlag) {
		this.resultFlag = resultFlag;
	}

	public String getFailureCause() {
		return failureCause;
	}

	public void setFailureCause(String failureCause) {
		this.failureCause = failureCause;
	}

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}
}
