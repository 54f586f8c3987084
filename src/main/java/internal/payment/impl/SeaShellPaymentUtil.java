/*
 * Static helpers that call remote payment web services through generated service locators and hand
 * back their reply beans. Each call builds a fresh locator, fetches the port and invokes one
 * remote operation, so nothing is kept between calls except the shared logger. A ServiceException
 * from the port lookup or a RemoteException from the call is logged and rethrown as
 * AppBizException with code R.INTERNAL.0000. The three single-order methods send one request and
 * unwrap the reply array, returning null when it does not hold exactly one element.
 */
package internal.payment.impl;

import com._99bill.www.apipay.services.apiOfflineQuery.ApiOfflineQueryServiceLocator;
import com._99im.stage_rd.seashell_apipay.services.BatchPayWS.BatchPayServiceLocator;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryRequest;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryResponse;
import com.bill99.seashell.domain.dto.complatible.BankRequestBean;
import com.bill99.seashell.domain.dto.complatible.BankResponseBean;
import com.bill99.seashell.domain.dto.complatible.QueryRequestBean;
import com.bill99.seashell.domain.dto.complatible.QueryResponseBean;
import com.bill99.seashell.domain.dto.complatible.SimpleRequestBean;
import com.bill99.seashell.domain.dto.complatible.SimpleResponseBean;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import steel.base.AppBizException;

public class SeaShellPaymentUtil {
    /**
     * Used by all four methods; only the exception is logged here, while the member code and order
     * id go into the thrown AppBizException.
     */
    static Logger log = Logger.getLogger(SeaShellPaymentUtil.class);
    
    /**
     * Forwards the request unchanged to the offline order query service and returns its reply as
     * it comes, so a null reply reaches the caller as null.
     */
    public static OfflineQueryResponse queryOfflinePaymentBills(
            OfflineQueryRequest req) throws AppBizException {
        OfflineQueryResponse resps = null;
        
        ApiOfflineQueryServiceLocator locator = new ApiOfflineQueryServiceLocator();
        try {
            resps = locator.getapiOfflineQuery().orderQuery(req);
        } catch (ServiceException se) {
            log.error(se);
            // The merchant account id and order ids fill the memberCode and orderId slots of the
            // message, which ties the failure to the query that caused it.
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the recharge query web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {req.getMerchantAcctId(), req.getOrderIds()});
        } catch (RemoteException re) {
            log.error(re);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the recharge query web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {req.getMerchantAcctId(), req.getOrderIds()});
        }
        
        return resps;
    }
    
    /**
     * Pays one order through the batch simplePay operation by wrapping the request in a
     * one-element array. A null reply, or one of any other length such as 0 or 2, is logged as a
     * warning and yields null, so callers must check for null.
     */
    public static SimpleResponseBean paySingleOrderTo99billAcct(SimpleRequestBean req,
            String memberCode) throws AppBizException {
        BatchPayServiceLocator locator = new BatchPayServiceLocator();
        SimpleResponseBean[] resps = null;
        try {
            resps = locator.getBatchPayWS().simplePay(
                            new SimpleRequestBean[] {req},
                            memberCode, "");
        } catch (ServiceException se) {
            log.error(se);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        } catch (RemoteException re) {
            log.error(re);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        }
        
        if (resps == null || resps.length != 1) {
            log.warn("error pay message fetched, memberCode[" + memberCode +
                    "], orderId[" + req.getOrderId() + "]");
            return null;
        }
        
        return resps[0];
    }
    
    /**
     * Same flow as paySingleOrderTo99billAcct but through bankPay. Here a null reply or a reply
     * with other than one element returns null without writing any log entry.
     */
    public static BankResponseBean paySingleOrder(BankRequestBean req,
            String memberCode) throws AppBizException {
        BatchPayServiceLocator locator = new BatchPayServiceLocator();
        BankResponseBean [] responses = null;
        try {
            BankRequestBean[] reqs = {req};
            responses = locator.getBatchPayWS().bankPay(reqs, memberCode, "");
            // Checked inside the try, so responses[0] below is reached only when exactly one
            // element is present.
            if (responses == null || responses.length != 1) {
                return null;
            }
        } catch (ServiceException se) {
            log.error(se);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        } catch (RemoteException re) {
            log.error(re);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        }
        
        return responses[0];
    }
    
    /**
     * Queries one order via queryDeal, which takes the request bean itself rather than an array
     * but still answers with an array; its single element is returned, or null when the array is
     * null or not of length 1.
     */
    public static QueryResponseBean querySingleOrder(QueryRequestBean req,
            String memberCode) throws AppBizException {
        BatchPayServiceLocator locator = new BatchPayServiceLocator();
        QueryResponseBean [] responses = null;
        try {
            responses = locator.getBatchPayWS().queryDeal(req,memberCode,"");
            if (responses == null || responses.length != 1) {
                return null;
            }
        } catch (ServiceException se) {
            log.error(se);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service for querying, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        } catch (RemoteException re) {
            log.error(re);
            throw new AppBizException("R.INTERNAL.0000",
                    "attaching the payment web service for querying, error occured, memberCode:{0}, orderId:{1}",
                    new Object[] {memberCode, req.getOrderId()});
        }
        
        return responses[0];
    }
}
