/*
 * Serializable result record for one transaction sent to an internal client: merchant and
 * settlement merchant, terminal, card and issuer details, amount with currency conversion, reward
 * points and balance, times, trace numbers, auth code, response code and a signature. It has only
 * a no-arg constructor, plain getters and setters and a toString dump, so nothing is checked or
 * derived here. The callback processor in this package fills one from a TxnResponse with a bulk
 * property copy plus explicit sets for the fields named differently there. It then signs the
 * result and passes it to the merchant's callback.
 */
package mas.channel.internal.client;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InternalCnpTxnResponse implements Serializable
{
	/**
	 * Fixed at 1, and Java serialization rejects a stream whose stored UID differs, so changing it
	 * makes earlier serialized instances unreadable. Adding a field keeps the UID compatible, and
	 * the new field reads back as null or false from an older stream.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Primitive, so it is false when never set and can't be null, unlike the wrapper and object
	 * fields below.
	 */
	private boolean				followResponse;

	/**
	 * The processor sets this after the bulk copy, so it holds the code returned by
	 * TxnTypeConvertor.getInternalTxnTypeCode rather than the source response's own type value.
	 */
	private String				txnType;

	private String				merchantId;

	private String				merchantName;

	private String				settleMerchantId;

	private String				settleMerchantName;

	/**
	 * Upper-case name: the getter getMCC gives the JavaBeans property name MCC, because a name
	 * whose first two letters are capitals is not decapitalized, and that property name is what a
	 * property copy matches on.
	 */
	private String				MCC;

	private String				terminalId;

	/**
	 * Filled by the processor from TxnResponse.getShortPAN, which is why the setter's parameter
	 * keeps that source name.
	 */
	private String				storablePAN;

	private String				cardType;

	private String				cardName;

	private String				cardOrg;

	private String				foreignCardOrg;

	private String				issuerId;

	private String				issuerName;

	private String				appType;

	private String				appName;

	private String				cur;

	/**
	 * Amount; convCur, convRate and convAmt hold the converted side. toString prints each through
	 * BigDecimal.toString, so a value with negative scale shows in exponent form, e.g. new
	 * BigDecimal("1E+3") prints as 1E+3, not 1000.
	 */
	private BigDecimal			amt;

	private String				convCur;

	private BigDecimal			convRate;

	private BigDecimal			convAmt;

	/**
	 * Long here while balance and postRewardPoints are BigDecimal. A Spring property copy skips
	 * any property whose source getter type can't be assigned to this setter's type, so a type
	 * mismatch with the source leaves the field null without an error.
	 */
	private Long				rewardPoints;

	private BigDecimal			balance;

	private BigDecimal			postRewardPoints;

	/**
	 * Filled by the processor from TxnResponse.getTxnTime; a java.util.Date, so toString prints
	 * the full date-time text.
	 */
	private Date				transTime;

	/**
	 * A java.sql.Date, whose toString prints only the yyyy-mm-dd form, so unlike transTime it
	 * shows no time of day in the dump.
	 */
	private java.sql.Date		reconDate;

	private String				termTraceNo;

	private String				termInvoiceNo;

	private String				termBatchNo;

	private String				RRN;

	private String				originalRRN;

	/**
	 * Filled by the processor from TxnResponse.getExternalTraceNo, so the source property name
	 * differs from this one.
	 */
	private String				externalRefNumber;

	private String				customerId;

	private String				serviceChannelType;

	private String				serviceChannelTraceNo;

	private Date				termTxnTime;

	private String				authCode;

	/**
	 * Filled by the processor from TxnResponse.getAuthExpiredTime.
	 */
	private Date				preAuthRlsDate;

	private String				responseCode;

	private String				responseTextMessage;

	/**
	 * Base64 signature over the string built from the other fields. A follow response that cannot
	 * be signed is neither sent nor committed.
	 */
	private String				signMsg;

	/**
	 * The processor creates an empty instance with this and fills it afterwards; until then every
	 * object field is null and followResponse is false.
	 */
	public InternalCnpTxnResponse()
	{
	}

	public String getTxnType()
	{
		return txnType;
	}

	public void setTxnType(String txnType)
	{
		this.txnType = txnType;
	}

	public String getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}

	public String getMerchantName()
	{
		return merchantName;
	}

	public void setMerchantName(String merchantName)
	{
		this.merchantName = merchantName;
	}

	public String getSettleMerchantId()
	{
		return settleMerchantId;
	}

	public void setSettleMerchantId(String settleMerchantId)
	{
		this.settleMerchantId = settleMerchantId;
	}

	public String getSettleMerchantName()
	{
		return settleMerchantName;
	}

	public void setSettleMerchantName(String settleMerchantName)
	{
		this.settleMerchantName = settleMerchantName;
	}

	public String getMCC()
	{
		return MCC;
	}

	public void setMCC(String mcc)
	{
		MCC = mcc;
	}

	public String getTerminalId()
	{
		return terminalId;
	}

	public void setTerminalId(String terminalId)
	{
		this.terminalId = terminalId;
	}

	public String getStorablePAN()
	{
		return storablePAN;
	}

	public void setStorablePAN(String shortPAN)
	{
		this.storablePAN = shortPAN;
	}

	public String getCardType()
	{
		return cardType;
	}

	public void setCardType(String cardType)
	{
		this.cardType = cardType;
	}

	public String getCardOrg()
	{
		return cardOrg;
	}

	public void setCardOrg(String cardOrg)
	{
		this.cardOrg = cardOrg;
	}

	public String getAppType()
	{
		return appType;
	}

	public void setAppType(String appType)
	{
		this.appType = appType;
	}

	public String getCur()
	{
		return cur;
	}

	public void setCur(String cur)
	{
		this.cur = cur;
	}

	public BigDecimal getAmt()
	{
		return amt;
	}

	public void setAmt(BigDecimal amt)
	{
		this.amt = amt;
	}

	public String getConvCur()
	{
		return convCur;
	}

	public void setConvCur(String convCur)
	{
		this.convCur = convCur;
	}

	public BigDecimal getConvRate()
	{
		return convRate;
	}

	public void setConvRate(BigDecimal convRate)
	{
		this.convRate = convRate;
	}

	public BigDecimal getConvAmt()
	{
		return convAmt;
	}

	public void setConvAmt(BigDecimal convAmt)
	{
		this.convAmt = convAmt;
	}

	public Long getRewardPoints()
	{
		return rewardPoints;
	}

	public void setRewardPoints(Long rewardPoints)
	{
		this.rewardPoints = rewardPoints;
	}

	public BigDecimal getBalance()
	{
		return balance;
	}

	public void setBalance(BigDecimal balance)
	{
		this.balance = balance;
	}

	public BigDecimal getPostRewardPoints()
	{
		return postRewardPoints;
	}

	public void setPostRewardPoints(BigDecimal postRewardPoints)
	{
		this.postRewardPoints = postRewardPoints;
	}

	public Date getTransTime()
	{
		return transTime;
	}

	public void setTransTime(Date txnTime)
	{
		this.transTime = txnTime;
	}

	public String getTermTraceNo()
	{
		return termTraceNo;
	}

	public void setTermTraceNo(String termTraceNo)
	{
		this.termTraceNo = termTraceNo;
	}

	public String getTermInvoiceNo()
	{
		return termInvoiceNo;
	}

	public void setTermInvoiceNo(String termInvoiceNo)
	{
		this.termInvoiceNo = termInvoiceNo;
	}

	public String getTermBatchNo()
	{
		return termBatchNo;
	}

	public void setTermBatchNo(String termBatchNo)
	{
		this.termBatchNo = termBatchNo;
	}

	public String getRRN()
	{
		return RRN;
	}

	public void setRRN(String rrn)
	{
		RRN = rrn;
	}

	public String getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	public String getCardName()
	{
		return cardName;
	}

	public void setCardName(String cardName)
	{
		this.cardName = cardName;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getResponseTextMessage()
	{
		return responseTextMessage;
	}

	public void setResponseTextMessage(String responseMessage)
	{
		this.responseTextMessage = responseMessage;
	}

	public boolean isFollowResponse()
	{
		return followResponse;
	}

	public void setFollowResponse(boolean followResponse)
	{
		this.followResponse = followResponse;
	}

	public String getExternalRefNumber()
	{
		return externalRefNumber;
	}

	public void setExternalRefNumber(String externalTraceNo)
	{
		this.externalRefNumber = externalTraceNo;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public Date getTermTxnTime()
	{
		return termTxnTime;
	}

	public void setTermTxnTime(Date termTxnTime)
	{
		this.termTxnTime = termTxnTime;
	}

	public Date getPreAuthRlsDate()
	{
		return preAuthRlsDate;
	}

	public void setPreAuthRlsDate(Date authExpiredTime)
	{
		this.preAuthRlsDate = authExpiredTime;
	}

	public String getOriginalRRN()
	{
		return originalRRN;
	}

	public void setOriginalRRN(String originalRRN)
	{
		this.originalRRN = originalRRN;
	}

	public String getForeignCardOrg()
	{
		return foreignCardOrg;
	}

	public void setForeignCardOrg(String foreignCardOrg)
	{
		this.foreignCardOrg = foreignCardOrg;
	}

	public String getIssuerId()
	{
		return issuerId;
	}

	public void setIssuerId(String issuerId)
	{
		this.issuerId = issuerId;
	}

	public String getIssuerName()
	{
		return issuerName;
	}

	public void setIssuerName(String issuerName)
	{
		this.issuerName = issuerName;
	}

	public String getServiceChannelType()
	{
		return serviceChannelType;
	}

	public void setServiceChannelType(String serviceChannelType)
	{
		this.serviceChannelType = serviceChannelType;
	}

	public String getServiceChannelTraceNo()
	{
		return serviceChannelTraceNo;
	}

	public void setServiceChannelTraceNo(String serviceChannelTraceNo)
	{
		this.serviceChannelTraceNo = serviceChannelTraceNo;
	}

	public java.sql.Date getReconDate()
	{
		return reconDate;
	}

	public void setReconDate(java.sql.Date reconDate)
	{
		this.reconDate = reconDate;
	}

	public String getSignMsg()
	{
		return signMsg;
	}

	public void setSignMsg(String signMsg)
	{
		this.signMsg = signMsg;
	}

	/**
	 * Writes every field in declaration order as name=[value] followed by CRLF. A null prints as
	 * [null] and an empty string as [], so the two can be told apart in logs. A new field has to
	 * be added here by hand, or it is left out of the dump.
	 */
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		// A primitive boolean appends as true or false; the object fields go through
		// String.valueOf, which gives the text null for a null.
		stringBuffer.append("followResponse=[").append(followResponse).append("]\r\n");
		stringBuffer.append("txnType=[").append(txnType).append("]\r\n");
		stringBuffer.append("merchantId=[").append(merchantId).append("]\r\n");
		stringBuffer.append("merchantName=[").append(merchantName).append("]\r\n");
		stringBuffer.append("settleMerchantId=[").append(settleMerchantId).append("]\r\n");
		stringBuffer.append("settleMerchantName=[").append(settleMerchantName).append("]\r\n");
		stringBuffer.append("MCC=[").append(MCC).append("]\r\n");
		stringBuffer.append("terminalId=[").append(terminalId).append("]\r\n");
		stringBuffer.append("storablePAN=[").append(storablePAN).append("]\r\n");
		stringBuffer.append("cardType=[").append(cardType).append("]\r\n");
		stringBuffer.append("cardName=[").append(cardName).append("]\r\n");
		stringBuffer.append("cardOrg=[").append(cardOrg).append("]\r\n");
		stringBuffer.append("foreignCardOrg=[").append(foreignCardOrg).append("]\r\n");
		stringBuffer.append("issuerId=[").append(issuerId).append("]\r\n");
		stringBuffer.append("issuerName=[").append(issuerName).append("]\r\n");
		stringBuffer.append("appType=[").append(appType).append("]\r\n");
		stringBuffer.append("appName=[").append(appName).append("]\r\n");
		stringBuffer.append("cur=[").append(cur).append("]\r\n");
		stringBuffer.append("amt=[").append(amt).append("]\r\n");
		stringBuffer.append("convCur=[").append(convCur).append("]\r\n");
		stringBuffer.append("convRate=[").append(convRate).append("]\r\n");
		stringBuffer.append("convAmt=[").append(convAmt).append("]\r\n");
		stringBuffer.append("rewardPoints=[").append(rewardPoints).append("]\r\n");
		stringBuffer.append("balance=[").append(balance).append("]\r\n");
		stringBuffer.append("postRewardPoints=[").append(postRewardPoints).append("]\r\n");
		stringBuffer.append("transTime=[").append(transTime).append("]\r\n");
		stringBuffer.append("reconDate=[").append(reconDate).append("]\r\n");
		stringBuffer.append("termTraceNo=[").append(termTraceNo).append("]\r\n");
		stringBuffer.append("termInvoiceNo=[").append(termInvoiceNo).append("]\r\n");
		stringBuffer.append("termBatchNo=[").append(termBatchNo).append("]\r\n");
		stringBuffer.append("RRN=[").append(RRN).append("]\r\n");
		stringBuffer.append("originalRRN=[").append(originalRRN).append("]\r\n");
		stringBuffer.append("externalRefNumber=[").append(externalRefNumber).append("]\r\n");
		stringBuffer.append("customerId=[").append(customerId).append("]\r\n");
		stringBuffer.append("serviceChannelType=[").append(serviceChannelType).append("]\r\n");
		stringBuffer.append("serviceChannelTraceNo=[").append(serviceChannelTraceNo).append("]\r\n");
		stringBuffer.append("termTxnTime=[").append(termTxnTime).append("]\r\n");
		stringBuffer.append("authCode=[").append(authCode).append("]\r\n");
		stringBuffer.append("preAuthRlsDate=[").append(preAuthRlsDate).append("]\r\n");
		stringBuffer.append("responseCode=[").append(responseCode).append("]\r\n");
		stringBuffer.append("responseTextMessage=[").append(responseTextMessage).append("]\r\n");
		stringBuffer.append("signMsg=[").append(signMsg).append("]\r\n");
		return stringBuffer.toString();
	}
}
