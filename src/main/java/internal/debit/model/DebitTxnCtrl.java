/*
 * Combines request fields (txnType, trace number, source system, organization and protocol
 * identifiers, order data) with result fields (deal ids, deal amount, fee, response and error
 * codes) in one serializable bean. Amounts are BigDecimal in yuan, while
 * DebitPurchaseRequest.orderAmount is in fen, so 12.34 here corresponds to 1234 there. Times are
 * Date values, unlike the text times of the gateway models.
 */
package internal.debit.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 代扣交易报文: 在源系统与代扣交易服务之间传递, 也存入GatewayForwardList.txnData
 */
public class DebitTxnCtrl implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * txnType is a plain string compared by value; no enum restricts it here.
	 */
	private String txnType;	// 交易类型: 0D100 0D200 0D210 0P200 RP200
	private String requestTraceNo;	// 请求跟踪号
	private String sourceSystemId;	// 来源系统ID
	private Long orgPartyId;	// 机构Id
	/**
	 * Carries the internal protocol number here and the gateway debitProtocolId below, matching
	 * the idDebitProtocol and debitProtocolId columns of DebitProtocol.
	 */
	private Long idDebitProtocol;	// 代扣协议编号
	private String requestId;	// 代扣开通请求号
	private String debitProtocolId;	// 网关的代扣协议号
	/**
	 * A String like DebitProtocol.debitStatus; no values are checked here.
	 */
	private String debitStatus;	// 协议状态
	private String orderId;	// 代扣订单号
	/**
	 * orderAmt and dealOrderAmt are kept apart, so the amount actually debited can be compared
	 * with the ordered amount.
	 */
	private BigDecimal orderAmt;	// 订单金额(元)
	private BigDecimal dealOrderAmt;	// 实际扣款金额(元)
	private BigDecimal fee;	// 手续费(元)
	private String dealId;	// 网关交易号
	private String bankDealId;	// 银行交易号
	private Date requestTime;	// 请求时间
	private Date dealTime;	// 交易时间
	/**
	 * DebitPurchaseResponse.convertMapOutToInner produces three of these codes, "00", "96" and
	 * "C0"; none of its entries produces "68".
	 */
	private String responseCode;	// 返回码: 00成功 96失败 C0处理中 68超时
	private String responseMessage;	// 返回信息
	/**
	 * errorCode and errorMessage sit beside responseCode and responseMessage, so one message can
	 * carry both a response code and a detailed error.
	 */
	private String errorCode;	// 错误码
	private String errorMessage;	// 错误信息

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getRequestTraceNo() {
		return requestTraceNo;
	}

	public void setRequestTraceNo(String requestTraceNo) {
		this.requestTraceNo = requestTraceNo;
	}

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	public Long getOrgPartyId() {
		return orgPartyId;
	}

	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}

	public Long getIdDebitProtocol() {
		return idDebitProtocol;
	}

	public void setIdDebitProtocol(Long idDebitProtocol) {
		this.idDebitProtocol = idDebitProtocol;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getDebitProtocolId() {
		return debitProtocolId;
	}

	public void setDebitProtocolId(String debitProtocolId) {
		this.debitProtocolId = debitProtocolId;
	}

	public String getDebitStatus() {
		return debitStatus;
	}

	public void setDebitStatus(String debitStatus) {
		this.debitStatus = debitStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public BigDecimal getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(BigDecimal orderAmt) {
		this.orderAmt = orderAmt;
	}

	public BigDecimal getDealOrderAmt() {
		return dealOrderAmt;
	}

	public void setDealOrderAmt(BigDecimal dealOrderAmt) {
		this.dealOrderAmt = dealOrderAmt;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getBankDealId() {
		return bankDealId;
	}

	public void setBankDealId(String bankDealId) {
		this.bankDealId = bankDealId;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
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
}
