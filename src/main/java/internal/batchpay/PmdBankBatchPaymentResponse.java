/*
 * Holds the result of a batch payment: error code and message, batch echo fields, fee, totals and
 * the per-line PmdBankPaymentDetail results. The detail list starts null here, so
 * getBankPaymentTypeList can return null until a list is set or addBankPaymentDetail runs.
 * PmdBankBatchQueryResponse extends this class and sets an empty list in its constructor.
 */
package internal.batchpay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 批付网关的付款响应
 */
public class PmdBankBatchPaymentResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is the batch-level error; each PmdBankPaymentDetail has its own errorCode and
	 * errorMessage as well.
	 */
	private String errorCode;
	private String errorMessage;
	private String batchNo;
	private String currencyType;
	private String orderSequenceId;
	private BigDecimal fee;
	private BigDecimal totalAmount;
	private Long totalCount;
	private List<PmdBankPaymentDetail> bankPaymentTypeList;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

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

	public String getOrderSequenceId() {
		return orderSequenceId;
	}

	public void setOrderSequenceId(String orderSequenceId) {
		this.orderSequenceId = orderSequenceId;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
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

	public void setBankPaymentTypeList(List<PmdBankPaymentDetail> bankPaymentTypeList) {
		this.bankPaymentTypeList = bankPaymentTypeList;
	}

	/**
	 * Creates the list on first use, so details can be appended to a response built with the
	 * default constructor; the detail is added as given, null included.
	 */
	public void addBankPaymentDetail(PmdBankPaymentDetail detail) {
		if (bankPaymentTypeList == null) {
			bankPaymentTypeList = new ArrayList<PmdBankPaymentDetail>();
		}
		bankPaymentTypeList.add(detail);
	}
}
