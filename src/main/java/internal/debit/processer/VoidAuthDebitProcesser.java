/*
 * Cancels a debit authorization at the remote gateway and records the outcome on the local
 * protocol. processTxn loads the protocol by internal id, checks that it belongs to the requesting
 * party and already has a gateway protocol id. Unless its status is "2", "3" or "4", it builds a
 * cancel request, signs it and sends it with the HTTPS client to voidAuthPage. It parses the XML
 * reply, checks the required fields, merchant account, protocol id and, outside test mode, the
 * signature. It then maps cancelResult to a response code. A successful cancel also closes the
 * protocol's "authDebit" forward-list record and unregisters it from internalSafService, all in
 * the method's transaction.
 */
package internal.debit.processer;

import internal.debit.DebitProtocol;
import internal.debit.dao.DebitProtocolDao;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitTxnProcesser;
import internal.debit.jaxb.voidauth.VoidAuthDebitResponse;
import internal.debit.model.DebitTxnCtrl;
import internal.debit.model.VoidAuthDebitRequest;
import internal.payment.GatewayForwardList;
import internal.payment.dao.GatewayForwardListDao;
import internal.payment.inf.GatewaySecurityService;
import internal.saf.inf.InternalSafService;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

import steel.base.AppBizException;
import steel.share.https.HttpSendResult;
import steel.share.https.SimpleHttpsClient;
import steel.util.BeanConvert;
import steel.util.StringUtil;
import steel.util.XmlConvertor;

public class VoidAuthDebitProcesser implements DebitTxnProcesser {
    private Logger           logger  = Logger.getLogger(VoidAuthDebitProcesser.class);
    /**
     * When true, the reply's signature is not checked; the default is false.
     */
    private boolean          testModel = false;
    /**
     * Multiplied by 1000 before it is passed to the HTTPS client, so the default 10 is sent as
     * 10000.
     */
    private int              waitRespTimeout = 10;
    private String           voidAuthPage;
    private DebitProtocolDao debitProtocolDao;
    private DebitSecurityService debitSecurityService;
    private GatewaySecurityService voidAuthSecurityService;
    private SimpleHttpsClient simpleHttpsClient;
    private GatewayForwardListDao gatewayForwardListDao;
    private InternalSafService internalSafService;
    
    /**
     * An AppBizException rolls back the status update, the forward-list close and the
     * unregistration together.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
    public void processTxn(DebitTxnCtrl debitTxn) throws AppBizException {
        logger.info("idDebitProtocol=" + debitTxn.getIdDebitProtocol());

        // Only the party id is asserted; the internal protocol id goes straight to getForUpdate.
        Assert.notNull(debitTxn.getOrgPartyId(), "OrgPartyId must not be null");
        
        DebitProtocol debit = debitProtocolDao.getForUpdate(debitTxn.getIdDebitProtocol());
        if (debit == null) {
            throw new AppBizException("B.DEBIT.0003", "idDebitProtocol=" + debitTxn.getIdDebitProtocol());
        }
        // The stored protocol must belong to the requesting party; the {0} and {1} in the message
        // are filled from the array.
        if(debit.getOrgPartyId().compareTo(debitTxn.getOrgPartyId()) != 0 ) { 
            throw new AppBizException("B.DEBIT.0009", "Incorrect debit orgPartyId, orgPartyId=[{0}], request orgPartyId=[{1}]", new Object[]{debit.getOrgPartyId(), debitTxn.getOrgPartyId()});
        }
        // A cancel needs the gateway's protocol id; QueryAuthDebitProcesser stores it on a success
        // result.
        if(StringUtils.isBlank(debit.getDebitProtocolId())) {
            throw new AppBizException("B.DEBIT.0008", "cannot found debitProtocolId, idProtocolId=" + debit.getIdDebitProtocol());
        }
        // Statuses "2", "3" and "4" skip the gateway and answer 00, so repeating a cancel of a
        // protocol already at "3" succeeds without a remote call.
        if(!debit.getDebitStatus().equals("2") && !debit.getDebitStatus().equals("4") && !debit.getDebitStatus().equals("3")) {
            VoidAuthDebitRequest request = new VoidAuthDebitRequest();
            request.setInputCharset("1");
            request.setVersion("v2.0");
            request.setLanguage("1");
            request.setSignType("1");
            // The submit time is the current time as yyyyMMddHHmmss, and ext1 carries the
            // protocol's source system id.
            request.setSubmitTime(StringUtil.format("yyyyMMddHHmmss", new Date()));
            request.setMerchantAcctId(debit.getMerchantAcctId());
            request.setDebitProtocolId(debit.getDebitProtocolId());
            request.setExt1(debit.getSourceSystemId());
            
            // The same key signs the request and checks the reply.
            String authKey = debitSecurityService.getAuthDebitKey(debit.getIdDebitProtocol());
            
            Map<String,String> reqParas = null;
            try {
                reqParas = BeanConvert.convertToMap(request, null);
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                throw new AppBizException("R.INTERNAL.0000", ex.getMessage());
            }
            // The MAC is computed before signMsg is added, then placed both on the bean and in the
            // parameter map so it is sent with the other fields.
            String mac = voidAuthSecurityService.genRequestSignData(reqParas, authKey);
            request.setSignMsg(mac);
            reqParas.put("signMsg", mac);
            
            // A blank page fails before any network call is made.
            if(StringUtils.isBlank(voidAuthPage)) {
                throw new AppBizException("R.INTERNAL.0000", "VoidAuthPage must not be null, idDebitProtocol=" + debitTxn.getIdDebitProtocol() + ", voidAuthPage=" + voidAuthPage);
            }
            HttpSendResult httpResult = simpleHttpsClient.getRequest(voidAuthPage, reqParas, waitRespTimeout * 1000);
            // Any status other than 200 fails with B.INTERNAL.0005; a blank body fails with
            // R.INTERNAL.0000.
            if(httpResult.getStatus() != 200) {
                throw new AppBizException("B.INTERNAL.0005", "Http send status=" + httpResult.getStatus() + " idDebitProtocol=" + debitTxn.getIdDebitProtocol());
            }
            if(StringUtils.isBlank(httpResult.getResponseBody())) {
                throw new AppBizException("R.INTERNAL.0000", "ResponseBody must not be null, idDebitProtocol=" + debitTxn.getIdDebitProtocol() + ", voidAuthPage=" + voidAuthPage);
            }
            logger.info("VoidAuthPage=" + voidAuthPage);
            logger.info("ResponseBody=\n" + httpResult.getResponseBody());
            VoidAuthDebitResponse response = null;
            try {
                // The body is read as UTF-8 XML into VoidAuthDebitResponse; a parse error becomes
                // R.INTERNAL.0000.
                response = XmlConvertor.xmlConvert(VoidAuthDebitResponse.class, httpResult.getResponseBody(), "UTF-8");
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                throw new AppBizException("R.INTERNAL.0000", ex.getMessage());
            }
            if (httpResult.getStatus() == 200) {
                // Fails with IllegalArgumentException if any of the eight fields is null.
                checkResponseData(response);
                // Merchant account and protocol id must both match the local row, or the call
                // fails with B.DEBIT.0006.
                if(!debit.getMerchantAcctId().equals(response.getMerchantAcctId())) {
                    throw new AppBizException("B.DEBIT.0006", "Response merchantAcctId=" + response.getMerchantAcctId() + ", local merchantAcctId=" + debit.getMerchantAcctId() + ", IdDebitProtocol=" + debit.getIdDebitProtocol());
                }
                if(!debit.getDebitProtocolId().equals(response.getDebitProtocolId())) {
                    throw new AppBizException("B.DEBIT.0006", "Response DebitProtocolId=" + response.getDebitProtocolId() + ", local DebitProtocolId=" + debit.getDebitProtocolId() + ", IdDebitProtocol=" + debit.getIdDebitProtocol());
                }
                
                Map<String, String> respParms = null;
                try {
                    // The reply's properties are turned into a map, which the security service
                    // uses to compute the expected signature.
                    respParms = BeanConvert.convertToMap(response, null);
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new AppBizException("R.INTERNAL.0000", ex.getMessage());
                }
                
                if (!testModel) {
                    String respMac = voidAuthSecurityService.genResponseSignData(respParms, authKey);
                    if (!respMac.equals(response.getSignMsg())) {
                        throw new AppBizException("B.DEBIT.0005", "IdDebitProtocol=" + debit.getIdDebitProtocol());
                    }
                }
                
                // 10取消成功 11取消失败 00取消处理中 01取消申请受理失败
                if(VoidAuthDebitResponse.RESULT_SUCCESS.equals(response.getCancelResult())) {
                    // On cancel success the row becomes "3" with its invalid time set to now, and
                    // the caller gets 00.
                    debit.setDebitStatus("3");
                    debit.setInvalidTime(new Date());
                    debitProtocolDao.update(debit);
                    debitTxn.setResponseCode("00");
                    
                    // The forward-list record is found by the protocol's request id and type
                    // "authDebit". It is closed with flag "S", and its id is unregistered under
                    // "debit_auth".
                    GatewayForwardList gfl = gatewayForwardListDao.getGatewayForwardList(debit.getRequestId(), "authDebit");
                    gfl.setCloseTime(new Date());
                    gfl.setTxnFlag("S");
                    gatewayForwardListDao.update(gfl);
                    internalSafService.unregisterSaf("debit_auth", String.valueOf(gfl.getIdGatewayForwardList()));
                    
                } else if(VoidAuthDebitResponse.RESULT_FAIL.equals(response.getCancelResult())) {
                    // A cancel failure leaves the row unchanged and answers 96.
                    debitTxn.setResponseCode("96");
                    
                } else if(VoidAuthDebitResponse.RESULT_APPLY_SUCCESS.equals(response.getCancelResult())) {
                    logger.warn("IdDebitProtocol=" + debit.getIdDebitProtocol() + ", cancelResult=" + response.getCancelResult());
                    // Still being processed: the row stays unchanged, a warning is logged and the
                    // caller gets 96.
                    debitTxn.setResponseCode("96");
                    
                } else if(VoidAuthDebitResponse.RESULT_APPLY_FAIL.equals(response.getCancelResult())) {
                    logger.error("IdDebitProtocol=" + debit.getIdDebitProtocol() + ", cancelResult=" + response.getCancelResult());
                    // The application was not accepted: an error is logged, the row stays
                    // unchanged and the caller gets 96; a cancelResult outside these four leaves
                    // the response code as this method found it.
                    debitTxn.setResponseCode("96");
                }
                    
            } else {
                debitTxn.setResponseCode("96");
                logger.error("httpStatus=" + httpResult.getStatus() + ", IdDebitProtocol=" + debit.getIdDebitProtocol());
            }
        } else {
            debitTxn.setResponseCode("00");
        }
        
    }
    
    /**
     * Checks only for null; blank strings pass, and a failure throws IllegalArgumentException
     * rather than AppBizException.
     */
    private void checkResponseData(VoidAuthDebitResponse resp) throws AppBizException {
        Assert.notNull(resp.getVersion(), "Version must not be null");
        Assert.notNull(resp.getSignType(), "SignType must not be null");
        Assert.notNull(resp.getMerchantAcctId(), "MerchantAcctId must not be null");
        Assert.notNull(resp.getCancelTime(), "CancelTime must not be null");
        Assert.notNull(resp.getDebitProtocolId(), "DebitProtocolId must not be null");
        Assert.notNull(resp.getExt1(), "Ext1 must not be null");
        Assert.notNull(resp.getCancelResult(), "CancelResult must not be null");
        Assert.notNull(resp.getSignMsg(), "SignMsg must not be null");
    }

    /**
     * Empty; processTxn sets the response code itself.
     */
    @Override
    public void processTxnResponse(DebitTxnCtrl debitTxn) throws AppBizException {
    }
    
    @Autowired
    public void setDebitProtocolDao(@Qualifier("internal.debit.DebitProtocolDao") DebitProtocolDao debitProtocolDao) {
        this.debitProtocolDao = debitProtocolDao;
    }

    @Autowired
    public void setDebitSecurityService(@Qualifier("internal.debit.DebitSecurityService") DebitSecurityService debitSecurityService) {
        this.debitSecurityService = debitSecurityService;
    }

    @Autowired
    public void setSimpleHttpsClient(@Qualifier("internal.SimpleHttpsClient") SimpleHttpsClient simpleHttpsClient) {
        this.simpleHttpsClient = simpleHttpsClient;
    }

    /**
     * Not autowired; the void processer signs requests and checks replies with it, so it must be
     * set before use.
     */
    public void setVoidAuthSecurityService(GatewaySecurityService voidAuthSecurityService) {
        this.voidAuthSecurityService = voidAuthSecurityService;
    }
    
    /**
     * Value in the units the client expects divided by 1000.
     */
    public void setWaitRespTimeout(int waitRespTimeout) {
        this.waitRespTimeout = waitRespTimeout;
    }

    /**
     * Not autowired; a blank value is rejected in processTxn before sending.
     */
    public void setVoidAuthPage(String voidAuthPage) {
        this.voidAuthPage = voidAuthPage;
    }

    /**
     * Set to true only where the reply's signature should go unchecked.
     */
    public void setTestModel(boolean testModel) {
        this.testModel = testModel;
    }

    @Autowired
    public void setGatewayForwardListDao(@Qualifier("internal.debit.GatewayForwardList") GatewayForwardListDao gatewayForwardListDao) {
        this.gatewayForwardListDao = gatewayForwardListDao;
    }
    
    @Autowired
    public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
        this.internalSafService = internalSafService;
    }


}
