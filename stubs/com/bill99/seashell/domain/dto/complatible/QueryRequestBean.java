// Stand-in for the batch-pay web service's DTO: a query of one deal by order id.
package com.bill99.seashell.domain.dto.complatible;

import java.io.Serializable;

public class QueryRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String queryType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
}
