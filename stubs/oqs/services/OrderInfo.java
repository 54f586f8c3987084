// Stand-in for the outside OQS order-query library: an order with its extended values.
package oqs.services;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class OrderInfo implements Serializable {
	private BigDecimal amt;
	private Map<String, OqsExtendValue> extData;

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public Map<String, OqsExtendValue> getExtData() {
		return extData;
	}

	public void setExtData(Map<String, OqsExtendValue> extData) {
		this.extData = extData;
	}
}
