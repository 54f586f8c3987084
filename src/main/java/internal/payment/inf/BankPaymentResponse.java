/*
 * Serializable bean reporting the outcome of a payment request, with response code constants,
 * counts and amounts split into success and failure, and a list of per-payment details. Counters
 * start at 0L, amounts at BigDecimal.ZERO and details at an empty list. A fresh response therefore
 * reads as zero or empty rather than null, unless a setter is later given null.
 * PaymentChannelReceiver takes this type and reads sourceSystemId from it as a message property.
 */
package internal.payment.inf;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BankPaymentResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	// 响应代码
	public static final String RESP_CODE_SUCESSS = "00";
	
    /**
     * Codes are two-digit strings; 04 is declared before 03, so look up each constant by name, not
     * by position.
     */
    public static final String RESP_CODE_FAIL = "01";
    
    public static final String RESP_PENDING = "02";
    
    public static final String FEE_TYPE_IS_NUL = "04";
    
    public static final String MEMBER_CODE_NOT_FOUND = "03";
    
	private Long payNum = 0L;
	
	private Long successPayNumber = 0L;
	
	private Long failedPayNumber = 0L;
	
	private String responseCode;
	
	private String responseMessage;
	
	private String paymentReferenceNo;
	
	private String sourceSystemId;
	
	/**
	 * Amounts are BigDecimal, so success and failed totals can be summed exactly, for example
	 * 10.50 + 4.50 = 15.00 with no binary rounding.
	 */
	private BigDecimal payAmount = BigDecimal.ZERO;
	
	private BigDecimal successAmount = BigDecimal.ZERO;
	
	private BigDecimal failedAmount = BigDecimal.ZERO;
	
	/**
	 * setDetails replaces this list with the caller's reference instead of copying into it.
	 */
	private List<BankPaymentResponseDetail> details = new ArrayList<BankPaymentResponseDetail>();

	public Long getPayNum() {
		return payNum;
	}

	public void setPayNum(Long payNum) {
		this.payNum = payNum;
	}

	public Long getSuccessPayNumber() {
		return successPayNumber;
	}

	public void setSuccessPayNumber(Long successPayNumber) {
		this.successPayNumber = successPayNumber;
	}

	public Long getFailedPayNumber() {
		return failedPayNumber;
	}

	public void setFailedPayNumber(Long failedPayNumber) {
		this.failedPayNumber = failedPayNumber;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getPaymentReferenceNo() {
		return paymentReferenceNo;
	}

	public void setPaymentReferenceNo(String paymentReferenceNo) {
		this.paymentReferenceNo = paymentReferenceNo;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public BigDecimal getSuccessAmount() {
		return successAmount;
	}

	public void setSuccessAmount(BigDecimal successAmount) {
		this.successAmount = successAmount;
	}

	public BigDecimal getFailedAmount() {
		return failedAmount;
	}

	public void setFailedAmount(BigDecimal failedAmount) {
		this.failedAmount = failedAmount;
	}

	public List<BankPaymentResponseDetail> getDetails() {
		return details;
	}

	public void setDetails(List<BankPaymentResponseDetail> details) {
		this.details = details;
	}

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
}
