/*
 * Serializable transaction request bean carrying merchant, terminal, card, amount and
 * channel-trace details. MetaData annotations mark required fields and size limits for whatever
 * reads them; this class checks nothing itself. toString writes each instance field as a
 * name=[value] line for logging. The PAN, expiry date and CVV2 go through mask first.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import steel.metadata.annotation.MetaData;

public class InternalCnpTxnRequest implements Serializable{
	/**
	 * Fixed at 1, so field changes must stay compatible with serialized copies on the receiving
	 * side.
	 */
	private static final long serialVersionUID = 1L;
	private String merchantId;//商户号
	private String merchantMemberCode;//商户会员代码
	private String terminalId;//终端代码
	
	/**
	 * Marked required through metadata; the setter still accepts null.
	 */
	@MetaData(nullable = false)
	private String txnType;
	
	private String PAN;// 卡号
	
	private String expiredDate;// 卡片有效期

	private String cvv2;// 卡背后3位安全码
	
	private String appType; //访问方式
	/**
	 * Required; its metadata names a code class for the value instead of leaving it free text.
	 */
	@MetaData(nullable=false,classCode="mas.base.currency_code")
	private String cur;// 币种
	
	/**
	 * Marked with size 12 and scale 2. BigDecimal keeps the exact decimal amount, with no
	 * floating-point rounding.
	 */
	@MetaData(nullable=false,size=12,scale=2)
	private BigDecimal amt;// 交易金额
	
	private String cardHolderId;// 持卡人证件号
	
	private String catdHolderName;//持卡人姓名
	
	/**
	 * Wrapper types, so an absent value is null, not zero.
	 */
	private Long rewardPoints;//积分数
	private Integer termInMonths;// 分期期数
		
	@MetaData(size=32)
	private String productId; //产品ID
	
	private String convCur;//授权币种（convert）
	
	private String authCode;

	private String originalRRN;//原交易参考号

	private String termTraceNo;
	private String termBatchNo;
	private String termInvoiceNo;

	private String externalRefNumber;
	private String customerId;

	/**
	 * Required and limited to one character.
	 */
	@MetaData(nullable=false,size=1)
	private String serviceChannelType;

	/**
	 * Required, up to 32 characters.
	 */
	@MetaData(nullable=false,size=32)
	private String serviceChannelTraceNo;

	/**
	 * Required. It is set through setEntryTime, whose parameter has a different name but writes
	 * this field.
	 */
	@MetaData(nullable=false)
	private Date entryTime;

	private String siteType;
	private String siteId;
	
	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantMemberCode() {
		return merchantMemberCode;
	}


	public void setMerchantMemberCode(String merchantMemberCode) {
		this.merchantMemberCode = merchantMemberCode;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getPAN() {
		return PAN;
	}

	/**
	 * The parameter is lowercase pan, and it is assigned to the uppercase field PAN.
	 */
	public void setPAN(String pan) {
		PAN = pan;
	}

	

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getCur() {
		return cur;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}


	public Long getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(Long rewardPoints) {
		this.rewardPoints = rewardPoints;
	}
	

	public Integer getTermInMonths() {
		return termInMonths;
	}

	public void setTermInMonths(Integer termInMonths) {
		this.termInMonths = termInMonths;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getOriginalRRN() {
		return originalRRN;
	}

	public void setOriginalRRN(String originalRRN) {
		this.originalRRN = originalRRN;
	}

	public String getExternalRefNumber() {
		return externalRefNumber;
	}

	/**
	 * The parameter is named externalTraceNo, but it sets externalRefNumber.
	 */
	public void setExternalRefNumber(String externalTraceNo) {
		this.externalRefNumber = externalTraceNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getServiceChannelType() {
		return serviceChannelType;
	}

	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}

	public String getServiceChannelTraceNo() {
		return serviceChannelTraceNo;
	}

	public void setServiceChannelTraceNo(String serviceChannelTraceNo) {
		this.serviceChannelTraceNo = serviceChannelTraceNo;
	}

	public String getSiteType() {
		return siteType;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getConvCur() {
		return convCur;
	}

	public void setConvCur(String convCur) {
		this.convCur = convCur;
	}

	public Date getEntryTime() {
		return entryTime;
	}

	public void setEntryTime(Date serviceChannelTxnTime) {
		this.entryTime = serviceChannelTxnTime;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTermTraceNo() {
		return termTraceNo;
	}

	public void setTermTraceNo(String termTraceNo) {
		this.termTraceNo = termTraceNo;
	}

	public String getTermBatchNo() {
		return termBatchNo;
	}

	public void setTermBatchNo(String termBatchNo) {
		this.termBatchNo = termBatchNo;
	}

	public String getTermInvoiceNo() {
		return termInvoiceNo;
	}

	public void setTermInvoiceNo(String termInvoiceNo) {
		this.termInvoiceNo = termInvoiceNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCardHolderId() {
		return cardHolderId;
	}

	public void setCardHolderId(String cardHolderId) {
		this.cardHolderId = cardHolderId;
	}

	public String getCatdHolderName() {
		return catdHolderName;
	}

	public void setCatdHolderName(String catdHolderName) {
		this.catdHolderName = catdHolderName;
	}

	@Override
	public String toString() {
		// Each entry ends with CRLF, so the result has one line per field.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("merchantId=[").append(merchantId).append("]\r\n");
		stringBuffer.append("merchantMemberCode=[").append(merchantMemberCode).append("]\r\n");
		stringBuffer.append("terminalId=[").append(terminalId).append("]\r\n");
		stringBuffer.append("txnType=[").append(txnType).append("]\r\n");
		// Keeps the last four characters visible: 1234567890123456 has length 16, which is more
		// than 4, so it prints twelve '*' then 3456. A PAN of four characters or fewer is fully
		// starred.
		stringBuffer.append("PAN=[").append(mask(PAN, 4)).append("]\r\n");
		// Expiry and CVV2 pass visibleTail 0, so every character becomes '*' and only the length
		// shows. For example, 123 prints as ***.
		stringBuffer.append("expiredDate=[").append(mask(expiredDate, 0)).append("]\r\n");
		stringBuffer.append("cvv2=[").append(mask(cvv2, 0)).append("]\r\n");
		stringBuffer.append("appType=[").append(appType).append("]\r\n");
		stringBuffer.append("cur=[").append(cur).append("]\r\n");
		// BigDecimal.toString can switch to exponent notation for some scales, so the logged
		// amount may not look like a plain decimal.
		stringBuffer.append("amt=[").append(amt).append("]\r\n");
		stringBuffer.append("cardHolderId=[").append(cardHolderId).append("]\r\n");
		// The label reads cardHolderName while the field is catdHolderName; log searches should
		// use the label.
		stringBuffer.append("cardHolderName=[").append(catdHolderName).append("]\r\n");
		stringBuffer.append("rewardPoints=[").append(rewardPoints).append("]\r\n");
		stringBuffer.append("termInMonths=[").append(termInMonths).append("]\r\n");
		stringBuffer.append("productId=[").append(productId).append("]\r\n");
		stringBuffer.append("convCur=[").append(convCur).append("]\r\n");
		stringBuffer.append("authCode=[").append(authCode).append("]\r\n");
		stringBuffer.append("originalRRN=[").append(originalRRN).append("]\r\n");
		stringBuffer.append("termTraceNo=[").append(termTraceNo).append("]\r\n");
		stringBuffer.append("termBatchNo=[").append(termBatchNo).append("]\r\n");
		stringBuffer.append("termInvoiceNo=[").append(termInvoiceNo).append("]\r\n");
		stringBuffer.append("externalRefNumber=[").append(externalRefNumber).append("]\r\n");
		stringBuffer.append("customerId=[").append(customerId).append("]\r\n");
		stringBuffer.append("serviceChannelType=[").append(serviceChannelType).append("]\r\n");
		stringBuffer.append("serviceChannelTraceNo=[").append(serviceChannelTraceNo).append("]\r\n");
		// Printed with Date.toString, in the JVM's default time zone.
		stringBuffer.append("entryTime=[").append(entryTime).append("]\r\n");
		stringBuffer.append("siteType=[").append(siteType).append("]\r\n");
		stringBuffer.append("siteId=[").append(siteId).append("]\r\n");
		stringBuffer.append("attachInfo=[\r\n");
		stringBuffer.append("]\r\n");
		return stringBuffer.toString();
	}

	/**
	 * Stars all but the last visibleTail characters. If the value is not longer than visibleTail,
	 * keep drops to 0 and the whole value is starred, so "1234" with 4 gives "****". Null returns
	 * null, which StringBuffer.append then writes as the text null. An empty string gives an empty
	 * result.
	 */
	private static String mask(String value, int visibleTail) {
		if (value == null) {
			return null;
		}
		int keep = value.length() > visibleTail ? visibleTail : 0;
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < value.length() - keep; i++) {
			masked.append('*');
		}
		// The substring starts at length minus keep, so keep 0 appends an empty string and keep 4
		// appends the last four characters.
		return masked.append(value.substring(value.length() - keep)).toString();
	}
	
	
	
}
