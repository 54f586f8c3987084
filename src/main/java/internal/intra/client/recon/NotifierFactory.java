/*
 * Gives the reconciliation notifier for a merchant id, or null if there is none.
 */
package internal.intra.client.recon;

/**
 * 通知工厂
 *
 */
public interface NotifierFactory{
	
	public ReconAccountNotifier getReconAccountNotifier(String merchantId);
}
