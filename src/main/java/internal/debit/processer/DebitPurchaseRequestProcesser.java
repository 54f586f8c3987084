/*
 * Sends a debit purchase for one transaction record and keeps a record for follow-up. processTxn
 * checks that the agreement named by the transaction exists with status "1", copies agreement and
 * order data into a DebitPurchaseRequest, converts it to a map, signs the map with the agreement's
 * purchase key and posts it. HTTP 200 with body "success" saves a forward-list entry, registers it
 * with the saf service and marks the transaction C0; anything else marks it 96.
 */
package internal.debit.processer;

import internal.debit.DebitProtocol;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitService;
import internal.debit.inf.DebitTxnProcesser;
import internal.debit.model.DebitPurchaseRequest;
import internal.debit.model.DebitTxnCtrl;
import internal.payment.GatewayForwardList;
import internal.payment.dao.GatewayForwardListDao;
import internal.payment.inf.GatewaySecurityService;
import internal.saf.inf.InternalSafService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.share.https.HttpSendResult;
import steel.share.https.SimpleHttpsClient;
import steel.util.BeanConvert;
import steel.util.StringUtil;

public class DebitPurchaseRequestProcesser implements DebitTxnProcesser {
	
	private static final Logger logger = Logger.getLogger(DebitPurchaseRequestProcesser.class);
	
	//TODO 硬编码
	private String inputCharset = "1";
	private String version = "v2.0";	
	private String signType = "1";
	private String postUrl;
	private String bgUrl;
	
	private SimpleHttpsClient simpleHttpsClient;
	
	private int waitRespTimeout = 10000; //请求等待超时
	
	private GatewaySecurityService debitPruchaseMacService;
	
	private DebitService debitService;
	
	private InternalSafService internalSafService;
	
	private GatewayForwardListDao gatewayForwardListDao;
			
	private DebitSecurityService debitSecurityService;
	
	/**
	 * Joins the caller's transaction or starts one; an AppBizException, like any runtime
	 * exception, marks the transaction for rollback.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
	public void processTxn(DebitTxnCtrl debitTxn) throws AppBizException{
		DebitPurchaseRequest dpRequest = new DebitPurchaseRequest();
		dpRequest.setInputCharset(inputCharset);
		dpRequest.setPageUrl(bgUrl);
		dpRequest.setBgUrl(bgUrl);
		dpRequest.setVersion(version);
		dpRequest.setSignType(signType);
		
		DebitProtocol debitProtocol =  debitService.getDebitProtocol(debitTxn.getIdDebitProtocol());
		// A missing agreement or any status other than "1" stops processing before anything is
		// signed or sent; a null status throws NullPointerException instead of the B.DEBIT.0004
		// error.
		if(debitProtocol == null || !debitProtocol.getDebitStatus().equals("1")){
			throw new AppBizException("B.DEBIT.0004", "debitProtocol satuts is incorrect!");
		}
		
		String dpKey =  debitSecurityService.getPurchaseKey(debitTxn.getIdDebitProtocol());
		
		dpRequest.setExt1(debitProtocol.getDebitProtocolId());
		dpRequest.setExt2(debitTxn.getSourceSystemId());
		dpRequest.setMerchantAcctId(debitProtocol.getMerchantAcctId());
		dpRequest.setDebitProtocolId(debitProtocol.getDebitProtocolId());
		dpRequest.setOrderId(debitTxn.getOrderId());
		// The amount is scaled by 100 with BigDecimal, so an order amount of 12.34 is sent as
		// 1234.00; a null amount throws NullPointerException.
		dpRequest.setOrderAmount(debitTxn.getOrderAmt().multiply(new BigDecimal(100)));  //单位为分
		dpRequest.setOrderTime(StringUtil.format("yyyyMMddHHmmss", Locale.CHINA, debitTxn.getRequestTime()));
		dpRequest.setProductName(debitProtocol.getProductName());
		
		Map<String, String> dpMap;
		try {
			dpMap = BeanConvert.convertToMap(dpRequest, null);
		} catch (Exception e) {
			throw new AppBizException("R.INTERNAL.0000", "system error!");
		}
		
		// The signature is computed over the map before signMsg is added, so the signed fields
		// exclude the signature itself.
		String signMsg = debitPruchaseMacService.genRequestSignData(dpMap, dpKey);
		dpMap.put("signMsg", signMsg);
		
		HttpSendResult httpResult = simpleHttpsClient.postRequest(postUrl, dpMap, waitRespTimeout);
		String respStr = httpResult.getResponseBody();
		debitTxn.setResponseMessage(respStr);
		// Success needs all three conditions; the trimmed body must equal "success" exactly, so
		// "SUCCESS" or "success ok" counts as failure.
		if(respStr != null && httpResult.getStatus() == 200 && "success".equals(respStr.trim())){
			logger.info("Get debitPurchare httpResponse:" + respStr);
			GatewayForwardList gfList = new GatewayForwardList();
			gfList.setRegisterTime(new Date());
			gfList.setTxnFlag("D");   //代扣请求记录标识为D
			gfList.setSourceSystemId(debitTxn.getSourceSystemId());
			gfList.setProcessId("debit_pur");
			gfList.setReferenceId(dpRequest.getOrderId());
			gfList.setTxnData(debitTxn);
			gatewayForwardListDao.add(gfList);
			// Registration comes after add because the id passed to the saf service is read from
			// the entry that add saved.
			internalSafService.registerSaf("debit_purchase", 
					gfList.getIdGatewayForwardList().toString());
			debitTxn.setResponseCode("C0");      //请求成功，等待返回结果
		}else{
			// The second space-separated token of the body becomes the error code: a body "fail 51
			// bad" yields "51", while a null body or one without a space throws
			// ArrayIndexOutOfBoundsException, caught to give "96".
			String[] respStrArray = respStr == null ? new String[0] : respStr.split(" ");
			try{
				debitTxn.setErrorCode(respStrArray[1]);
			}catch(Exception e){
				debitTxn.setErrorCode("96");
			}
			debitTxn.setResponseCode("96");
			String msg = "Post message error, OrderId=" + dpRequest.getOrderId() 
					+ ", httpStatus=" + httpResult.getStatus() 
					+ ", ResponseBody=" + respStr 
					+ " errorCode=" + debitTxn.getErrorCode();
			logger.error(msg);
		}
		
	}

	@Autowired
	public void setSimpleHttpsClient(@Qualifier("internal.SimpleHttpsClient") SimpleHttpsClient simpleHttpsClient) {
		this.simpleHttpsClient = simpleHttpsClient;
	}

	@Autowired
	public void setDebitService(@Qualifier("internal.debit.DebitService") DebitService debitService) {
		this.debitService = debitService;
	}
	
	@Autowired
	public void setGatewayForwardListDao(@Qualifier("internal.payment.gatewayForwardListDao") GatewayForwardListDao gatewayForwardListDao) {
		this.gatewayForwardListDao = gatewayForwardListDao;
	}
	
	@Autowired
	public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}
	
	@Autowired
	public void setDebitSecurityService(
			@Qualifier("internal.debit.DebitSecurityService") DebitSecurityService debitSecurityService) {
		this.debitSecurityService = debitSecurityService;
	}
	
	@Autowired
	public void setDebitPruchaseMacService(@Qualifier("internal.debitPruchaseMacService") GatewaySecurityService debitPruchaseMacService) {
		this.debitPruchaseMacService = debitPruchaseMacService;
	}

	/**
	 * postUrl and bgUrl are not autowired; they must come from configuration, and an unset bgUrl
	 * sends null for both the page and background URL.
	 */
	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

}
