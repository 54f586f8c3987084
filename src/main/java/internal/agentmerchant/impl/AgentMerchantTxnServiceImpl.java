/*
 * Implements the agent-merchant service by delegating to two services injected through the
 * Mdpwired setters. Member-code sync goes to the merchant service, and both kinds of transaction
 * detail generation go to the generate-txn service. The two generate methods log any failure and
 * wrap it in AppBizException. synMemberCodes has no handler, so its exceptions pass through
 * unchanged.
 */
package internal.agentmerchant.impl;

import internal.agentmerchant.AgentMemberCode;
import internal.agentmerchant.AgentMerchantTxnService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mrs.agentmerchant.service.MrsAgentMerchantGenerateTxnService;
import mrs.agentmerchant.service.MrsAgentMerchantService;

import org.apache.log4j.Logger;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.Mdpwired;

public class AgentMerchantTxnServiceImpl  implements AgentMerchantTxnService{
	private static final Logger logger = Logger.getLogger(AgentMerchantTxnServiceImpl.class);
	
	private MrsAgentMerchantService mrsAgentMerchantService;
	private MrsAgentMerchantGenerateTxnService mrsAgentMerchantGenerateTxnService;
	
	public String synMemberCodes(List<AgentMemberCode> memberCodeList) throws  AppBizException{

		// The delete call runs first and the save second. With no try/catch, an exception from
		// either call, or a NullPointerException when the service is unset, reaches the caller
		// unwrapped. The String returned is whatever saveAgentMerchant gives back.
		mrsAgentMerchantService.delAgentMerchant();
		return mrsAgentMerchantService.saveAgentMerchant(memberCodeList);
		
	}
	
	public HashMap generateTxnDetail() throws AppBizException{
		// The empty map is replaced by the service's result, so the caller receives exactly what
		// generateTxn returns, null included. The empty map itself is never returned, because a
		// failure throws instead.
		HashMap map = new HashMap();
		try {
			map = mrsAgentMerchantGenerateTxnService.generateTxn();
		} catch (Exception e) {
			// Any failure, including an unset service, reaches the caller as an AppBizException.
			logger.error(e.getMessage(), e);
			throw new AppBizException(e);
		}
		return map;
	}
	
	public HashMap generateExceptionTxnDetail(List<AgentMemberCode> exceptionMemberCodeList, Date stl_date) throws AppBizException{
		// As in generateTxnDetail, this empty map is only a placeholder; the list and date are
		// passed on unchanged.
		HashMap map = new HashMap();
		try {
			map = mrsAgentMerchantGenerateTxnService.generateExceptionTxn(exceptionMemberCodeList, stl_date);
		} catch (Exception e) {
			// Same contract as generateTxnDetail: failures reach the caller as an AppBizException.
			logger.error(e.getMessage(), e);
			throw new AppBizException(e);
		}
		
		return map;
	}



	/**
	 * Both setters carry the same queue name as a literal. QueueNames.INTERNAL_MDP_REQUEST holds a
	 * different queue name.
	 */
	@Mdpwired(queueName="mrs.mdp.RequestQueue")
	public void setMrsAgentMerchantService(
			MrsAgentMerchantService mrsAgentMerchantService) {
		this.mrsAgentMerchantService = mrsAgentMerchantService;
	}

	@Mdpwired(queueName="mrs.mdp.RequestQueue")
	public void setMrsAgentMerchantGenerateTxnService(
			MrsAgentMerchantGenerateTxnService mrsAgentMerchantGenerateTxnService) {
		this.mrsAgentMerchantGenerateTxnService = mrsAgentMerchantGenerateTxnService;
	}

}
