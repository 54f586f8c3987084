/*
 * Carries one batch payment request: batch-level codes and totals plus a list of
 * PmdBankPaymentDetail lines. The class only stores values; nothing here derives totalAmount or
 * totalCount from the list, so whoever fills the request sets them to match the lines it adds.
 */
package internal.batchpay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 批付网关的付款请求
 */
public class PmdBankBatchPaymentRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String batchNo;
	private String currencyType;
	private String featureCode;
	private String feeType;
	private String memberCode;
	private String merchantOrderIdCheck;
	private BigDecimal totalAmount;
	private Long totalCount;
	/**
	 * Starts as an empty ArrayList, so a fresh request can take details through
	 * getBankPaymentTypeList().add without a null check; the setter can still replace it with
	 * null.
	 */
	private List<PmdBankPaymentDetail> bankPaymentTypeList = new ArrayList<PmdBankPaymentDetail>();

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMerchantOrderIdCheck() {
		return merchantOrderIdCheck;
	}

	public void setMerchantOrderIdCheck(String merchantOrderIdCheck) {
		this.merchantOrderIdCheck = merchantOrderIdCheck;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	public List<PmdBankPaymentDetail> getBankPaymentTypeList() {
		return bankPaymentTypeList;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show up in this
	 * request.
	 */
	public void setBankPaymentTypeList(List<PmdBankPaymentDetail> bankPaymentTypeList) {
		this.bankPaymentTypeList = bankPaymentTypeList;
	}
}
