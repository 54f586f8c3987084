/*
 * Saves bank batch payments with their detail rows, cancels them, and sends batch payment and
 * batch query requests over a sealed PKI exchange, turning the replies into response objects.
 * Payment and query follow the same path. pkiAsapService builds the API request, which is rendered
 * to XML, sealed for the merchant given by member and feature code, and zipped. pkiAsapWSClient
 * sends it, and the reply envelope is checked, then unzipped, decrypted and parsed with charset
 * before its fields are copied over. Both remote methods catch every Exception and report it as an
 * error code in the response. The batch methods link detail rows to their batch by its id and use
 * the detail flag "P" to choose the rows a cancel changes.
 */
package internal.batchpay.impl;

import com.bill99.schema.asap.data.SealedData;
import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;
import com.bill99.schema.fo.api.MassoutApiQueryRequest;
import com.bill99.schema.fo.api.MassoutApiQueryResponse;
import com.bill99.schema.fo.api.MassoutApiRequest;
import com.bill99.schema.fo.api.MassoutApiResponse;
import com.bill99.schema.fo.api.MassoutApiResponseType;
import com.bill99.schema.fo.commons.Pay2bankType;

import internal.batchpay.PmdBankBatchPaymentRequest;
import internal.batchpay.PmdBankBatchPaymentResponse;
import internal.batchpay.PmdBankBatchQueryRequest;
import internal.batchpay.PmdBankBatchQueryResponse;
import internal.batchpay.PmdBankPaymentDetail;
import internal.batchpay.PmdSealMerchantInfo;
import internal.batchpay.common.BankBatchErrorCodes;
import internal.batchpay.common.BankBatchResponseStatus;
import internal.batchpay.common.PkiAsapUtils;
import internal.batchpay.inf.BankBatchPaymentRequest;
import internal.batchpay.inf.BankBatchPaymentResponse;
import internal.batchpay.inf.InnerBatchPaymentService;
import internal.batchpay.inf.PkiAsapService;
import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass={InnerBatchPaymentService.class})
public class InnerBatchPaymentServiceImpl implements InnerBatchPaymentService{
	private static final Logger logger = Logger.getLogger(InnerBatchPaymentServiceImpl.class);
	// Character set passed to the XML parsers for decrypted replies in both bankPayment and
	// bankPaymentQuery; setCharset can replace the default.
	private String charset = "UTF-8";
	private PkiAsapService pkiAsapService;
	private PkiAsapWSClient pkiAsapWSClient;
	private BankPaymentBatchDao paymentBatchDao;
	private BankPaymentBatchDetailDao paymentBatchDetailDao;

	// Writes one batch row, then one detail row per request detail, and returns the batch that was
	// added.
	public BankPaymentBatch savePaymentBatch(BankBatchPaymentRequest request) throws AppBizException{
		//保存批次
		BankPaymentBatch batch = new BankPaymentBatch();
		batch.setCurrencyCode(request.getCurrencyCode());
		batch.setOrderTime(request.getOrderTime());
		batch.setPayAmount(request.getPayAmount());
		batch.setPayNum(request.getPayNum());
		// New batches start with status "0"; both cancelPaymentBatch overloads later set "2".
		batch.setStatus("0");
		batch.setPaymentReferenceNo(request.getPaymentReferenceNo());
		batch.setSourceSystemId(request.getSourceSystemId());
		batch.setMerchantId(request.getMerchantId());
		batch.setPaymentReferenceNo(request.getPaymentReferenceNo());
		// The batch must be added before the loop, because each detail takes its batch id from
		// this object after the add.
		paymentBatchDao.add(batch);

		//保存订单
		for(BankPaymentRequestDetail requestDetail:request.getDetails()){
			BankPaymentBatchDetail paymentDetail = new BankPaymentBatchDetail();
			// Spring's BeanUtils copies properties with matching names, and the setters below then
			// override any copied value.
			BeanUtils.copyProperties(requestDetail, paymentDetail);
			paymentDetail.setIdBankPaymentBatch(batch.getIdBankPaymentBatch());
			// Every new detail gets flag "P", which is the flag both cancel overloads match in
			// their bulk update.
			paymentDetail.setTxnFlag("P");
			paymentDetail.setCreateTime(new Date());
			// A blank branch bank name falls back to the bank name, so a detail with only a bank
			// name stores it in both fields.
			if(StringUtils.isBlank(requestDetail.getBranchBankName())){
				paymentDetail.setBranchBankName(requestDetail.getBankName());	
			}
			paymentBatchDetailDao.add(paymentDetail);
		}
		return batch;
	}

	// Marks the batch "2" with an end time, then fails every detail row of that batch still
	// flagged "P".
	public void cancelPaymentBatch(Long idBankPaymentBatch) throws AppBizException {
		logger.warn("cancelPaymentBatch, idBankPaymentBatch="+idBankPaymentBatch);
		BankPaymentBatch bankPaymentBatch = paymentBatchDao.get(idBankPaymentBatch);
		// An unknown id is ignored: nothing is updated and no exception is thrown.
		if(bankPaymentBatch==null){
			return;
		}
		bankPaymentBatch.setStatus("2");
		bankPaymentBatch.setExecuteEndTime(new Date());
		paymentBatchDao.update(bankPaymentBatch);
		
		Map<String,Object> orderUpdateParams = new HashMap<String,Object>();
		orderUpdateParams.put("processMark", "1");
		orderUpdateParams.put("txnFlag", "F");
		orderUpdateParams.put("txnTime", new Date());
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setIdBankPaymentBatch(idBankPaymentBatch);
		// Only rows still flagged "P" are changed to "F" with processMark "1". Rows with any other
		// flag keep their state.
		cond.setTxnFlag("P");
		paymentBatchDetailDao.bulkUpdate(cond, orderUpdateParams);
	}
	
	// Does the same as the single-argument overload, but also logs the failed response and writes
	// its response code onto each detail row it updates.
	public void cancelPaymentBatch(Long idBankPaymentBatch,BankBatchPaymentResponse response) throws AppBizException {
		logger.warn("cancelPaymentBatch, idBankPaymentBatch="+idBankPaymentBatch);
		logger.error("MerchantId="+response.getMerchantId()+", PaymentReferenceNo="+response.getPaymentReferenceNo()+
				", ResponseCode="+response.getResponseCode()+", "+response.getResponseMessage()+", SourceSystemId="+response.getSourceSystemId());
		BankPaymentBatch bankPaymentBatch = paymentBatchDao.get(idBankPaymentBatch);
		if(bankPaymentBatch==null){
			return;
		}
		bankPaymentBatch.setStatus("2");
		bankPaymentBatch.setExecuteEndTime(new Date());
		paymentBatchDao.update(bankPaymentBatch);
		
		Map<String,Object> orderUpdateParams = new HashMap<String,Object>();
		orderUpdateParams.put("processMark", "1");
		orderUpdateParams.put("txnFlag", "F");
		orderUpdateParams.put("txnTime", new Date());
		// The response code is the only field added to the update map compared with the other
		// overload.
		orderUpdateParams.put("responseCode",response.getResponseCode());
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setIdBankPaymentBatch(idBankPaymentBatch);
		cond.setTxnFlag("P");
		paymentBatchDetailDao.bulkUpdate(cond, orderUpdateParams);
	}
	
	// Sets an error code on response from the reply envelope, starting from SUCCESS. For example,
	// a body error code other than SUCCESS is copied first, and a null data part then replaces it
	// with RESP_DATA_IS_NULL.
	private PmdBankBatchPaymentResponse checkMassoutApiPkiResponse(MassoutApiPkiResponse apiPkiResponse,PmdBankBatchPaymentResponse response){
		response.setErrorCode(BankBatchErrorCodes.SUCCESS);
		// With no reply or no body, this returns before any error message is set.
		if(apiPkiResponse==null||apiPkiResponse.getResponseBody()==null){
			response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
			return response;
		}
		if(!BankBatchErrorCodes.SUCCESS.equals(apiPkiResponse.getResponseBody().getErrorCode())){
			response.setErrorCode(apiPkiResponse.getResponseBody().getErrorCode());
		}
		// The data checks run after the error code is copied, so a missing data part or a missing
		// envelope, encrypted data or signed data always ends as RESP_DATA_IS_NULL.
		if(apiPkiResponse.getResponseBody().getData()==null){
			response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
		}
		else if(apiPkiResponse.getResponseBody().getData().getDigitalEnvelope()==null||apiPkiResponse.getResponseBody().getData().getEncryptedData()==null||
				apiPkiResponse.getResponseBody().getData().getSignedData()==null){
			response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
		}
		// The body's error message is copied even when the code stays SUCCESS.
		response.setErrorMessage(apiPkiResponse.getResponseBody().getErrorMsg());
		return response;
	}

	// Sends one batch payment and returns the parsed result. Failures come back as an error code
	// in the response and are never thrown.
	public PmdBankBatchPaymentResponse bankPayment(PmdBankBatchPaymentRequest payReq) throws AppBizException {
		logger.info("BankBatchPayment, batchNo="+payReq.getBatchNo()+", memberCode="+payReq.getMemberCode()+", featureCode="+payReq.getFeatureCode()+
				", totalAmount="+payReq.getTotalAmount()+", totalCount="+payReq.getTotalCount());
		PmdBankBatchPaymentResponse response = new PmdBankBatchPaymentResponse();
		// The response starts as a copy of the request. Its detail list is then cleared, so only
		// details taken from the reply appear.
		BeanUtils.copyProperties(payReq, response);
		response.setBankPaymentTypeList(null);
		
		// This merchant identity is used both to seal the request and to unzip and decrypt the
		// reply.
		PmdSealMerchantInfo merchant = new PmdSealMerchantInfo();
		merchant.setMemberCode(payReq.getMemberCode());
		merchant.setFeatureCode(payReq.getFeatureCode());
		
		try{
			MassoutApiRequest apiRequest =  pkiAsapService.generatePayment(payReq);
			String originalData = PkiAsapUtils.massoutApiRequestToXml(apiRequest);
			SealedData sealedData = pkiAsapService.sealRequest(merchant, originalData);
			MassoutApiPkiRequest apiPkiRequest  = pkiAsapService.zipPaymentRequest(merchant, sealedData);
			MassoutApiPkiResponse apiPkiResponse = pkiAsapWSClient.send(apiPkiRequest);
			response = checkMassoutApiPkiResponse(apiPkiResponse,response);
			// A failed envelope check returns before any decryption is tried.
			if(response.getErrorCode()!=null&&!response.getErrorCode().equals(BankBatchErrorCodes.SUCCESS)){
				return response;
			}
			String unsealedResult = pkiAsapService.unzipAndDecryptResponse(merchant, apiPkiResponse);
			logger.info("unsealedResult received, batchNo="+payReq.getBatchNo());
			MassoutApiResponse apiResponse = PkiAsapUtils.xmlToMassoutApiResponse(unsealedResult, charset);
			MassoutApiResponseType apiRespBody = apiResponse.getResponseBody();
			// With a success error code but a status other than BankBatchResponseStatus.SUCCESS,
			// the response gets "F001".
			if(!BankBatchErrorCodes.SUCCESS.equals(apiPkiResponse.getResponseBody().getErrorCode())){
				response.setErrorCode(apiPkiResponse.getResponseBody().getErrorCode());	
			}else if(!BankBatchResponseStatus.SUCCESS.equals(apiPkiResponse.getResponseBody().getStatus())){
				 response.setErrorCode("F001");
			}
			// Converter failures arrive as an AppBizException with code "R.INTERNAL.0000" and are
			// handled by the catch below.
			response = convertApiRespToPayResp(response,apiRespBody);
		}catch(AppBizException ex){
			logger.error(ex.getMessage(),ex);
			// An exception's code is used unless a failure code was set already: it replaces no
			// code and the success codes "0000" and "00".
			if(response.getErrorCode()==null||BankBatchErrorCodes.SUCCESS.equals(response.getErrorCode())||BankBatchPaymentResponse.RESP_CODE_SUCESSS.equals(response.getErrorCode())){
				response.setErrorCode(ex.getCode());	
			}
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			if(response.getErrorCode()==null||BankBatchErrorCodes.SUCCESS.equals(response.getErrorCode())||BankBatchPaymentResponse.RESP_CODE_SUCESSS.equals(response.getErrorCode())){
				response.setErrorCode("R.INTERNAL.0000");
			}
		}
		return response;
	}

	// Sends one batch query. Its envelope check is written inline and differs from
	// checkMassoutApiPkiResponse: the error code starts unset, and the error message is copied
	// only when a failure code is returned.
	public PmdBankBatchQueryResponse bankPaymentQuery(PmdBankBatchQueryRequest qryReq) throws AppBizException {
		logger.info("BankBatchQueryt, batchNo="+qryReq.getBatchNo()+", memberCode="+qryReq.getMemberCode()+
				", featureCode="+qryReq.getFeatureCode());
		PmdBankBatchQueryResponse response = new PmdBankBatchQueryResponse();
		response.setBatchNo(qryReq.getBatchNo());
		response.setServiceChannelType(qryReq.getServiceChannelType());
		response.setSourceId(qryReq.getSourceId());
		
		PmdSealMerchantInfo merchant = new PmdSealMerchantInfo();
		merchant.setMemberCode(qryReq.getMemberCode());
		merchant.setFeatureCode(qryReq.getFeatureCode());

		try{
			MassoutApiQueryRequest apiRequest =  pkiAsapService.generateQuery(qryReq);
			String originalData = PkiAsapUtils.MassoutApiQueryRequestToXml(apiRequest);
			SealedData sealedData = pkiAsapService.sealRequest(merchant, originalData);
			MassoutApiPkiRequest	apiPkiRequest  = pkiAsapService.zipQueryRequest(merchant, sealedData);
			MassoutApiPkiResponse apiPkiResponse = pkiAsapWSClient.send(apiPkiRequest);
			if(apiPkiResponse==null||apiPkiResponse.getResponseBody()==null){
				response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
				return response;
			}
			if(!BankBatchErrorCodes.SUCCESS.equals(apiPkiResponse.getResponseBody().getErrorCode())){
				response.setErrorCode(apiPkiResponse.getResponseBody().getErrorCode());
			}
			if(apiPkiResponse.getResponseBody().getData()==null){
				response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
			}
			else if(apiPkiResponse.getResponseBody().getData().getDigitalEnvelope()==null||apiPkiResponse.getResponseBody().getData().getEncryptedData()==null||
					apiPkiResponse.getResponseBody().getData().getSignedData()==null){
				response.setErrorCode(BankBatchErrorCodes.RESP_DATA_IS_NULL);
			}
			// Only on this failure path does the body's error message reach the response.
			if(response.getErrorCode()!=null&&!response.getErrorCode().equals(BankBatchErrorCodes.SUCCESS)){
				response.setErrorMessage(apiPkiResponse.getResponseBody().getErrorMsg());
				return response;
			}
			String unsealedResult = pkiAsapService.unzipAndDecryptResponse(merchant, apiPkiResponse);
			MassoutApiQueryResponse apiResponse = PkiAsapUtils.xmlToMassoutApiQueryResponse(unsealedResult, charset);
			MassoutApiResponseType apiRespBody = apiResponse.getResponseBody();		
			if(!BankBatchErrorCodes.SUCCESS.equals(apiPkiResponse.getResponseBody().getErrorCode())){
				response.setErrorCode(apiPkiResponse.getResponseBody().getErrorCode());
			}else if(!BankBatchResponseStatus.SUCCESS.equals(apiPkiResponse.getResponseBody().getStatus())){
				 response.setErrorCode("F001");
			}
			response = convertApiRespToQueryResp(response,apiRespBody);

		}catch(AppBizException ex){
			logger.error(ex.getMessage(),ex);
			response.setErrorCode(ex.getCode());
			response.setErrorMessage(ex.getMessage());
		}catch(Exception ex){	
			logger.error(ex.getMessage(),ex);
			response.setErrorCode(BankBatchErrorCodes.UNKNOWS_ERROR);
			response.setErrorMessage(ex.getMessage());
		}
		return response;
	}
	
	// Copies the reply's totals and one detail per result into payResp. Any exception while doing
	// so is rethrown as AppBizException "R.INTERNAL.0000".
	private PmdBankBatchPaymentResponse convertApiRespToPayResp(PmdBankBatchPaymentResponse payResp, MassoutApiResponseType resp) throws AppBizException {
		try{
			// Only a SUCCESS code is turned into RESP_CODE_SUCESSS. For example, "F001" stays
			// "F001", and a failure later in this method then keeps "F001" because of
			// bankPayment's catch rule.
			payResp.setErrorCode(BankBatchErrorCodes.SUCCESS.equals(payResp.getErrorCode()) ? BankBatchPaymentResponse.RESP_CODE_SUCESSS : payResp.getErrorCode());
			payResp.setBatchNo(resp.getBizNo());
			payResp.setCurrencyType(resp.getCurrType());
			// Amounts arrive as strings, and a null or non-numeric value makes BigDecimal throw.
			// The same holds for the total count in Long.valueOf.
			payResp.setFee( new BigDecimal(resp.getFee()));
			payResp.setOrderSequenceId(resp.getOrderSeqId());
			payResp.setTotalAmount(new BigDecimal(resp.getTotalAmount()));
			payResp.setTotalCount(Long.valueOf(resp.getTotalCount()));
			// An empty result list adds no details, while a null list throws and is wrapped like
			// the other failures.
			for(MassoutApiResponseType.Pay2bankResult result:resp.getPay2bankResults()){
				PmdBankPaymentDetail detail = new PmdBankPaymentDetail();
				// Each detail is attached before it is filled, so a failure partway through leaves
				// a partly filled detail in the response that bankPayment returns.
				payResp.addBankPaymentDetail(detail);
				detail.setErrorCode(result.getErrorCode());
				detail.setErrorMessage(result.getErrorMsg());
				detail.setOrderSequenceId(result.getOrderSeqId());
				// For payments the result status goes to applyStatus. The query converter puts it
				// in processStatus instead.
				detail.setApplyStatus(result.getStatus());
				Pay2bankType type = result.getPay2bank();
				detail.setAmount(new BigDecimal(type.getAmount()));
				detail.setBranchBankName(type.getBranchBankName());
				detail.setCity(type.getCity());
				detail.setMerchantOrderId(type.getMerchantOrderId());
				detail.setNote(type.getNote());
				detail.setPayDesc(type.getPayDesc());
				detail.setPayeeBankAcctNo(type.getPayeeBankAcctNo());
				detail.setPayeeBankName(type.getPayeeBankName());
				detail.setPayeeEmail(type.getPayeeEmail());
				detail.setPayeeMobile(type.getPayeeMobile());
				detail.setPayeeName(type.getPayeeName());
				detail.setPayeeType(type.getPayeeType());
				detail.setProvince(type.getProvince());
			}
			return payResp;
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
			throw new AppBizException("R.INTERNAL.0000", ex.getMessage());
		}
	}
	
	// Works like convertApiRespToPayResp but leaves the error code as it is, so a successful query
	// keeps whatever code bankPaymentQuery set.
	private PmdBankBatchQueryResponse convertApiRespToQueryResp(PmdBankBatchQueryResponse queryResp, MassoutApiResponseType resp) throws AppBizException {
		try{
			queryResp.setBatchNo(resp.getBizNo());
			queryResp.setCurrencyType(resp.getCurrType());
			queryResp.setFee(new BigDecimal(resp.getFee()));
			queryResp.setOrderSequenceId(resp.getOrderSeqId());
			queryResp.setTotalAmount(new BigDecimal(resp.getTotalAmount()));
			queryResp.setTotalCount(Long.valueOf(resp.getTotalCount()));
			for(MassoutApiResponseType.Pay2bankResult result:resp.getPay2bankResults()){
				PmdBankPaymentDetail detail = new PmdBankPaymentDetail();
				// Details are added to the list the getter returns, so that getter must return a
				// non-null list.
				queryResp.getBankPaymentTypeList().add(detail);
				detail.setErrorCode(result.getErrorCode());
				detail.setErrorMessage(result.getErrorMsg());
				detail.setOrderSequenceId(result.getOrderSeqId());
				detail.setProcessStatus(result.getStatus());
				Pay2bankType type = result.getPay2bank();
				detail.setAmount(new BigDecimal(type.getAmount()));
				detail.setBranchBankName(type.getBranchBankName());
				detail.setCity(type.getCity());
				detail.setMerchantOrderId(type.getMerchantOrderId());
				detail.setNote(type.getNote());
				detail.setPayDesc(type.getPayDesc());
				detail.setPayeeBankAcctNo(type.getPayeeBankAcctNo());
				detail.setPayeeBankName(type.getPayeeBankName());
				detail.setPayeeEmail(type.getPayeeEmail());
				detail.setPayeeMobile(type.getPayeeMobile());
				detail.setPayeeName(type.getPayeeName());
				detail.setPayeeType(type.getPayeeType());
				detail.setProvince(type.getProvince());
			}
			return queryResp;
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
			throw new AppBizException("R.INTERNAL.0000", ex.getMessage());
		}
	}

	// Dependencies are injected through qualified setters. The qualifier strings must match the
	// bean names configured for this service.
	@Autowired
	public void setPkiAsapService(@Qualifier("internal.bankbatch.PkiAsapService") PkiAsapService pkiAsapService) {
		this.pkiAsapService = pkiAsapService;
	}
	
	@Autowired
	public void setPkiAsapWSClient(@Qualifier("internal.bankBatch.foApiPkiClient") PkiAsapWSClient pkiAsapWSClient) {
		this.pkiAsapWSClient = pkiAsapWSClient;
	}
	
	// charset has no @Autowired, so it keeps its default unless this setter is called by
	// configuration or code.
	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	@Autowired
	public void setPaymentBatchDao(
			@Qualifier("internal.BankPaymentBatchDao") BankPaymentBatchDao paymentBatchDao) {
		this.paymentBatchDao = paymentBatchDao;
	}
	@Autowired
	public void setPaymentBatchDetailDao(
			@Qualifier("internal.BankPaymentBatchDetailDao") BankPaymentBatchDetailDao paymentBatchDetailDao) {
		this.paymentBatchDetailDao = paymentBatchDetailDao;
	}

	// Both DAOs are exposed through getters.
	public BankPaymentBatchDao getPaymentBatchDao() {
		return paymentBatchDao;
	}
	public BankPaymentBatchDetailDao getPaymentBatchDetailDao() {
		return paymentBatchDetailDao;
	}

}
