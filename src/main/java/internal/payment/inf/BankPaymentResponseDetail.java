/*
 * Reports the outcome of one bank payout. It echoes the request's fields except the key and adds
 * the deal id, result code and success flag. Every field is a plain mutable property.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一笔银行付款的结果: 请求明细 (不含密钥) 加交易号, 结果码和成功标志.
 */
public class BankPaymentResponseDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries the same orderId as the request, so each result can be paired with the payout it
	 * answers.
	 */
	private String orderId;
	private BigDecimal payAmount;
	private String bankName;
	private String branchBankName;
	private String province;
	private String city;
	private String bankCardNumber;
	private String payeeName;
	private String payeeType;
	private String memo;
	private String payerAcctNo;
	/**
	 * Set only on the response side; the request has no dealId field.
	 */
	private String dealId;
	private String resultCode;
	/**
	 * Primitive boolean, so an instance never filled in reads as failed rather than unknown. A
	 * null resultCode is the only sign that nothing was set.
	 */
	private boolean successFlag;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranchBankName() {
		return branchBankName;
	}

	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeType() {
		return payeeType;
	}

	public void setPayeeType(String payeeType) {
		this.payeeType = payeeType;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPayerAcctNo() {
		return payerAcctNo;
	}

	public void setPayerAcctNo(String payerAcctNo) {
		this.payerAcctNo = payerAcctNo;
	}

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * The is-prefixed getter makes bean tools see this property as successFlag.
	 */
	public boolean isSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(boolean successFlag) {
		this.successFlag = successFlag;
	}
}
