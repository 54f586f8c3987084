/*
 * Result of an authorization request, with every field a String. requestId and merchantAcctId
 * identify the request it answers, and debitProtocolId carries the gateway protocol number that
 * DebitProtocol keeps in its own debitProtocolId column.
 */
package internal.debit.model;

import java.io.Serializable;

/**
 * 网关的代扣开通结果: dealResult 10成功 11失败 60处理中
 */
public class AuthDebitResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantAcctId;
	private String requestId;
	private String ext1;
	/**
	 * Text here, while DebitProtocol.dealTime is a Date, so filling that column needs parsing.
	 */
	private String dealTime;
	private String dealResult;
	private String debitProtocolId;
	/**
	 * Text here and a BigDecimal on DebitProtocol.
	 */
	private String fee;
	private String errCode;
	/**
	 * Signature sent back with the result; this class does not verify it.
	 */
	private String signMsg;

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	public String getDebitProtocolId() {
		return debitProtocolId;
	}

	public void setDebitProtocolId(String debitProtocolId) {
		this.debitProtocolId = debitProtocolId;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
