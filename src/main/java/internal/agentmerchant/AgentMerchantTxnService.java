/*
 * Declares three operations: synchronising agent member codes, generating transaction details, and
 * generating them for exception member codes on a settlement date.
 */
package internal.agentmerchant;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import steel.base.AppBizException;

public interface AgentMerchantTxnService {
	public String synMemberCodes(List<AgentMemberCode> memberCodeList) throws  AppBizException;
	
	public HashMap generateTxnDetail() throws AppBizException;
	
	public HashMap generateExceptionTxnDetail(List<AgentMemberCode> exceptionMemberCodeList, Date stl_date) throws AppBizException;
}
