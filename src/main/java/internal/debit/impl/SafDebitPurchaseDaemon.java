/*
 * Resolves pending purchase debits by querying the bank debit web service for their outcome,
 * acting as a store-and-forward processor. forward loads the forward-list record named by the
 * request reference and drops the SAF entry unless that record is still flagged D. It then signs a
 * query with the protocol's purchase key, verifies the signed reply and passes any non-00 result
 * to the transaction service as a purchase receive. Failures inside the query are logged and
 * written as an application warning rather than rethrown. Dependencies come through the qualified
 * setters, and the endpoint URL comes through its plain setter, before forward runs.
 */
package internal.debit.impl;

import com._99bill.www.bankdebit.services.bankDebitQuery.BankDebitQueryServiceLocator;
import com.bill99.seashell.domain.dto.bankdebit.BankDebitResult;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitRequest;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitResponse;

import internal.debit.DebitProtocol;
import internal.debit.DebitTxnTypes;
import internal.debit.inf.DebitSecurityService;
import internal.debit.inf.DebitService;
import internal.debit.inf.DebitTxnService;
import internal.debit.model.DebitTxnCtrl;
import internal.payment.GatewayForwardList;
import internal.payment.dao.GatewayForwardListDao;
import internal.payment.inf.GatewaySecurityService;
import internal.saf.inf.InternalSafService;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.base.AppRTException;
import steel.share.applog.AppLogService;
import steel.util.BeanConvert;
import steel.util.StringUtil;

import watcher.saf.ForwardProcessor;
import watcher.saf.ForwardRequest;

public class SafDebitPurchaseDaemon implements ForwardProcessor {
	private Logger logger = Logger.getLogger(SafDebitPurchaseDaemon.class);
    private GatewaySecurityService debitPruchaseMacService;
	private DebitService debitService;
	private InternalSafService internalSafService;
	private GatewayForwardListDao gatewayForwardListDao;
	private DebitSecurityService debitSecurityService;
	private DebitTxnService debitTxnService;
	private AppLogService appLogService;
	/**
	 * These fixed request parameters are copied into every query and become part of the signed
	 * map, so changing one changes the signature that is sent.
	 */
	private String inputCharset = "1";
	private String version = "v2.0";
	private String signType = "1";
	private String queryType = "0";
	private String queryWebServiceUrl;

	/**
	 * Checked failures are caught inside forward, so only exceptions raised before the try block
	 * leave the method.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
	public void forward(ForwardRequest req) {
		// Only the catch blocks change expMsg and isDelivered, and isDelivered false triggers the
		// warning log at the end.
		String expMsg = "";
		boolean isDelivered = true;
		// Starts as an empty instance so the catch blocks can still set an error code when the
		// failure comes before the stored transaction is read.
		DebitTxnCtrl debitTxn = new DebitTxnCtrl();
		// The SAF reference must be the numeric id of the forward-list record; a non-numeric value
		// throws NumberFormatException here, outside the try block.
		GatewayForwardList gfList = gatewayForwardListDao.get(Long.valueOf(req.getReference()));
		if (gfList == null) {
			// Thrown outside the try, so it reaches the caller instead of being logged as a
			// warning.
			throw new AppRTException("B.DEBIT.0007", "idGatewayForwardList=" + req.getReference());
		}
		if (!gfList.getTxnFlag().equals("D")) {
			//如果标志位不为D（deamon-process），删除待处理的saf记录，直接返回
			internalSafService.unregisterSaf(req.getSafType(), req.getReference());
			return;
		}
		if ((gfList.getTxnFlag().equals("F")) || (gfList.getTxnFlag().equals("S"))) {
			//如果已经是F finished or S ,直接删除，返回，不做双边查询处理
			internalSafService.unregisterSaf(req.getSafType(), req.getReference());
			return;
		}
        try {
        	//获得debitTxnCtrl实例
			debitTxn = (DebitTxnCtrl) gfList.getTxnData();
			//获得协议信息
			DebitProtocol debitProtocol = this.debitService.getDebitProtocol(
					debitTxn.getIdDebitProtocol());
			if (debitProtocol == null) {
				throw new AppBizException("B.DEBIT.0004",
						"debitProtocol satuts is incorrect! orderId=" + debitTxn.getOrderId());
			}
			 // 组装请求参数
            QueryBankDebitRequest queryRequest =new QueryBankDebitRequest();
            queryRequest.setInputCharset(inputCharset);
            queryRequest.setVersion(version);
            queryRequest.setSignType(signType);
            queryRequest.setMerchantAcctId(debitProtocol.getMerchantAcctId());
            queryRequest.setQueryType(queryType);
            queryRequest.setOrderId(debitTxn.getOrderId());
            //主动查询时，request的key也是purchase的key
            String dpKey = this.debitSecurityService.getPurchaseKey(debitTxn.getIdDebitProtocol());				
			// Turns the request bean's properties into a name-value map for signing and leaves out
			// the listed web-service accessors; the sign field is still unset when the map is
			// built.
			Map<String, String> dpMap = BeanConvert.convertToMap(queryRequest, new String[] { "getSerializer",
					"getDeserializer", "typeDesc" });
			String sendSignMsg = this.debitPruchaseMacService.genRequestSignData(dpMap, dpKey);
			queryRequest.setSignMsg(sendSignMsg);
			BankDebitQueryServiceLocator locator = new BankDebitQueryServiceLocator();
			locator.setbankDebitQueryEndpointAddress(queryWebServiceUrl);
			// A RemoteException from the call or a ServiceException from getbankDebitQuery is
			// caught below and recorded with error code 96.
			QueryBankDebitResponse queryResponse = locator.getbankDebitQuery().bankDebitQuery(queryRequest);
			BankDebitResult[] orders = queryResponse.getBankDebitResults();
			// A non-blank error code or an empty result array both count as failure; a null array
			// or response raises NullPointerException instead, which reaches the generic catch.
			if (!StringUtil.isBlank(queryResponse.getErrCode())||(orders.length == 0)) {
				logger.error("debit Query error,resonseCode="+queryResponse.getErrCode());
				throw new AppBizException("B.DEBIT.0010",
						"query debitTxn failed! orderId=" + queryRequest.getOrderId() 
						+" errorCode="+queryResponse.getErrCode());
			}
			// Only the first result is used, since the query names a single order id.
			BankDebitResult order = orders[0];
            Map<String, String> orderMap = BeanConvert.convertToMap(order,
                    new String[] {"getSerializer", "getDeserializer", "typeDesc" });
            // 验签
            if (debitPruchaseMacService.checkSign(orderMap, order.getSignInfo(), dpKey,"1")) {
            	// A deal result of 00 leaves the transaction untouched; every other result is
            	// written back and forwarded.
            	if(!order.getDealResult().equals("00")){
					debitTxn.setBankDealId(order.getBankDealId());
					debitTxn.setDealId(order.getDealId());
					debitTxn.setSourceSystemId(gfList.getSourceSystemId());
					// Amounts arrive as strings in hundredths and are divided by 100, so "12345"
					// becomes 123.45; dividing by 100 always terminates, so BigDecimal.divide does
					// not throw, and a blank amount keeps the existing value.
					if(!StringUtil.isBlank(order.getOrderAmount())){
						debitTxn.setDealOrderAmt(new BigDecimal(order.getOrderAmount())
							.divide(new BigDecimal(100)));
					}
					if(!StringUtil.isBlank(order.getFee())){	
						debitTxn.setFee(new BigDecimal(order.getFee()).divide(new BigDecimal(100)));
					}
					debitTxn.setOrderId(order.getOrderId());
					// The deal time string must follow yyyyMMddHHmmss.
					debitTxn.setDealTime(StringUtil.parseToDate("yyyyMMddHHmmss",order.getDealTime()));
					debitTxn.setTxnType(DebitTxnTypes.DEBIT_TXN_PURCHASE_RECEIVE);
					debitTxn.setResponseCode(order.getDealResult());
					// processTxn is declared with @MdpMethod(asynchronous=true) on
					// DebitTxnService.
					this.debitTxnService.processTxn(debitTxn);
            	}
                
            }else {
            	throw new AppBizException("B.DEBIT.0005", "mac sign error! orderId= " + order.getOrderId());
            }
			
        }catch (AppBizException e) {
			expMsg = e.getMessage();
			// Business failures keep their own code, while every other handler records 96.
			debitTxn.setErrorCode(e.getCode());
			isDelivered = false;
			logger.error(e.getMessage(), e);
		} catch (RemoteException re) {
			expMsg = re.getMessage();
			debitTxn.setErrorCode("96");
			isDelivered = false;
			logger.error(re.getMessage(), re);
		} catch (ServiceException se){
            expMsg = se.getMessage();
            debitTxn.setErrorCode("96");
            isDelivered = false;
            logger.error(se.getMessage(), se);
        }catch (Exception e) {
			expMsg = e.getMessage();
			debitTxn.setErrorCode("96");
			isDelivered = false;
			logger.error(e.getMessage(), e);
		}
		// The warning carries the transaction fields as they stood at the failure, so any field
		// never filled stays null.
		if(!isDelivered) {
			appLogService.warn("INTERNAL.DEBITOL", "INTERNAL.011",
					new Object[] { debitTxn.getErrorCode(), debitTxn.getSourceSystemId(), debitTxn.getOrderId(), 
					debitTxn.getOrderAmt(), debitTxn.getTxnType(), debitTxn.getIdDebitProtocol(),
					debitTxn.getDealId(), debitTxn.getOrgPartyId(), debitTxn.getResponseCode(),
					debitTxn.getRequestTime(), debitTxn.getDealTime(), expMsg });
		}
	}

	/**
	 * Each dependency is injected by its bean qualifier, and these names must match the bean
	 * definitions exactly as spelled.
	 */
	@Autowired
    public void setDebitPruchaseMacService(
            @Qualifier("internal.debitPruchaseMacService") GatewaySecurityService debitPruchaseMacService) {
        this.debitPruchaseMacService = debitPruchaseMacService;
    }

	@Autowired
	public void setDebitService(@Qualifier("internal.debit.DebitService") DebitService debitService) {
		this.debitService = debitService;
	}
	@Autowired
	public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}
	@Autowired
	public void setGatewayForwardListDao(
			@Qualifier("internal.payment.gatewayForwardListDao") GatewayForwardListDao gatewayForwardListDao) {
		this.gatewayForwardListDao = gatewayForwardListDao;
	}

	@Autowired
	public void setDebitSecurityService(
			@Qualifier("internal.debit.DebitSecurityService") DebitSecurityService debitSecurityService) {
		this.debitSecurityService = debitSecurityService;
	}

	@Autowired
	public void setDebitTxnService(@Qualifier("internal.detitTxnService") DebitTxnService debitTxnService) {
		this.debitTxnService = debitTxnService;
	}

	@Autowired
	public void setAppLogService(@Qualifier("internal.base.AppLogService") AppLogService appLogService) {
		this.appLogService = appLogService;
	}

	public void setQueryWebServiceUrl(String queryWebServiceUrl) {
		this.queryWebServiceUrl = queryWebServiceUrl;
	}

}
