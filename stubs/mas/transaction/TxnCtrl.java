// Stand-in for the outside MAS transaction record (TxnCtrl).
package mas.transaction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TxnCtrl implements Serializable {
	private Long idTxn;
	private Long idForwardList;
	private boolean followResponse;
	private String txnFlag;
	private String txnType;
	private String merchantId;
	private String terminalId;
	private String shortPAN;
	private String cardOrg;
	private String cardType;
	private String cardName;
	private String issuerId;
	private String appType;
	private String cur;
	private BigDecimal amt;
	private BigDecimal balance;
	private String termTraceNo;
	private String termBatchNo;
	private String termInvoiceNo;
	private String originalRRN;
	private String authCode;
	private String responseCode;
	private String serviceChannelType;
	private String serviceChannelTraceNo;
	private String externalTraceNo;
	private String customerId;
	private Date termTxnTime;
	private Date txnTime;
	private java.sql.Date reconDate;
	private Date authExpiredTime;
	private Integer riskLevel;
	private Map<String, Object> tunnelDataMap = new HashMap<String, Object>();

	public Long getIdTxn() {
		return idTxn;
	}

	public void setIdTxn(Long idTxn) {
		this.idTxn = idTxn;
	}

	public Long getIdForwardList() {
		return idForwardList;
	}

	public void setIdForwardList(Long idForwardList) {
		this.idForwardList = idForwardList;
	}

	public boolean isFollowResponse() {
		return followResponse;
	}

	public void setFollowResponse(boolean followResponse) {
		this.followResponse = followResponse;
	}

	public String getTxnFlag() {
		return txnFlag;
	}

	public void setTxnFlag(String txnFlag) {
		this.txnFlag = txnFlag;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getShortPAN() {
		return shortPAN;
	}

	public void setShortPAN(String shortPAN) {
		this.shortPAN = shortPAN;
	}

	public String getCardOrg() {
		return cardOrg;
	}

	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getIssuerId() {
		return issuerId;
	}

	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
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

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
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

	public String getOriginalRRN() {
		return originalRRN;
	}

	public void setOriginalRRN(String originalRRN) {
		this.originalRRN = originalRRN;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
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

	public String getExternalTraceNo() {
		return externalTraceNo;
	}

	public void setExternalTraceNo(String externalTraceNo) {
		this.externalTraceNo = externalTraceNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getTermTxnTime() {
		return termTxnTime;
	}

	public void setTermTxnTime(Date termTxnTime) {
		this.termTxnTime = termTxnTime;
	}

	public Date getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public java.sql.Date getReconDate() {
		return reconDate;
	}

	public void setReconDate(java.sql.Date reconDate) {
		this.reconDate = reconDate;
	}

	public Date getAuthExpiredTime() {
		return authExpiredTime;
	}

	public void setAuthExpiredTime(Date authExpiredTime) {
		this.authExpiredTime = authExpiredTime;
	}

	public Integer getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(Integer riskLevel) {
		this.riskLevel = riskLevel;
	}

	public Map<String, Object> getTunnelDataMap() {
		return tunnelDataMap;
	}

	public void setTunnelDataMap(Map<String, Object> tunnelDataMap) {
		this.tunnelDataMap = tunnelDataMap;
	}
}
