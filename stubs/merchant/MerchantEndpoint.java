// Stand-in for a merchant's system: the Hessian endpoints the program calls back (transaction responses and
// recon notices, served by stubs.xml on this machine); it logs and keeps what it receives.
package merchant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import internal.intra.client.recon.ReconAccountNotifier;
import internal.intra.client.recon.ReconAccountNotifyData;

import mas.channel.internal.client.InternalCnpTxnResponse;
import mas.channel.internal.client.WsMtpClientCallback;

import org.apache.log4j.Logger;

public class MerchantEndpoint implements WsMtpClientCallback, ReconAccountNotifier {
	private static final Logger logger = Logger.getLogger(MerchantEndpoint.class);

	private final List<InternalCnpTxnResponse> txnResponses = new CopyOnWriteArrayList<InternalCnpTxnResponse>();
	private final List<ReconAccountNotifyData> reconNotices = new CopyOnWriteArrayList<ReconAccountNotifyData>();

	public void notifyTxnResponse(InternalCnpTxnResponse response) {
		logger.info("Merchant received txn response RRN=" + response.getRRN() + ", code=" + response.getResponseCode());
		txnResponses.add(response);
	}

	public List<InternalCnpTxnResponse> getTxnResponses() {
		return txnResponses;
	}

	public void reconNotify(ReconAccountNotifyData notifyData) {
		logger.info("Merchant " + notifyData.getMerchantId() + " received recon file " + notifyData.getReconAcctVFilePath());
		reconNotices.add(notifyData);
	}

	public List<ReconAccountNotifyData> getReconNotices() {
		return reconNotices;
	}
}
