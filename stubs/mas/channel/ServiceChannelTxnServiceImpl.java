// Stand-in for the outside MAS channel library: the channel side of MAS. A request goes to the MAS stand-in
// (mas.transaction.TxnEngine) with this channel's type when it has none; MAS's answer comes back on MAS's thread
// through receiveResponse and goes, once, to the processor subscribed under the token "|type|trace|"; an answer
// nobody waits for any more goes back in as a follow response.
package mas.channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mas.transaction.RRNConvertor;
import mas.transaction.TxnCtrl;
import mas.transaction.TxnEngine;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ServiceChannelTxnServiceImpl implements ServiceChannelTxnService {
	private static final Logger logger = Logger.getLogger(ServiceChannelTxnServiceImpl.class);

	private final Map<String, TxnResponseProcessor> subscribers = new ConcurrentHashMap<String, TxnResponseProcessor>();
	private String serviceChannelType;
	private TxnEngine txnEngine;

	public void processRequest(TxnRequest request) {
		if (request.getServiceChannelType() == null) {
			request.setServiceChannelType(serviceChannelType);
		}
		txnEngine.process(request, this);
	}

	public void subscribeResponse(TxnToken token, TxnResponseProcessor processor) {
		subscribers.put(token.toString(), processor);
	}

	public TxnResponseProcessor unsubscribeResponse(TxnToken token) {
		return subscribers.remove(token.toString());
	}

	public void receiveResponse(TxnCtrl txnCtrl) {
		String token = "|" + StringUtils.defaultString(txnCtrl.getServiceChannelType()) + "|"
				+ StringUtils.defaultString(txnCtrl.getServiceChannelTraceNo()) + "|";
		TxnResponseProcessor processor = subscribers.remove(token);
		if (processor == null && !txnCtrl.isFollowResponse()) {
			// nobody waits any more (answered "C0" or timed out): MAS sends it again as a follow response
			logger.info("No subscriber of " + token + ", txn " + txnCtrl.getIdTxn() + " goes as a follow response");
			txnCtrl.setFollowResponse(true);
			receiveResponse(txnCtrl);
			return;
		}
		if (processor == null) {
			logger.warn("No subscriber of " + token + ", response of txn " + txnCtrl.getIdTxn() + " dropped");
			return;
		}
		processor.processResponse(convertToTxnResponse(txnCtrl));
	}

	protected TxnResponse convertToTxnResponse(TxnCtrl txnCtrl) {
		TxnResponse response = new TxnResponse();
		BeanUtils.copyProperties(txnCtrl, response);
		response.setIdTxnCtrl(txnCtrl.getIdTxn());
		response.setRRN(RRNConvertor.convertToRRN(txnCtrl.getIdTxn()));
		return response;
	}

	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}

	@Autowired
	public void setTxnEngine(TxnEngine txnEngine) {
		this.txnEngine = txnEngine;
	}
}
