/*
 * Holds the details of one failed payment: merchant, settlement account number and holder, amount
 * and result code. ExecuteMerchantSettlementOrderResult collects these in its payErrorResults
 * list. It has plain accessors only, with no checks.
 */
package internal.payment;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayErrorResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String merchantId;
	private String settleAccountNo;
	private String settleAccountHolder;
	/**
	 * Kept as given; no scale or sign is enforced here.
	 */
	private BigDecimal amt;
	/**
	 * Free-form code; nothing in this class checks it against any set of values.
	 */
	private String resultCode;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getSettleAccountNo() {
		return settleAccountNo;
	}

	public void setSettleAccountNo(String settleAccountNo) {
		this.settleAccountNo = settleAccountNo;
	}

	public String getSettleAccountHolder() {
		return settleAccountHolder;
	}

	public void setSettleAccountHolder(String settleAccountHolder) {
		this.settleAccountHolder = settleAccountHolder;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
