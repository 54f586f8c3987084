/*
 * Extends the service-channel transaction service so that a caller can register a follow-response
 * processor and commit a follow response's delivery result.
 */
package mas.channel.internal.client;

import mas.channel.CommitFollowResponseResult;
import mas.channel.ServiceChannelTxnService;
import mas.channel.TxnResponseProcessor;

public interface InternalTxnService extends ServiceChannelTxnService
{
	public void subscribeFollowResponse(TxnResponseProcessor processor);
	
	public void commitFollowResponse(CommitFollowResponseResult res);


}
