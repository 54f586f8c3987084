package internal.batchpay.inf;

import internal.payment.inf.BankPaymentRequestDetail;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BankBatchPaymentRequest implements Serializable{
	private static final long serialVersionUID = -7325256914276950547L;
	/**
	 * The allowed values of feeType, naming which side bears the fee.
	 */
	public static final String FEE_TYPE_PAYEE="0";
	public static final String FEE_TYPE_PAYER="1";
	//商户号
	private String memberCode;
	//批次单号
	private String merchantId;
	//总笔数
	private Long payNum = 0L;
	//总金额
	private BigDecimal payAmount = BigDecimal.ZERO;
	//源系统ID
	private String sourceSystemId;
	//币种
	private String currencyCode;
	//下单时间
	private Date orderTime;
	//手续费类型，见FEE_TYPE_PAYEE、FEE_TYPE_PAYER
	private String feeType;
	//交易参考号
	private String paymentReferenceNo;
	//批次明细
	private List<BankPaymentRequestDetail> details=new ArrayList<BankPaymentRequestDetail>();
	
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public Long getPayNum() {
		return payNum;
	}
	public void setPayNum(Long payNum) {
		this.payNum = payNum;
	}
	public BigDecimal getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public Date getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}
	public List<BankPaymentRequestDetail> getDetails() {
		return details;
	}
	/**
	 * Replaces the list without touching payAmount or payNum, so the totals no longer follow from
	 * the details.
	 */
	public void setDetails(List<BankPaymentRequestDetail> details) {
		this.details = details;
	}
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	/**
	 * payAmount and payNum start at zero, so details can be added without setting the totals first.
	 * The detail is added before the totals are updated, so a detail with a null amount stays in
	 * the list while the totals stay unchanged.
	 */
	public void addPaymentRequestDetail(BankPaymentRequestDetail paymentDetail) {
		details.add(paymentDetail);
		//更新批次总额和总笔数
		payAmount=payAmount.add(paymentDetail.getPayAmount());
		payNum++;
	}
	
	public String getPaymentReferenceNo() {
		return paymentReferenceNo;
	}
	public void setPaymentReferenceNo(String paymentReferenceNo) {
		this.paymentReferenceNo = paymentReferenceNo;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	
}
