/*
 * Implements WsCircService on top of three injected services. queryCircTxnInfo resolves the
 * merchant through MerchantService, asks OqsTxnClient for the bill under reference type CIRC, and
 * builds an InternalCircTxnInfo from the first order's amount and four extension values.
 * registerNotify validates the request, optionally refuses duplicates by querying SafService, then
 * registers a SAF entry built from the configured sourceId, safType and retry settings.
 * queryCircTxnInfo returns null when the condition, merchant or order is missing, while
 * registerNotify returns a response on every path and signals failure through its code.
 */
package internal.circ.impl;

import internal.circ.InternalCircTxnInfo;
import internal.circ.QueryCircTxnInfoCond;
import internal.circ.RegisterNotifyRequest;
import internal.circ.RegisterNotifyResponse;
import internal.circ.WsCIRCConstants;
import internal.circ.WsCircService;

import java.util.Map;

import mas.merchant.Merchant;
import mas.merchant.MerchantService;

import oqs.services.OqsExtendValue;
import oqs.services.OqsQueryRequest;
import oqs.services.OqsQueryResult;
import oqs.services.OqsTxnClient;
import oqs.services.OrderInfo;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.spring.mdp.annotation.Mdpwired;

import watcher.saf.QuerySafRegisterCond;
import watcher.saf.RegisterSafRequest;
import watcher.saf.SafService;

public class WsCircServiceImpl implements WsCircService {

    private static final Logger logger = LogManager.getLogger(WsCircServiceImpl.class);
    
    /**
     * Used as the source id on the OQS query, on each SAF registration and on the duplicate check,
     * so all three must agree for duplicates to be found.
     */
    private String sourceId;
    private String safType;
    /**
     * This field, intervalDelta and retryLimit are copied as they are into every
     * RegisterSafRequest; their meaning lies with SafService.
     */
    private long baseInterval;
    private long intervalDelta;
    private int retryLimit;

    private SafService safService;
    private MerchantService merchantService;
    private OqsTxnClient oqsTxnClient;

    @Override
    public InternalCircTxnInfo queryCircTxnInfo(QueryCircTxnInfoCond cond) {
        // A null condition is logged and answered with null rather than an exception.
        if (cond == null) {
            logger.error("The cond cannot be null.");
            return null;
        }
            
        if ( logger.isInfoEnabled() ) {
            logger.info(String.format("Query circ txn info, circMerchantId=%s, circPaymentNo=%s",
                    cond.getCircMerchantId(), cond.getCircPaymentNo()));
        }
        
        // The merchant id from the caller is turned into the merchant's org party id, which is the
        // key the OQS query uses.
        Merchant merchant = merchantService.getMerchant(cond.getCircMerchantId());
        if (merchant == null) {
            logger.error("Merchant cannot be found. MerchantId=" + cond.getCircMerchantId());
            return null;
        }

        /*
         * 查询OQS中是否有数据,并返回查询结果
         */
        OqsQueryRequest oqsRequest = new OqsQueryRequest();
        oqsRequest.setOrgPartyId(merchant.getOrgPartyId());
        oqsRequest.setIdBill(cond.getCircPaymentNo());
        oqsRequest.setQueryReferenceType("CIRC");
        oqsRequest.setSourceId(sourceId);
        OqsQueryResult result = oqsTxnClient.queryBillInfo(oqsRequest);
        
        // A response code other than 00 and an empty or null order list are both treated as not
        // found and yield null.
        if(!"00".equals(result.getResponseCode())
                || CollectionUtils.isEmpty(result.getOrderList()) ) {
            logger.warn(String.format("Transaction cannot be found. PaymentNo=%s, MerchantId=%s",
                    cond.getCircPaymentNo(), cond.getCircMerchantId()));
            return null;
        }
        
        // Only the first order is used, even when the query returns several.
        OrderInfo orderInfo = result.getOrderList().get(0);
        // 扩展数据
        Map<String, OqsExtendValue> extValues = orderInfo.getExtData();
        
        InternalCircTxnInfo circInfo = new InternalCircTxnInfo();
        // Both ids are echoed from the condition rather than read from the order.
        circInfo.setCircMerchantId(cond.getCircMerchantId());
        circInfo.setCircPaymentNo(cond.getCircPaymentNo());
        // 总的缴款金额
        circInfo.setSumAmount(orderInfo.getAmt());
        // 缴款书的号码
        circInfo.setWarrantNo(extValues.get("circ_warrantNo").getValue());
        // 银行缴款账户信息
        circInfo.setBankAccounts(extValues.get("circ_bankAccounts").getValue());
        
        // 央行缴款状态
        circInfo.setTxnFlag(extValues.get("circ_txnFlag").getValue());

        // 缴款方式
        circInfo.setPaymentMethod(extValues.get("circ_paymentMethod").getValue());
        // attachInfos is never filled here and stays the empty TreeMap the object is created with.
        return circInfo;
    }

    @Override
    public RegisterNotifyResponse registerNotify(RegisterNotifyRequest request) {
        // Collects the two validation failures, null request and blank reference, so the log line
        // below can still run before the early return.
        boolean isVaildRequest = true;
        if (request == null) {
            logger.error("The request cannot be null.");
            isVaildRequest = false;
        }
        else if (StringUtils.isBlank(request.getReference())) {
            logger.error("The reference cannot be blank.");
            isVaildRequest = false;
        }
        
        // The null check keeps the log from dereferencing a missing request; a request with a
        // blank reference is still logged.
        if ( logger.isInfoEnabled() && request != null ) {
            logger.info(String.format("Register notifiction, circMerchantId=%s, reference=%s",
                    request.getCircMerchantId(), request.getReference()));
        }

        RegisterNotifyResponse response = new RegisterNotifyResponse();
        // Invalid requests get code 96 and carry no echoed reference or merchant id.
        if (!isVaildRequest) {
            response.setResponseCode(WsCIRCConstants.RN_RESP_CODE_SYS_ERR);
            return response;
        }
        else {
            response.setCircMerchantId(request.getCircMerchantId());
            response.setReference(request.getReference());
        }
        
        // Only for flag "0". An existing SAF entry in status W or D for this reference blocks the
        // registration. The second query runs only if the first finds nothing; a failed query
        // also ends in 96.
        try {
            if (RegisterNotifyRequest.DUP_REG_DENIED.equals(request.getDuplicateFlag())
                    && (isSafRegistered(request.getReference(), "W")
                            || isSafRegistered(request.getReference(), "D"))) {
                logger.warn("Cannot register saf repeatedly.");
                response.setResponseCode(WsCIRCConstants.RN_RESP_CODE_SYS_ERR);
                return response;
            }
        } catch (Exception ex) {
            logger.error("Query saf registration failed.", ex);
            response.setResponseCode(WsCIRCConstants.RN_RESP_CODE_SYS_ERR);
            return response;
        }
        
        // 设置主动通知SAF的参数
        RegisterSafRequest safRequest = new RegisterSafRequest();
        // With the default flag 1 no duplicate check runs, so a second call for the same reference
        // reaches this point again and registers another SAF entry.
        safRequest.setReference(request.getReference());
        safRequest.setSafType(safType);
        safRequest.setSourceId(sourceId);
        safRequest.setNextActiveTime(null);
        safRequest.setBaseInterval(baseInterval);
        safRequest.setIntervalDelta(intervalDelta);
        safRequest.setRetryLimit(retryLimit);

        try {
           // Any exception from registration turns into code 96; the reference and merchant id
           // already set stay on the response.
           safService.registerSaf(safRequest);
        }catch(Exception ex) {
           logger.error("Register saf notification failed.", ex);
           response.setResponseCode(WsCIRCConstants.RN_RESP_CODE_SYS_ERR);
           return response;
        }
        
        // Code 00 is set only after registerSaf returns without throwing.
        response.setResponseCode(WsCIRCConstants.RN_RESP_CODE_SUCCESS);
        return response;
    }
    
    /**
     * Matches on safType, sourceId, reference and status together, so entries of another type or
     * source never block a registration; exceptions from the query propagate to the catch in
     * registerNotify.
     */
    private boolean isSafRegistered(String reference, String status) {
        QuerySafRegisterCond cond = new QuerySafRegisterCond();
        cond.setSafType(safType);
        cond.setSourceId(sourceId);
        cond.setReference(reference);
        cond.setStatus(status);
        
        //只要查到一条即表示已注册过
        return safService.querySafRegister(cond, 0L, 1L).getCount() > 0;
    }

    /**
     * @param sourceId the sourceId to set
     */
    public void setSourceId(String sourceId) {
        // The same value is used for OQS queries and SAF calls.
        this.sourceId = sourceId;
    }

    /**
     * @param safType the safType to set
     */
    public void setSafType(String safType) {
        // Applied both when registering and when checking for existing registrations.
        this.safType = safType;
    }

    /**
     * @param baseInterval the baseInterval to set
     */
    public void setBaseInterval(long baseInterval) {
        this.baseInterval = baseInterval;
    }

    /**
     * @param intervalDelta the intervalDelta to set
     */
    public void setIntervalDelta(long intervalDelta) {
        this.intervalDelta = intervalDelta;
    }

    /**
     * @param retryLimit the retryLimit to set
     */
    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    /**
     * @param oqsTxnClient the oqsTxnClient to set
     */
    @Autowired
    public void setOqsTxnClient(
            @Qualifier("oqs.oqsTxnClient") OqsTxnClient oqsTxnClient) {
        // Bound to the bean named oqs.oqsTxnClient; queryCircTxnInfo calls it once per lookup.
        this.oqsTxnClient = oqsTxnClient;
    }

    /**
     * @param merchantService the merchantService to set
     */
    @Mdpwired(queueName = "mas.mdp.RequestQueue")
    public void setMerchantService(MerchantService merchantService) {
        // Wired through the mas.mdp.RequestQueue queue; called once per lookup to resolve the
        // merchant.
        this.merchantService = merchantService;
    }

    /**
     * @param safService the safService to set
     */
    @Mdpwired(queueName = "watcher.mdp.RequestQueue")
    public void setSafService(SafService safService) {
        // Wired through the watcher.mdp.RequestQueue queue; registerNotify may call it up to three
        // times, two queries and one registration.
        this.safService = safService;
    }

}
