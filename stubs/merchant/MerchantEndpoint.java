// Stand-in for a merchant's system: the Hessian endpoint the program calls back (served by stubs.xml on this
// machine); it logs and keeps what it receives.
package merchant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mas.channel.internal.client.InternalCnpTxnResponse;
import mas.channel.internal.client.WsMtpClientCallback;

import org.apache.log4j.Logger;

public class MerchantEndpoint implements WsMtpClientCallback {
	private static final Logger logger = Logger.getLogger(MerchantEndpoint.class);

	private final List<InternalCnpTxnResponse> txnResponses = new CopyOnWriteArrayList<InternalCnpTxnResponse>();

	public void notifyTxnResponse(InternalCnpTxnResponse response) {
		logger.info("Merchant received txn response RRN=" + response.getRRN() + ", code=" + response.getResponseCode());
		txnResponses.add(response);
	}

	public List<InternalCnpTxnResponse> getTxnResponses() {
		return txnResponses;
	}
}
