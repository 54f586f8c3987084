/*
 * Fields of a debit purchase: the merchant, the debitProtocolId of an opened protocol, the order
 * and its amount, plus charset, version, sign type and two callback URLs. Only orderAmount is
 * numeric; the rest, orderTime included, are strings.
 */
package internal.debit.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代扣消费请求: 表单POST到网关
 */
public class DebitPurchaseRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputCharset;
	private String pageUrl;
	private String bgUrl;
	private String version;
	private String signType;
	private String merchantAcctId;
	/**
	 * Same name as the gateway protocol number column on DebitProtocol, distinct from its numeric
	 * idDebitProtocol.
	 */
	private String debitProtocolId;
	private String orderId;
	/**
	 * DebitTxnCtrl keeps amounts in yuan, so converting multiplies by 100: 12.34 yuan gives 1234
	 * fen, and more than two decimals would leave a fractional fen.
	 */
	private BigDecimal orderAmount;	// 单位为分
	/**
	 * Text, unlike DebitTxnCtrl.requestTime, which is a Date.
	 */
	private String orderTime;
	private String productName;
	/**
	 * ext1 and ext2 are free strings with no checks here.
	 */
	private String ext1;
	private String ext2;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getDebitProtocolId() {
		return debitProtocolId;
	}

	public void setDebitProtocolId(String debitProtocolId) {
		this.debitProtocolId = debitProtocolId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
}
