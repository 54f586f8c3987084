// Stand-in for the outside MAS channel library: sends transactions to MAS, responses go to subscribers.
package mas.channel;

public interface ServiceChannelTxnService {
	void processRequest(TxnRequest request);

	void subscribeResponse(TxnToken token, TxnResponseProcessor processor);

	TxnResponseProcessor unsubscribeResponse(TxnToken token);
}
