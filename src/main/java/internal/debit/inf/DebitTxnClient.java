/*
 * Client contract that processes a debit transaction, returns the resulting control object and
 * issues request trace numbers.
 */
package internal.debit.inf;

import internal.debit.model.DebitTxnCtrl;

import steel.base.AppBizException;

public abstract interface DebitTxnClient {
	public abstract DebitTxnCtrl processTxn(DebitTxnCtrl debitTxnCtrl)
			throws AppBizException;

	public abstract String getNextRequestTraceNo();
}
