/*
 * Declares operations that submit a transaction request and return its final response, plus
 * shortcuts that build and submit a purchase.
 */
package mas.tools;

import java.math.BigDecimal;

import mas.channel.TxnRequest;
import mas.channel.TxnResponse;

import steel.base.AppBizException;

public interface InternalTransactionTool {
    public TxnResponse processTxn(TxnRequest req)
        throws AppBizException;

    public TxnResponse generatePurchase()
        throws AppBizException;

    public TxnResponse generatePurchase(BigDecimal amt)
        throws AppBizException;
}
