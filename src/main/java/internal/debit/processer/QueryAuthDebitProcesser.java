/*
 * Looks up a debit protocol by request id and source system, asks the remote binding-query service
 * for its authorization result, and turns that result into a local status and a response code on
 * the caller's DebitTxnCtrl. processTxn builds a request and signs it. It copies the request into
 * the service's request type and calls the service through a locator pointed at queryAuthPage. It
 * then checks the reply in order: merchant account, envelope signature, non-empty result list,
 * first result's request id and per-result signature. Only after all of these pass does it branch
 * on the deal result. Every step runs inside one transaction, and processTxnResponse does nothing.
 */
package internal.debit.processer;

import com._99bill.www.bankdebit.services.serviceBindingQuery.BankDebitBindQueryServiceLocator;
import com.bill99.seashell.domain.dto.bankdebitbind.BankDebitBindResult;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindRequest;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindResponse;

import internal.debit.DebitProtocol;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.dao.DebitProtocolDao;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitService;
import internal.debit.inf.DebitTxnProcesser;
import internal.debit.model.DebitTxnCtrl;
import internal.debit.model.QueryAuthDebitRequest;
import internal.payment.inf.GatewaySecurityService;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

import steel.base.AppBizException;
import steel.base.AppRTException;
import steel.util.BeanConvert;
import steel.util.StringUtil;

public class QueryAuthDebitProcesser implements DebitTxnProcesser {
    private Logger              logger = Logger.getLogger(QueryAuthDebitProcesser.class);
    /**
     * Endpoint address handed to a fresh service locator on every query, so a new value applies
     * from the next call.
     */
    private String              queryAuthPage;
    private DebitProtocolDao    debitProtocolDao;
    /**
     * Signs the outgoing request and checks the envelope signature of the reply.
     */
    private GatewaySecurityService queryAuthSecurityService;
    /**
     * Checks the per-result signature (signInfo) of the first BankDebitBindResult.
     */
    private GatewaySecurityService queryAuthDetailSecurityService;
    private DebitSecurityService debitSecurityService;
    private DebitService        debitService;

    /**
     * An AppBizException from any step rolls back the protocol update and activation done in the
     * success and failure branches; fields already set on debitTxn stay set on that object.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
    public void processTxn(DebitTxnCtrl debitTxn) throws AppBizException {
        logger.info("RequestId=" + debitTxn.getRequestId());

        // Both values form the lookup condition; Assert fails with IllegalArgumentException, not
        // AppBizException.
        Assert.notNull(debitTxn.getRequestId(), "RequestId must not be null");
        Assert.notNull(debitTxn.getSourceSystemId(), "SourceSystemId must not be null");

        QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
        cond.setRequestId(debitTxn.getRequestId());
        cond.setSourceSystemId(debitTxn.getSourceSystemId());
        // Only the first matching protocol is used; no match fails with B.DEBIT.0003.
        DebitProtocol debit = debitProtocolDao.getFirstForUpdate(cond);
        if (debit == null) {
            throw new AppBizException("B.DEBIT.0003", "RequestId=" + debitTxn.getRequestId());
        }
        // Status "0" and code "C0" are the defaults the caller gets when no branch below overrides
        // them.
        debitTxn.setOrgPartyId(debit.getOrgPartyId());
        debitTxn.setIdDebitProtocol(debit.getIdDebitProtocol());
        debitTxn.setDebitStatus("0");
        debitTxn.setResponseCode("C0");

        QueryAuthDebitRequest request = new QueryAuthDebitRequest();
        // Fixed values that, with the merchant account and request id, make up every field
        // converted to a map and signed below.
        request.setInputCharset("1");
        request.setVersion("v2.0");
        request.setSignType("1");
        request.setMerchantAcctId(debit.getMerchantAcctId());
        request.setQueryType("0");
        request.setRequestId(debit.getRequestId());

        String mac = null;
        try {
            // A failure converting the bean, fetching the key or signing is logged and rethrown as
            // R.INTERNAL.0000.
            Map<String, String> reqParams = BeanConvert.convertToMap(request, null);
            mac = queryAuthSecurityService.genRequestSignData(reqParams, debitSecurityService.getAuthDebitKey(debit.getIdDebitProtocol()));

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new AppBizException("R.INTERNAL.0000", e.getMessage());
        }

        QueryBankDebitBindRequest queryRequest = new QueryBankDebitBindRequest();
        // Properties are copied by matching names, so the remote request carries the same values
        // that were signed; the MAC then goes in signMsg.
        BeanUtils.copyProperties(request, queryRequest);
        queryRequest.setSignMsg(mac);

        BankDebitBindQueryServiceLocator locator = new BankDebitBindQueryServiceLocator();
        locator.setserviceBindingQueryEndpointAddress(queryAuthPage);
        QueryBankDebitBindResponse queryResponse = null;
        try {
            // Any transport or remote fault becomes B.DEBIT.0010.
            queryResponse = locator.getserviceBindingQuery().bankDebitBindQuery(queryRequest);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new AppBizException("B.DEBIT.0010", e.getMessage());
        }
        // The merchant account is compared before any signature is checked.
        if (!debit.getMerchantAcctId().equals(queryResponse.getMerchantAcctId())) {
            throw new AppBizException("B.DEBIT.0006", "Response merchantAcctId=" + queryResponse.getMerchantAcctId() + ", local merchantAcctId=" + debit.getMerchantAcctId()
                + ", IdDebitProtocol=" + debit.getIdDebitProtocol());
        }

        // The envelope signature covers only these four fields; the result records are checked by
        // their own signature further down.
        Map<String, String> respParams = new HashMap<String, String>();
        respParams.put("version", queryResponse.getVersion());
        respParams.put("signType", queryResponse.getSignType());
        respParams.put("merchantAcctId", queryResponse.getMerchantAcctId());
        respParams.put("errCode", queryResponse.getErrCode());
        mac = queryAuthSecurityService.genResponseSignData(respParams, debitSecurityService.getAuthDebitKey(debit.getIdDebitProtocol()));
        // On a mismatch the reply and each of its results are printed through BeanConvert before
        // failing with B.DEBIT.0005.
        if (!mac.equals(queryResponse.getSignMsg())) {
            BeanConvert.printBeanValues(queryResponse);
            if (queryResponse.getBankDebitBindResults() != null) {
                for (BankDebitBindResult res : queryResponse.getBankDebitBindResults()) {
                    BeanConvert.printBeanValues(res);
                }
            }
            throw new AppBizException("B.DEBIT.0005", "IdDebitProtocol=" + debit.getIdDebitProtocol() + ", mac=" + mac + ", signMsg=" + queryResponse.getSignMsg());
        }

        // A null or empty list fails with B.DEBIT.0006; otherwise only the first result is used
        // and any others are ignored.
        if (queryResponse.getBankDebitBindResults() == null || queryResponse.getBankDebitBindResults().length == 0) {
            throw new AppBizException("B.DEBIT.0006", "cannot found BankDebitBindResult, IdDebitProtocol=" + debit.getIdDebitProtocol());
        }
        BankDebitBindResult result = queryResponse.getBankDebitBindResults()[0];
        logger.info("[BankDebitBindResult] IdDebitProtocol=" + debit.getIdDebitProtocol() + ", RequestId=" + result.getRequestId() + ", DealResult=" + result.getDealResult()
            + ", Ext1=" + result.getExt1());
        // Rejects a result that belongs to another request; the result's request id must not be
        // null here.
        if (!result.getRequestId().equals(debit.getRequestId())) {
            throw new AppBizException("B.DEBIT.0006", "Response requestId=" + result.getRequestId() + ", local requestId=" + debit.getRequestId() + ", IdDebitProtocol="
                + debit.getIdDebitProtocol());
        }
        Map<String, String> resultParams = new HashMap<String, String>();
        resultParams.put("requestId", result.getRequestId());
        resultParams.put("requestTime", result.getRequestTime());
        resultParams.put("productName", result.getProductName());
        resultParams.put("productId", result.getProductId());
        resultParams.put("ext1", result.getExt1());
        resultParams.put("ext2", result.getExt2());
        resultParams.put("dealTime", result.getDealTime());
        resultParams.put("dealResult", result.getDealResult());
        resultParams.put("debitProtocolId", result.getDebitProtocolId());
        // The second security service signs these nine result fields with the same protocol key,
        // and the result must match signInfo.
        mac = queryAuthDetailSecurityService.genResponseSignData(resultParams, debitSecurityService.getAuthDebitKey(debit.getIdDebitProtocol()));
        if (!mac.equals(result.getSignInfo())) {
            throw new AppBizException("B.DEBIT.0005", "IdDebitProtocol=" + debit.getIdDebitProtocol() + ", requestId=" + result.getRequestId());
        }

        // 60，处理中 11失败 10成功
        if ("60".equals(result.getDealResult())) {
            // If the local status is no longer "0" (for example "1" after an earlier success), a
            // pending reply gives 96 and leaves the row alone.
            if (!debit.getDebitStatus().equals("0")) {
                debitTxn.setResponseCode("96");
                logger.warn("Response status=Pending, local staus=" + debit.getDebitStatus());
            } else {
                // A pending result for a registered protocol leaves status "0" and code "C0" for
                // the caller. A pending result never writes the local row.
                debitTxn.setResponseCode("C0");
                debitTxn.setDebitStatus("0");
            }

        } else if ("11".equals(result.getDealResult())) {
            // A failure result marks the row "2" and answers 00; if it is already "2" nothing is
            // written and the defaults "0" and "C0" remain.
            if (!debit.getDebitStatus().equals("2")) {
                debit.setDebitStatus("2");
                debitProtocolDao.update(debit);
                debitTxn.setResponseCode("00");
                debitTxn.setDebitStatus("2");
            }

        } else if ("10".equals(result.getDealResult())) {
            // A success result stores the gateway's debitProtocolId and deal time and then
            // activates the protocol. Only a registered protocol (status "0") is activated, so
            // activation runs once and a cancelled, paused or ended one stays as it is. A repeated
            // query, or one for such a protocol, returns the defaults.
            if (debit.getDebitStatus().equals("0")) {
                debit.setDebitStatus("1");
                debit.setDebitProtocolId(result.getDebitProtocolId());
                try {
                    // The gateway's deal time must match the 14-digit pattern yyyyMMddHHmmss; a
                    // parse error is logged and rethrown as AppRTException.
                    debit.setDealTime(StringUtil.parseToDate("yyyyMMddHHmmss", result.getDealTime()));
                } catch (ParseException e) {
                    logger.error(e.getMessage(), e);
                    throw new AppRTException(e);
                }
                // The row is updated before activeDebitProtocol is called, and both happen in this
                // method's transaction.
                debitProtocolDao.update(debit);
                debitService.activeDebitProtocol(debit.getIdDebitProtocol());
                // The caller receives the gateway's protocol id, which VoidAuthDebitProcesser
                // later requires before it can cancel.
                debitTxn.setDebitProtocolId(result.getDebitProtocolId());
                debitTxn.setResponseCode("00");
                debitTxn.setDebitStatus("1");
            }
        }

    }

    /**
     * Empty; processTxn sets every result on debitTxn itself.
     */
    public void processTxnResponse(DebitTxnCtrl debitTxn) throws AppBizException {
    }

    @Autowired
    public void setDebitProtocolDao(@Qualifier("internal.debit.DebitProtocolDao") DebitProtocolDao debitProtocolDao) {
        this.debitProtocolDao = debitProtocolDao;
    }

    /**
     * Not autowired, unlike the qualified DAO and services; if it is never set, the first query
     * fails with NullPointerException.
     */
    public void setQueryAuthSecurityService(GatewaySecurityService queryAuthSecurityService) {
        this.queryAuthSecurityService = queryAuthSecurityService;
    }

    @Autowired
    public void setDebitSecurityService(@Qualifier("internal.debit.DebitSecurityService") DebitSecurityService debitSecurityService) {
        this.debitSecurityService = debitSecurityService;
    }

    /**
     * Not autowired; the value is passed unchecked to the locator on each query.
     */
    public void setQueryAuthPage(String queryAuthPage) {
        this.queryAuthPage = queryAuthPage;
    }

    /**
     * Not autowired; it must be set for the per-result signature check to run.
     */
    public void setQueryAuthDetailSecurityService(GatewaySecurityService queryAuthDetailSecurityService) {
        this.queryAuthDetailSecurityService = queryAuthDetailSecurityService;
    }

    @Autowired
    public void setDebitService(@Qualifier("internal.debit.DebitService") DebitService debitService) {
        this.debitService = debitService;
    }

}
