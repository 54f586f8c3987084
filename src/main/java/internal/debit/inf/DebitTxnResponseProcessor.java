/*
 * Callback for a debit transaction response, with a separate onTimeout hook.
 */
package internal.debit.inf;

import internal.debit.model.DebitTxnCtrl;

public abstract interface DebitTxnResponseProcessor {
	public abstract void processResponse(DebitTxnCtrl debitTxnCtrl);

	public abstract void onTimeout();
}
