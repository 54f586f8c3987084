/*
 * Contract for launching one bank payment from a request detail and for querying one payment by
 * order id and member code; both calls return a BankPaymentResponseDetail.
 */
package internal.payment.inf;

import steel.base.AppBizException;

public interface BankPaymentEngine {
    public final static String QUERY_TYPE_MERCHANT_ORDER = "0";// 本商户订单号查询
    
    public BankPaymentResponseDetail lauchPaymentViaSingleInf(BankPaymentRequestDetail detail) 
    		throws AppBizException;
    
    public BankPaymentResponseDetail lauchPaymentQueryViaSingleInf(String orderId, String memberCode)
            throws AppBizException;
}
