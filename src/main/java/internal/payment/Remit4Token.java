/*
 * Pairs a source id with an order id and renders them as one string key.
 */
package internal.payment;

import java.io.Serializable;

/**
 * 等待汇款响应的键: 来源系统标识加订单号.
 */
public class Remit4Token implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sourceId;
	private String orderId;

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public String toString() {
		// Joins the parts with a bar: sourceId "S1" and orderId "123" give "S1|123". A null part
		// prints as "null".
		return sourceId + "|" + orderId;
	}
}
