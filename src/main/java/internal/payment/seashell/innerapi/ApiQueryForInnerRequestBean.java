/*
 * The argument bean of queryDealForInner, sent by ApiPayForInnerSoapBindingStub as parameter in0.
 * As with the other beans there, its property names are the XML element names.
 */
package internal.payment.seashell.innerapi;

import java.io.Serializable;

/**
 * Argument of queryDealForInner: a deal is selected by merchantOrderId or by orderId (the bill order id).
 */
public class ApiQueryForInnerRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantOrderId;
	private String orderId;
	/**
	 * The dates are plain strings; this bean applies no format or range check to them.
	 */
	private String dealBeginDate;
	private String dealEndDate;
	private String queryCondition;
	/**
	 * The mac is held as given; nothing in this bean computes or checks it.
	 */
	private String mac;

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDealBeginDate() {
		return dealBeginDate;
	}

	public void setDealBeginDate(String dealBeginDate) {
		this.dealBeginDate = dealBeginDate;
	}

	public String getDealEndDate() {
		return dealEndDate;
	}

	public void setDealEndDate(String dealEndDate) {
		this.dealEndDate = dealEndDate;
	}

	public String getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
