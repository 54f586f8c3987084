/*
 * Describes one bank payout: order id, amount, bank with branch, province and city, card number,
 * payee name and type, memo, and the paying member with its key. Every field is a plain mutable
 * property with no checks.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一笔银行付款. 开户行为 BILL99_BANK_NAME 时 bankCardNumber 是平台账户; payerAcctNo 为付款会员号, payerMerchantKey 为其 MAC 密钥.
 */
public class BankPaymentRequestDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public so callers can compare bankName against it; this class never makes the comparison
	 * itself.
	 */
	public static final String BILL99_BANK_NAME = "99bill";

	private String orderId;
	/**
	 * BigDecimal keeps the amount exact; no scale or sign is enforced here.
	 */
	private BigDecimal payAmount;
	private String bankName;
	private String branchBankName;
	private String province;
	private String city;
	private String bankCardNumber;
	private String payeeName;
	/**
	 * Free text; the allowed values are not defined in this class.
	 */
	private String payeeType;
	private String memo;
	private String payerAcctNo;
	/**
	 * This is the only field with no counterpart in BankPaymentResponseDetail, so the key does not
	 * travel back in the result.
	 */
	private String payerMerchantKey;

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

	public String getPayerMerchantKey() {
		return payerMerchantKey;
	}

	public void setPayerMerchantKey(String payerMerchantKey) {
		this.payerMerchantKey = payerMerchantKey;
	}
}
