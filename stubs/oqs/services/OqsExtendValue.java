// Stand-in for the outside OQS order-query library: an extended value of an order.
package oqs.services;

import java.io.Serializable;

public class OqsExtendValue implements Serializable {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
