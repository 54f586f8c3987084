/*
 * Holds payment settings as plain strings set through setters: charset, page and background URLs,
 * version, language, the merchant key, sign types, payer contact and pay type, redo flag, remit
 * type and prefix, platform id and URL, and a post URL. No method here reads, checks or combines
 * them, so each stays null until its setter runs and the code that uses it must handle missing
 * values. signType and platformSignType are separate settings, each with its own accessor pair.
 */
package internal.payment;

public class PaymentConfig {

	private String inputCharset;
	private String pageUrl;
	private String bgUrl;
	private String version;
	private String language;
	private String signType;
	private String payerContactType;
	private String payType;
	private String redoFlag;
	private String remitCodePrefix;
	private String platformUrl;
	// 商户的key
	private String key;
	private String platformSignType;
	
	private String postUrl;
	
	private String platformId;
	
	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getPlatformSignType() {
		return platformSignType;
	}

	public void setPlatformSignType(String platformSignType) {
		this.platformSignType = platformSignType;
	}

	public String getRemitType() {
		return remitType;
	}

	public void setRemitType(String remitType) {
		this.remitType = remitType;
	}

	/**
	 * Declared after its accessors; the field's position in the class has no effect.
	 */
	private String remitType;

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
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

	public String getPayerContactType() {
		return payerContactType;
	}

	public void setPayerContactType(String payerContactType) {
		this.payerContactType = payerContactType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRedoFlag() {
		return redoFlag;
	}

	public void setRedoFlag(String redoFlag) {
		this.redoFlag = redoFlag;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getRemitCodePrefix() {
		return remitCodePrefix;
	}

	public void setRemitCodePrefix(String remitCodePrefix) {
		this.remitCodePrefix = remitCodePrefix;
	}

	public String getPlatformUrl() {
		return platformUrl;
	}

	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

}
