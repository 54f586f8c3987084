// Stand-in for the outside steel DAO library: a query condition with its sort order ("prop-,prop2").
package steel.dao.simplequery;

import java.io.Serializable;

public class OrderableCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orders;

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}
}
