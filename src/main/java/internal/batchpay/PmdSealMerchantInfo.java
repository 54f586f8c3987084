/*
 * Pairs a member code with a feature code as a serializable value; both are plain strings with no
 * checks, and the same two fields appear on the batch payment and query requests.
 */
package internal.batchpay;

import java.io.Serializable;

/**
 * PKI签名加密用的会员号和功能码
 */
public class PmdSealMerchantInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String memberCode;
	private String featureCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}
}
