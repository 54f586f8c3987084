/*
 * Five-character debit transaction type codes, plus instance helpers that swap the first character
 * to move between a request code and its response code.
 */
package internal.debit;

public class DebitTxnTypes
{
    // 代扣数据查询交易
    public static final String DEBIT_TXN_INQUIRY_DEBIT = "0D100";
    // 代扣请求交易
    public static final String TXN_TYPE_AUTH_DEBIT = "0D200";
    // 代扣撤销交易
    public static final String TXN_TYPE_VOID_AUTH_DEBIT = "0D210";
    // 代扣支付交易
    public static final String DEBIT_TXN_PURCHASE = "0P200";
    // 代扣支付交易的返回
    public static final String DEBIT_TXN_PURCHASE_RECEIVE = "RP200";
    // 代扣退款交易
    public static final String DEBIT_TXN_REFUND = "0P500";
    
    public String getReceiveTxnType(String txnType)
    {
    	// Keeps all but the first character, so "0P200" becomes "RP200". An empty string makes
    	// substring throw.
    	return 'R' + txnType.substring(1);
    }
    public String getPostTxnType(String txnType)
    {
    	// The inverse mapping, so "RP200" becomes "0P200".
    	return '0' + txnType.substring(1);
    }
}
