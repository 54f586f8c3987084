/*
 * Handles offline remit requests end to end. offlineRemitRequest prefixes the remit code,
 * validates the request, and builds a gateway request from config and the caller's data. It stores
 * an OfflineRemit row whose id becomes the gateway order id, then signs and posts the fields over
 * HTTP. The outcome, P or F, goes to receive and is written back to the row. Later,
 * receiveRemitResponse handles the gateway's notice inside a transaction: it moves a P row to S or
 * F, saves it and forwards the result to adviseReceive.
 */
package internal.payment.impl;

import internal.payment.OfflineRemit;
import internal.payment.PaymentConfig;
import internal.payment.RemitSourceConverter;
import internal.payment.dao.OfflineRemitDao;
import internal.payment.inf.GatewaySecurityService;
import internal.payment.inf.OfflineRemitAdviseChannelReceive;
import internal.payment.inf.OfflineRemitChannelReceive;
import internal.payment.inf.OfflineRemitRequest;
import internal.payment.inf.OfflineRemitResponse;
import internal.payment.inf.OfflineRemitService;
import internal.util.http.HttpClientService;
import internal.util.http.HttpRequest;
import internal.util.http.HttpResponse;
import internal.payment.model.gateway.PaymentGatewayRequest;
import internal.payment.model.gateway.PaymentGatewayResponse;
import internal.payment.web.OfflinePaymentResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.BeanConvert;
import steel.util.StringUtil;
import steel.util.XmlConvertor;

@MdpService(serviceInterfaceClass = OfflineRemitService.class)
public class OfflineRemitServiceImpl implements OfflineRemitService {
	private final static  Logger logger = Logger.getLogger(OfflineRemitServiceImpl.class);
	private OfflineRemitChannelReceive receive;
	private OfflineRemitAdviseChannelReceive adviseReceive;
	private GatewaySecurityService gatewaySecurityService;
	private HttpClientService httpClientService;
	/**
	 * Given in seconds; sendToRbmGateWay multiplies it by 1000, so the default 10 becomes a 10000
	 * ms read timeout.
	 */
	private int waitRespTimeout=10;
	private OfflineRemitDao offineRemitDao;
	private PaymentConfig paymentConfig;

	/**
	 * Throws nothing to the caller. Each path calls receive.receiveResponse once: validation
	 * failures return early at the first call, and everything else reaches the call after the try.
	 */
	public void offlineRemitRequest(OfflineRemitRequest request) {
		logger.info("offlineRemitStart:SourceSystemId="+request.getSourceSystemId()+", MerchantAcctId="+request.getMerchantAcctId()+", requestOrderId="+request.getOrderId()+", OrderAmount="+request.getOrderAmount()+", RemitType="+request.getRemitType());
		OfflineRemitResponse response=new OfflineRemitResponse();
		PaymentGatewayRequest pgRequest=null;
		OfflineRemit offlineRemit = null;
		String sign=null;
		try {
			//生成汇款码
			request.setRemitCode(genRemitCode(request.getRemitCode(),request.getSourceSystemId()));
			BeanUtils.copyProperties(request, response,
					new String[]{"sourceSystemId"});
			checkRemitRequest(request,response);
			// checkRemitRequest reports failure only by setting a response code, so null means
			// valid. On this early return no row is stored and no update runs.
			if(response.getRemitResponseCode()!=null){
				logger.error("requestOrderId="+request.getOrderId()+"responseCode="+response.getRemitResponseCode()+", ResponseMessage="+response.getResponseMessage());
				receive.receiveResponse(response);
				return;
			}
			pgRequest = genRequest(request);
			//保存线下汇款信息
			 offlineRemit = storeOfflineRemit(pgRequest,request);
			// The gateway sees the stored row's id as the order id, not the caller's;
			// receiveRemitResponse parses it back with Long.valueOf. This relies on add having
			// filled in the id.
			pgRequest.setOrderId(offlineRemit.getIdOffineRemit().toString());
			String key = paymentConfig.getKey();
			Map<String, String> pgMap = BeanConvert.convertToMap(pgRequest, null);
			// The signature is computed before the two sign fields are added, so it covers only
			// the request fields, and the same value is sent under both names.
			sign = gatewaySecurityService.genRequestSignData(pgMap, key);
			pgMap.put("platformSignMsg", sign);
			pgMap.put("signMsg", sign);
			//发送请求
			sendToRbmGateWay(pgMap, response,pgRequest,request);
		} catch (Exception e) {
			logger.error(e.getMessage());
			response.setRemitResponseCode("F");
			response.setResponseMessage(e.getMessage());
			response.setOrderTime(new Date());
		}
		logger.info("offlineRemitEnd:SourceSystemId="+request.getSourceSystemId()+", MerchantAcctId="+request.getMerchantAcctId()+", requestOrderId="+request.getOrderId()+", OrderAmount="+request.getOrderAmount()+", RemitCode="+request.getRemitCode()+",remitResponseCode="+response.getRemitResponseCode()+"," +
				"idOfflineRemit="+(offlineRemit == null ? null : offlineRemit.getIdOffineRemit())+",errorCode="+response.getErrorCode());
		receive.receiveResponse(response);
		if (offlineRemit != null) {
			// The row is updated only after the channel has been notified, and only if storing
			// succeeded.
			updateOfflineRemit(response, offlineRemit);
		}

	}

	private String genRemitCode(String remitCode, String sourceId) {
		if (StringUtils.isBlank(remitCode)) {
			return remitCode;
		}
		// Result is the config prefix, then the code mapped from the source id, then the caller's
		// code: with prefix P, mapped code S and caller code 123, it gives "PS123".
		return paymentConfig.getRemitCodePrefix() + RemitSourceConverter.sourceMap.get(sourceId) + remitCode;
	}

	/**
	 * A 200 reply is parsed as UTF-8 XML. A request result other than "10" gives F with the
	 * gateway's error code. Otherwise checkRemitResponse runs and the code becomes P; anything it
	 * throws reaches the catch in offlineRemitRequest and yields F. A non-200 status gives F with
	 * no message.
	 */
	private void sendToRbmGateWay(Map<String, String> pgMap,
			OfflineRemitResponse response, PaymentGatewayRequest pgRequest,OfflineRemitRequest request)
					throws Exception {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setReadTimeout(waitRespTimeout * 1000);
		httpRequest.getHeaders().put("Referer",paymentConfig.getPostUrl());
		httpRequest.getParams().putAll(pgMap);
		httpRequest.setUrl(paymentConfig.getPostUrl());	
		HttpResponse httpResponse=httpClientService.executeMethod(httpRequest);
		logger.info("offlineRemit httpResult"+httpResponse.getResponseBody());
		if(httpResponse.getStatus()==200){	
			PaymentGatewayResponse responseMessage=XmlConvertor.xmlConvert(PaymentGatewayResponse.class, httpResponse.getResponseBody(), "UTF-8");
			if(!responseMessage.getRequestResult().equals("10")){
				response.setRemitResponseCode("F");
				response.setErrorCode(responseMessage.getErrCode());
				response.setResponseMessage("payment error,errorCode="+responseMessage.getErrCode());
				return;
			}
			gatewaySecurityService.checkRemitResponse(pgRequest, responseMessage);
			response.setRemitResponseCode("P");
		}else{
			response.setRemitResponseCode("F");
		}
	}

	private  PaymentGatewayRequest  genRequest(OfflineRemitRequest offRequest) {
		PaymentGatewayRequest pgRequest=new PaymentGatewayRequest();
		pgRequest.setInputCharset(paymentConfig.getInputCharset());
		pgRequest.setPageUrl(paymentConfig.getPageUrl());
		pgRequest.setBgUrl(paymentConfig.getBgUrl());
		pgRequest.setVersion(paymentConfig.getVersion());
		pgRequest.setLanguage(paymentConfig.getLanguage());
		pgRequest.setSignType(paymentConfig.getSignType());
		pgRequest.setMerchantAcctId(offRequest.getMerchantAcctId());
		// Runs after the config setters above, so same-named properties from the caller's request
		// override them; the setters below it always win.
		BeanUtils.copyProperties(offRequest, pgRequest, new String[]{"orderAmount"});
		// Converts the amount to a whole number of hundredths: 12.34 becomes "1234". The "0"
		// pattern rounds half-even, so 12.345 gives 1234.5, which becomes "1234".
		pgRequest.setOrderAmount(new DecimalFormat("0").format(offRequest.getOrderAmount().multiply(new BigDecimal(100))));
		pgRequest.setPayerContactType("1");
		pgRequest.setPayerContact("payer@mail.example");
		pgRequest.setPayType(paymentConfig.getPayType());
		pgRequest.setSubmitType("01");
		pgRequest.setRemitType(paymentConfig.getRemitType());
		pgRequest.setPlatformId(paymentConfig.getPlatformId());
		pgRequest.setPlatformSignType(paymentConfig.getPlatformSignType());
		pgRequest.setPlatformUrl(paymentConfig.getPlatformUrl());
		pgRequest.setOrderTime(StringUtil.format("yyyyMMddHHmmss", new Date()));
		return pgRequest;
	}

	/**
	 * Excludes amount and time from the copy because the gateway request holds them as strings.
	 * The row keeps the BigDecimal amount, the current time and the caller's order id.
	 */
	private  OfflineRemit  storeOfflineRemit(PaymentGatewayRequest pgRequest, OfflineRemitRequest offRequest) {
		OfflineRemit  offineRemit=new OfflineRemit();
		BeanUtils.copyProperties(pgRequest, offineRemit,
				new String[]{"orderAmount","orderTime"});
		offineRemit.setSourceSystemId(offRequest.getSourceSystemId());
		offineRemit.setOrderAmount(offRequest.getOrderAmount());
		offineRemit.setOrderId(offRequest.getOrderId());
		offineRemit.setOrderTime( new Date());
		offineRemitDao.add(offineRemit);
		return offineRemit;

	}

	
	private void updateOfflineRemit(OfflineRemitResponse response,OfflineRemit offlineRemit) {
		offlineRemit.setResponseCode(response.getRemitResponseCode());
		offlineRemit.setResponseMessage(response.getResponseMessage());
		offlineRemit.setErrorCode(response.getErrorCode());
		offineRemitDao.update(offlineRemit);
		
	}

	private void checkRemitRequest(OfflineRemitRequest request,
			OfflineRemitResponse response) {
		// Only the first missing field is reported; later checks are skipped once one fails. The
		// remit code checked here is the prefixed one.
		if(StringUtils.isBlank(request.getSourceSystemId()))
		{
			response.setRemitResponseCode("F");
			response.setResponseMessage("sourceSystemId must not be null");
		}
		else if(StringUtils.isBlank(request.getMerchantAcctId()))
		{
			response.setRemitResponseCode("F");
			response.setResponseMessage("MerchantAcctId must not be null");
		}
		else if(request.getOrderAmount()==null)
		{
			response.setRemitResponseCode("F");
			response.setResponseMessage("OrderAmount  must not be null");
		}
		else if(StringUtils.isBlank(request.getOrderId()))
		{
			response.setRemitResponseCode("F");
			response.setResponseMessage("OrderId must not be null");
		}
		else if(StringUtils.isBlank(request.getRemitCode()))
		{
			response.setRemitResponseCode("F");
			response.setResponseMessage("RemitCode must not be null");
		}
	}

    /**
     * Runs in a transaction that rolls back on AppBizException. A non-numeric order id makes
     * Long.valueOf throw NumberFormatException.
     */
    @Transactional(propagation= Propagation.REQUIRED,rollbackFor=AppBizException.class)
	public void receiveRemitResponse(OfflinePaymentResponse response) throws AppBizException {
		Long idOffineRemit = Long.valueOf(response.getOrderId());
		OfflineRemit offlineRemit = offineRemitDao
				.getForUpdate(idOffineRemit);
		if(offlineRemit==null)
		{
			throw new AppBizException("R.INTERNAL.0000","not found offlineRemit, idOffineRemit="+response.getOrderId()+",dealId="+response.getDealId()+", ErrorCode="+response.getErrCode());
		}
		// Only rows still at P are settled. A row already at S or F is logged and left alone, so a
		// repeated notice changes nothing.
		if(!offlineRemit.getResponseCode().equals("P"))
		{
 			logger.info("offlineRemit has receive or FAIL! IdOffineRemit="+offlineRemit.getIdOffineRemit()+",responseCode="+offlineRemit.getErrorCode());
		    return ;
		}
		// Pay result "10" sets S, but a non-blank error code then overrides it with F. If neither
		// applies, the row stays P while its deal fields are still updated and forwarded.
		if(response.getPayResult().equals("10")){
			
			offlineRemit.setResponseCode("S");
		}
		if(!StringUtils.isBlank(response.getErrCode())){
			offlineRemit.setErrorCode(response.getErrCode());
			offlineRemit.setResponseCode("F");
		}
		offlineRemit.setTxnTime(new Date());
		offlineRemit.setDealId(response.getDealId());
		try {
			offlineRemit.setOrderTime(StringUtil.parseToDate("yyyyMMddHHmmss", response.getOrderTime()));
			offlineRemit.setDealTime(StringUtil.parseToDate("yyyyMMddHHmmss", response.getDealTime()));
		} catch (ParseException e) {
			// A bad order or deal time is wrapped in AppBizException, so the transaction rolls
			// back and the row is not updated.
			throw new AppBizException(e);
		}
		offineRemitDao.update(offlineRemit);
		// Forwarded after the update, still inside the transaction.
		receiveResponse(offlineRemit);

	}

	private void receiveResponse(OfflineRemit offlineRemit) throws AppBizException {
		OfflineRemitResponse response = new OfflineRemitResponse();
		// The row's response code and message are set explicitly after the bulk property copy.
		BeanUtils.copyProperties(offlineRemit, response);
		response.setRemitResponseCode(offlineRemit.getResponseCode());
		response.setResponseMessage(offlineRemit.getResponseMessage());
		response.setDealId(offlineRemit.getDealId());
		response.setDealTime(offlineRemit.getDealTime());
		response.setOrderTime(offlineRemit.getOrderTime());
		adviseReceive.receiveResponse(response);
	}
    /**
     * Both channel setters use the same queue name.
     */
    @Mdpwired(queueName="internal.paymentResponseQueue")
	public void setReceive(OfflineRemitChannelReceive receive) {
		this.receive = receive;
	}
    @Mdpwired(queueName="internal.paymentResponseQueue")
	public void setAdviseReceive(OfflineRemitAdviseChannelReceive adviseReceive) {
		this.adviseReceive = adviseReceive;
	}

	@Autowired
	public void setGatewaySecurityService(@Qualifier("internal.GatewaySerucityService") GatewaySecurityService gatewaySecurityService) {
		this.gatewaySecurityService = gatewaySecurityService;
	}

	@Autowired
	public void setOffineRemitDao(@Qualifier("internal.OffineRemitDao") OfflineRemitDao offineRemitDao) {
		this.offineRemitDao = offineRemitDao;
	}

	/**
	 * Seconds, not milliseconds.
	 */
	public void setWaitRespTimeout(int waitRespTimeout) {
		this.waitRespTimeout = waitRespTimeout;
	}

	@Autowired
	public void setPaymentConfig(@Qualifier("internal.paymentConfig")PaymentConfig paymentConfig) {
		this.paymentConfig = paymentConfig;
	}
	@Autowired
	public void setHttpClientService(@Qualifier("internal.steel.HttpClientService")HttpClientService httpClientService) {
		this.httpClientService = httpClientService;
	}





}
