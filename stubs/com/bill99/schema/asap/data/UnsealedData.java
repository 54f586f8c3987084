// Stand-in for the outside ASAP crypto library: unsealed data and the outcome of the signature check.
package com.bill99.schema.asap.data;

public class UnsealedData {
	private boolean verifySignResult;
	private byte[] decryptedData;

	public boolean getVerifySignResult() {
		return verifySignResult;
	}

	public void setVerifySignResult(boolean verifySignResult) {
		this.verifySignResult = verifySignResult;
	}

	public byte[] getDecryptedData() {
		return decryptedData;
	}

	public void setDecryptedData(byte[] decryptedData) {
		this.decryptedData = decryptedData;
	}
}
