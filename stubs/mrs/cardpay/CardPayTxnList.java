// Stand-in for the outside MRS library: a card payment as MRS books it.
package mrs.cardpay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CardPayTxnList implements Serializable {
	private Long idTxn;
	private String txnType;
	private String merchantId;
	private String terminalId;
	private String shortPAN;
	private String cur;
	private BigDecimal amt;
	private String authCode;
	private String externalTraceNo;
	private Date txnTime;
	private String stlFlg;
	private Date stlDate;

	public Long getIdTxn() {
		return idTxn;
	}

	public void setIdTxn(Long idTxn) {
		this.idTxn = idTxn;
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

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getExternalTraceNo() {
		return externalTraceNo;
	}

	public void setExternalTraceNo(String externalTraceNo) {
		this.externalTraceNo = externalTraceNo;
	}

	public Date getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public String getStlFlg() {
		return stlFlg;
	}

	public void setStlFlg(String stlFlg) {
		this.stlFlg = stlFlg;
	}

	public Date getStlDate() {
		return stlDate;
	}

	public void setStlDate(Date stlDate) {
		this.stlDate = stlDate;
	}
}
