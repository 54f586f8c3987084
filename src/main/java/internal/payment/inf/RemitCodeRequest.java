/*
 * Serializable bean pairing a source system id with an order number.
 */
package internal.payment.inf;

import java.io.Serializable;

public class RemitCodeRequest implements Serializable{

	/**
	 * The fixed serialVersionUID lets serialized instances stay readable after recompiling,
	 * provided the fields stay compatible.
	 */
	private static final long serialVersionUID = 8017679000286891923L;
	private String sourceSystemId;
	private String orderNo;
	
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
}
