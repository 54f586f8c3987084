/*
 * Describes one payment line of a batch and is the element type of the request list and of both
 * response lists. Payee, bank, amount and note fields sit beside per-line result fields:
 * errorCode, errorMessage, orderSequenceId, applyStatus and processStatus. The first three of
 * those share names with batch-level fields on PmdBankBatchPaymentResponse. The class stores
 * values only, with no checks on any field.
 */
package internal.batchpay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 批付网关的付款明细
 */
public class PmdBankPaymentDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * BigDecimal keeps the exact decimal value; no scale or sign is enforced, so the caller
	 * decides the precision it passes on.
	 */
	private BigDecimal amount;
	private String branchBankName;
	private String province;
	private String city;
	/**
	 * Set per line; the batch request carries a separate merchantOrderIdCheck string at batch
	 * level.
	 */
	private String merchantOrderId;
	private String note;
	private String payDesc;
	private String payeeBankAcctNo;
	private String payeeBankName;
	private String payeeEmail;
	private String payeeMobile;
	private String payeeName;
	/**
	 * payeeEmail, payeeMobile and payeeType are plain strings with no format or value checks here.
	 */
	private String payeeType;
	/**
	 * A value here belongs to this line only and is independent of the batch-level errorCode on
	 * the response.
	 */
	private String errorCode;
	private String errorMessage;
	private String orderSequenceId;
	/**
	 * applyStatus and processStatus are two separate strings; nothing here ties one to the other
	 * or limits their values.
	 */
	private String applyStatus;
	private String processStatus;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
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

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public String getPayeeBankAcctNo() {
		return payeeBankAcctNo;
	}

	public void setPayeeBankAcctNo(String payeeBankAcctNo) {
		this.payeeBankAcctNo = payeeBankAcctNo;
	}

	public String getPayeeBankName() {
		return payeeBankName;
	}

	public void setPayeeBankName(String payeeBankName) {
		this.payeeBankName = payeeBankName;
	}

	public String getPayeeEmail() {
		return payeeEmail;
	}

	public void setPayeeEmail(String payeeEmail) {
		this.payeeEmail = payeeEmail;
	}

	public String getPayeeMobile() {
		return payeeMobile;
	}

	public void setPayeeMobile(String payeeMobile) {
		this.payeeMobile = payeeMobile;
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

	public String getOrderSequenceId() {
		return orderSequenceId;
	}

	public void setOrderSequenceId(String orderSequenceId) {
		this.orderSequenceId = orderSequenceId;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}
}
