/*
 * Serializable request for a batch query of offline remittance status, carrying a member code, a
 * key field and several order ids.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.util.List;

public class OfflinePaymentQueryRequest implements Serializable{
	/**
	 * 线下汇款状态查询请求
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A single field holds all the order ids of one batch query as a list.
	 */
	private List<String> orderId;
	private String paymentEncKey;
	private String memberCode;
	
	public List<String> getOrderId() {
		return orderId;
	}
	public void setOrderId(List<String> orderId) {
		this.orderId = orderId;
	}
	public String getPaymentEncKey() {
		return paymentEncKey;
	}
	public void setPaymentEncKey(String paymentEncKey) {
		this.paymentEncKey = paymentEncKey;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	
}
