/*
 * Processor contract for debit transactions; processTxnResponse defaults to a no-op, so
 * implementers override it only when needed.
 */
package internal.debit.inf;

import internal.debit.model.DebitTxnCtrl;

import steel.base.AppBizException;

public abstract interface DebitTxnProcesser {
	public abstract void processTxn(DebitTxnCtrl debitTxnCtrl)
			throws AppBizException;

	public default void processTxnResponse(DebitTxnCtrl debitTxnCtrl) throws AppBizException {
	}
}
