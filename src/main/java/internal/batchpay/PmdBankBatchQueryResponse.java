package internal.batchpay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 批付网关的批次查询响应，成功时errorCode为null
 */
public class PmdBankBatchQueryResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String errorCode;
	private String errorMessage;
	private String batchNo;
	private String serviceChannelType;
	private String sourceId;
	private String currencyType;
	private String orderSequenceId;
	private BigDecimal fee;
	private BigDecimal totalAmount;
	private Long totalCount;
	private List<PmdBankPaymentDetail> bankPaymentTypeList = new ArrayList<PmdBankPaymentDetail>();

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

	public String getServiceChannelType() {
		return serviceChannelType;
	}

	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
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
}
