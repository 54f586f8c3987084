/*
 * Carries a request to cancel a debit agreement: charset, version, language, signature type,
 * submit time, merchant account, agreement id, one extension field and the signature. Every field
 * is a string with a plain getter and setter. The class checks no format and computes no
 * signature.
 */
package internal.debit.model;

import java.io.Serializable;

/**
 * 代扣协议撤销请求
 */
public class VoidAuthDebitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputCharset;
	private String version;
	private String language;
	private String signType;
	/**
	 * Submit time is kept as text, not a Date, so its format is whatever the caller writes into
	 * it.
	 */
	private String submitTime;
	private String merchantAcctId;
	private String debitProtocolId;
	private String ext1;
	/**
	 * signMsg holds the signature as set; nothing here computes it or checks it against the other
	 * fields.
	 */
	private String signMsg;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getDebitProtocolId() {
		return debitProtocolId;
	}

	public void setDebitProtocolId(String debitProtocolId) {
		this.debitProtocolId = debitProtocolId;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
}
