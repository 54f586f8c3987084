/*
 * Receives a merchant's reconciliation notification after its file is uploaded.
 */
package internal.intra.client.recon;

/**
 * 商户清算对账通知
 *
 */
public interface ReconAccountNotifier{

	public void reconNotify(ReconAccountNotifyData notifyData);
}
