// Stand-in for the outside MAS channel library: receives the response to a subscribed transaction.
package mas.channel;

public interface TxnResponseProcessor {
	void processResponse(TxnResponse response);

	void onTimeout();
}
