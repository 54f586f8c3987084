/*
 * Queries the remit codes for a batch of offline-payment orders. executeBatchQuery copies the
 * member code and order ids into a gateway query request and signs it with setTxnRequestMac. It
 * then sends the request through the static query utility in this package. The result maps each
 * merchant order id to its non-empty remit code, or is null when the gateway reports a fail code
 * or the call throws.
 */
package internal.payment.impl;

import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryRequest;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryResponse;
import com.bill99.seashell.domain.dto.apiquery.gateway.offline.OfflineQueryResultDto;

import internal.payment.inf.OfflinePaymentQueryRequest;
import internal.payment.inf.OfflinePaymentQueryResponse;
import internal.payment.inf.OfflinePaymentService;

import java.util.HashMap;
import java.util.Map;

import mas.base.MD5Util;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

import steel.base.AppBizException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;

/**
 * @ClassName OfflinePaymentServiceImpl
 * @Description 线下支付查询通道类
 */
@MdpService(serviceInterfaceClass = OfflinePaymentService.class)
public class OfflinePaymentServiceImpl implements OfflinePaymentService {

    Logger log = Logger.getLogger(getClass());

    private AppLogService appLogService;

    /**
     * The MAC covers only requestId, merchantAcctId, orderIds and version, in that order, followed
     * by the caller's key, so adding, renaming or reordering a field changes the signature.
     */
    private void setTxnRequestMac(OfflineQueryRequest req, String encKey) {
        StringBuffer s = new StringBuffer();
        s.append("requestId=").append(req.getRequestId()).append("&merchantAcctId=")
                .append(req.getMerchantAcctId()).append("&orderIds=").append(req.getOrderIds()).append("&version=")
                .append(req.getVersion()).append("&key=").append(encKey);
        // the key itself is masked in the log
        log.info("set txn mac, the original mac string is:" + s.substring(0, s.lastIndexOf("&key=")) + "&key=******");
        // Sets signMsg on the passed request itself: the uppercased hex MD5 of the full string,
        // key included.
        req.setSignMsg(MD5Util.getMD5Hex(s.toString()).toUpperCase());
    }

    public OfflinePaymentQueryResponse executeBatchQuery(OfflinePaymentQueryRequest req) {

        OfflineQueryRequest seashellReq = new OfflineQueryRequest();
        seashellReq.setMerchantAcctId(req.getMemberCode());
        // The request id is only the prefix plus the current millisecond, so two batches built in
        // the same millisecond get the same id.
        seashellReq.setRequestId("INTERNAL"+System.currentTimeMillis());
        seashellReq.setVersion("1.0");
        StringBuffer orderIds=new StringBuffer();
        // Joins the ids with commas, e.g. ["A1","B2"] gives "A1,B2," and the trailing comma is cut
        // below. A null list throws here, before the try, so the exception reaches the caller.
        for (String orderId : req.getOrderId()) {
            orderIds.append(orderId).append(",");
        }
        // An empty list leaves the buffer empty, so the length check skips the delete and orderIds
        // becomes "".
        if(orderIds.length()>=1){
            orderIds.deleteCharAt(orderIds.length()-1);
        }
        seashellReq.setOrderIds(orderIds.toString());

        // Must run after all four signed fields are set, since the MAC is computed from their
        // current values.
        setTxnRequestMac(seashellReq, req.getPaymentEncKey());

        try {
            OfflineQueryResponse response = SeaShellPaymentUtil.queryOfflinePaymentBills(seashellReq);

            // A non-blank fail code yields null, which is the same value returned after an
            // exception, so callers cannot tell the two apart.
            if (response.getFailCode() != null && !response.getFailCode().trim().equals("")) {
                log.info("get query recharge code response, returnCode:" + response.getFailCode());
                return null;
            }
            OfflinePaymentQueryResponse result = new OfflinePaymentQueryResponse();
            Map<String,String> remitCodes = new HashMap<String,String>();
            // Orders without a remit code are left out, and a repeated merchant order id keeps the
            // last code seen.
            for (OfflineQueryResultDto order : response.getResults()) {
                if(order.getRemitCode()!=null && !order.getRemitCode().equals("")){
                    remitCodes.put(order.getMerOrderId(), order.getRemitCode());
                    log.info("MerOrderId=[" + order.getMerOrderId() + "],RemitCode=[" + order.getRemitCode() + "]");
                }
            }
            result.setOfflineQueryResponse(remitCodes);
            return result;
        }catch (AppBizException abe){
            // Both catch blocks log the same warning code, and either way control falls through to
            // return null.
            appLogService.warn("INTERNAL.OFFLINEPAYMENT", "INTERNAL.002");
            log.error(abe);
        }catch (Exception ex){
            appLogService.warn("INTERNAL.OFFLINEPAYMENT", "INTERNAL.002");
            log.error(ex);
        }
        return null;
    }

    public AppLogService getAppLogService() {
        return appLogService;
    }

    @Autowired
    public void setAppLogService(AppLogService appLogService) {
        this.appLogService = appLogService;
    }
}
