/*
 * Routes a received TxnCtrl. A follow response is turned into a TxnResponse and passed to the one
 * registered processor, and every other response goes to the superclass handling. Delivery results
 * are forwarded unchanged to TR3SafService, which is injected through a message queue.
 */
package mas.channel.internal.client;

import common.Logger;

import mas.channel.CommitFollowResponseResult;
import mas.channel.ServiceChannelTxnServiceImpl;
import mas.channel.TR3SafService;
import mas.channel.TxnResponse;
import mas.channel.TxnResponseProcessor;
import mas.transaction.TxnCtrl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.spring.mdp.annotation.Mdpwired;

public class InternalTxnServiceImpl extends ServiceChannelTxnServiceImpl implements InternalTxnService
{
	private static final Logger	logger	= Logger.getLogger(InternalTxnServiceImpl.class);

	/**
	 * A single slot, filled by Spring injection and replaced by subscribeFollowResponse, so the
	 * last call wins. It must be set before any follow response arrives, or the processResponse
	 * call below throws NullPointerException.
	 */
	private TxnResponseProcessor followResponseProcessor;
	private TR3SafService tr3SafService;
	
	@Override
	public void commitFollowResponse(CommitFollowResponseResult res)
	{
		tr3SafService.commitFollowResponse(res);
	}

	@Override
	public void subscribeFollowResponse(TxnResponseProcessor processor)
	{
		this.followResponseProcessor = processor;
	}
	@Override
	public void receiveResponse(TxnCtrl txnCtrl)
	{
		logger.info("receiveResponse,idTxn="+txnCtrl.getIdTxn());
		if(txnCtrl.isFollowResponse())
		{
			TxnResponse txnResponse = convertToTxnResponse(txnCtrl);
			// Runs on the receiving thread, so an exception from the processor propagates out of
			// receiveResponse.
			followResponseProcessor.processResponse(txnResponse);
			
		}
		else
		{
			super.receiveResponse(txnCtrl);
		}		
		
	}
	public TR3SafService getTR3SafService()
	{
		return tr3SafService;
	}
	public TxnResponseProcessor getFollowResponseProcessor()
	{
		return followResponseProcessor;
	}
	@Autowired
	public void setFollowResponseProcessor(@Qualifier(value="internal.intra.InternalTxnCallbackProcessor") TxnResponseProcessor followResponseProcessor)
	{
		this.followResponseProcessor = followResponseProcessor;
	}
	@Mdpwired(queueName="mas.mdp.RequestQueue")
	public void setTR3SafService(TR3SafService tr3SafService)
	{
		this.tr3SafService = tr3SafService;
	}
	
}
