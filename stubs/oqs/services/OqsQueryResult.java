// Stand-in for the outside OQS order-query library: the orders of a bill query.
package oqs.services;

import java.io.Serializable;
import java.util.List;

public class OqsQueryResult implements Serializable {
	private String responseCode;
	private List<OrderInfo> orderList;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public List<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}
}
