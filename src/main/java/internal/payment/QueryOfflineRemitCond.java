/*
 * Query condition bound to OfflineRemit through @Condition, filtering by order id and inheriting
 * ordering support.
 */
package internal.payment;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.annotation.Condition;

@Condition(entity = OfflineRemit.class)
public class QueryOfflineRemitCond extends OrderableCondition {

	private static final long serialVersionUID = 1L;

	/** 来源系统订单号 */
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
