// Stand-in for the outside fund-out schema library: the four parts of sealed data as text.
package com.bill99.schema.fo.commons;

public class SealDataType {
	private String originalData;
	private String encryptedData;
	private String digitalEnvelope;
	private String signedData;

	public String getOriginalData() {
		return originalData;
	}

	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}

	public String getEncryptedData() {
		return encryptedData;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public String getDigitalEnvelope() {
		return digitalEnvelope;
	}

	public void setDigitalEnvelope(String digitalEnvelope) {
		this.digitalEnvelope = digitalEnvelope;
	}

	public String getSignedData() {
		return signedData;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
}
