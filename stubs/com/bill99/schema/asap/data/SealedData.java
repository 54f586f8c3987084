// Stand-in for the outside ASAP crypto library: sealed data (signature, encrypted data, key envelope).
package com.bill99.schema.asap.data;

public class SealedData {
	private byte[] originalData;
	private byte[] encryptedData;
	private byte[] digitalEnvelope;
	private byte[] signedData;

	public byte[] getOriginalData() {
		return originalData;
	}

	public void setOriginalData(byte[] originalData) {
		this.originalData = originalData;
	}

	public byte[] getEncryptedData() {
		return encryptedData;
	}

	public void setEncryptedData(byte[] encryptedData) {
		this.encryptedData = encryptedData;
	}

	public byte[] getDigitalEnvelope() {
		return digitalEnvelope;
	}

	public void setDigitalEnvelope(byte[] digitalEnvelope) {
		this.digitalEnvelope = digitalEnvelope;
	}

	public byte[] getSignedData() {
		return signedData;
	}

	public void setSignedData(byte[] signedData) {
		this.signedData = signedData;
	}
}
