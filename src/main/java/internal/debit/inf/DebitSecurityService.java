/*
 * Provides a MAC for AuthDebitRegisterRequest, the auth-debit and purchase keys of a debit
 * protocol looked up by its id, and encryption of an auth key, all exposed over
 * internal.mdp.RequestQueue.
 */
package internal.debit.inf;

import internal.debit.model.AuthDebitRegisterRequest;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = { "internal.mdp.RequestQueue" })
public abstract interface DebitSecurityService {
	public abstract String genAuthDebitMac(AuthDebitRegisterRequest request)
	  throws AppBizException;
	  
	public abstract String getAuthDebitKey(Long idDebitProtocol)
	  throws AppBizException;
	
	public abstract String getPurchaseKey(Long idDebitProtocol)
	  throws AppBizException;
	  
	public abstract String encryptAuthKey(String authKey)
	  throws AppBizException;
}
