/*
 * Transaction entry point exposed over internal.mdp.RequestQueue, which the purchase daemon uses
 * to pass on query results.
 */
package internal.debit.inf;

import internal.debit.model.DebitTxnCtrl;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = {"internal.mdp.RequestQueue"})
public abstract interface DebitTxnService {
	// Declared asynchronous with a 20000 ms timeout.
	@MdpMethod(asynchronous=true,timeout=20000L)
	public abstract void processTxn(DebitTxnCtrl debitTxnCtrl)
			throws AppBizException;
}
