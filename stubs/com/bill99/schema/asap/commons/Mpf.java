// Stand-in for the outside ASAP crypto library: whose keys seal the data (member code, feature code).
package com.bill99.schema.asap.commons;

public class Mpf {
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
