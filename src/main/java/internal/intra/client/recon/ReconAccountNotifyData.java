/*
 * Serializable payload for ReconAccountNotifier holding the merchant id, the fshare virtual path
 * of the uploaded reconciliation XML, and the payment id. The settlement subscriber fills it from
 * the first kept entry and the upload result.
 */
package internal.intra.client.recon;

import java.io.Serializable;

public class ReconAccountNotifyData implements Serializable{
	
	private static final long serialVersionUID = 8314656924342987882L;
	
	private String merchantId;
	private String reconAcctVFilePath;
	private String paymentId;
	
	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getReconAcctVFilePath() {
		return reconAcctVFilePath;
	}

	public void setReconAcctVFilePath(String reconAcctVFilePath) {
		this.reconAcctVFilePath = reconAcctVFilePath;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}
