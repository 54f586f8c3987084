/*
 * Takes a merchant's batch bank-payment request, screens it, saves it as a batch and sends it to
 * the inner batch payment service as one bank payment. The merchant gets a response on the receive
 * queue when the request is rejected, when the bank call fails or when an exception occurs. When
 * the bank accepts the batch, no response is sent; instead a SAF entry is registered with the
 * reference "batchId|memberCode", the same form that BankBatchResultDeamonImpl.forward splits. The
 * finally block cancels a saved batch whenever the final response code is neither success nor
 * pending. markPaymentDetail sets processMark "1" on details, and
 * BankBatchResultDeamonImpl.checkResponse skips details marked that way.
 */
package internal.batchpay.impl;

import internal.batchpay.PmdBankBatchPaymentRequest;
import internal.batchpay.PmdBankBatchPaymentResponse;
import internal.batchpay.PmdBankPaymentDetail;
import internal.batchpay.inf.BankBatchPaymentReceive;
import internal.batchpay.inf.BankBatchPaymentRequest;
import internal.batchpay.inf.BankBatchPaymentResponse;
import internal.batchpay.inf.BankBatchPaymentService;
import internal.batchpay.inf.InnerBatchPaymentService;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.inf.BankPaymentResponseDetail;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;
import internal.saf.inf.InternalSafService;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import mas.merchant.Merchant;
import mas.merchant.MerchantService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;

@MdpService(serviceInterfaceClass=BankBatchPaymentService.class)
public class BankBatchPaymentServiceImpl implements BankBatchPaymentService {

	private static final Logger logger = Logger.getLogger(BankBatchPaymentServiceImpl.class);

	/**
	 * Default feature code sent with every bank payment; the setter can replace it.
	 */
	private String featureCode = "F91";
	
	/**
	 * Saves the batch, sends the bank payment and cancels the batch when a request fails.
	 */
	private InnerBatchPaymentService pmdBatchPaymentService;

	private BankBatchPaymentReceive receive;

	private MerchantService merchantService;

	private BankPaymentBatchDetailDao paymentBatchDetailDao;

	private AppLogService appLogService;
	private InternalSafService internalSafService;
	
	/**
	 * SAF type passed with every registration; it stays null unless setSafType is called.
	 */
	private String safType;
	
	public void registerSaf(String reference) {
		internalSafService.registerSaf(safType, reference);
	}
	
	/**
	 * Only registers a SAF entry. The reference must have the "batchId|memberCode" form, because
	 * the result daemon splits it on "|" and parses the first part as a Long.
	 */
	public void retryBankBatchQuery(String reference) {
		// register SAF
		registerSaf(reference);
		
	} 
	
	/**
	 * Rolls back on AppBizException; any other exception is wrapped in an AppBizException, so it
	 * also rolls back. The merchant is notified before each exception is rethrown.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
	@Override
	public void batchPayment(BankBatchPaymentRequest request) throws AppBizException {
		logger.info("[BatchPayment] MerchantId=" + request.getMerchantId()
				+ ", SourceSystemId=" + request.getSourceSystemId());
		BankBatchPaymentResponse response = new BankBatchPaymentResponse();
		// Echoes the request's header fields into the response. Details are left out, so the
		// response detail list is filled only when the bank call fails.
		BeanUtils.copyProperties(request, response, new String[]{"details"});
		BankPaymentBatch batch = null;
		try {
			// Returns RESP_PENDING only when a fee type is present and no detail's order already
			// has a stored S or P transaction.
			response = checkPayment(request, response);
			if (!response.getResponseCode().equals(BankBatchPaymentResponse.RESP_PENDING)) {
				// already processed or no fee type: notify the merchant without creating a batch
				receive.receiveResponse(response);
				return;
			}
			
			// An empty-string member code on the request is not replaced by the merchant's CID, so
			// it ends up here as blank.
			String memberCode = getMemberCode(request);
			if (StringUtils.isBlank(memberCode)) {
				response.setResponseCode(BankBatchPaymentResponse.MEMBER_CODE_NOT_FOUND);
				// 代付通道未获取cid
				receive.receiveResponse(response);
				return;
			}
			
			// save payment batch
			batch = pmdBatchPaymentService.savePaymentBatch(request);

			// The saved batch id becomes the bank batch number, which the SAF reference and the
			// later result query carry back.
			PmdBankBatchPaymentRequest pay = new PmdBankBatchPaymentRequest();
			pay.setBatchNo(batch.getIdBankPaymentBatch().toString());
			pay.setCurrencyType("0");
			pay.setFeatureCode(featureCode);
			pay.setFeeType(request.getFeeType());
			pay.setMemberCode(memberCode);
			pay.setMerchantOrderIdCheck("0");
			pay.setTotalAmount(request.getPayAmount());
			pay.setTotalCount(request.getPayNum());
			
			// One bank detail per request detail, in request order; each detail is appended to the
			// list before its fields are filled.
			for (BankPaymentRequestDetail reqDetail : request.getDetails()) {
				PmdBankPaymentDetail detail = new PmdBankPaymentDetail();
				pay.getBankPaymentTypeList().add(detail);
				detail.setAmount(reqDetail.getPayAmount());
				// A blank branch name falls back to the bank name, e.g. branch "" with bank "X"
				// gives branch "X".
				if (StringUtils.isBlank(reqDetail.getBranchBankName())) {
					detail.setBranchBankName(reqDetail.getBankName());
				} else {
					detail.setBranchBankName(reqDetail.getBranchBankName());
				}
				detail.setProvince(reqDetail.getProvince());
				detail.setCity(reqDetail.getCity());
				detail.setMerchantOrderId(reqDetail.getOrderId());
				detail.setNote(reqDetail.getMemo());
				detail.setPayDesc(null);
				detail.setPayeeBankAcctNo(reqDetail.getBankCardNumber());
				detail.setPayeeBankName(reqDetail.getBankName());
				detail.setPayeeEmail(null);
				detail.setPayeeMobile(null);
				detail.setPayeeName(reqDetail.getPayeeName());
				detail.setPayeeType(reqDetail.getPayeeType());
			}

			PmdBankBatchPaymentResponse payResponse = pmdBatchPaymentService.bankPayment(pay);

			// The bank's error code and message become the response. Every request detail is
			// reported with successFlag false, and the finally block then cancels the batch.
			if (!payResponse.getErrorCode().equals(BankBatchPaymentResponse.RESP_CODE_SUCESSS)) {
				response.setResponseCode(payResponse.getErrorCode());
				response.setResponseMessage(payResponse.getErrorMessage());
				for (BankPaymentRequestDetail detail : request.getDetails()) {
					BankPaymentResponseDetail respDetail = new BankPaymentResponseDetail();
					response.getDetails().add(respDetail);
					BeanUtils.copyProperties(detail, respDetail);
					respDetail.setSuccessFlag(false);
				}
				receive.receiveResponse(response);
			} else {
				/**
				 * register SAF
				 */
				String reference = batch.getIdBankPaymentBatch() + "|" + memberCode;
				// For example, batch id 1024 and member code "M1" give "1024|M1". The response
				// code stays RESP_PENDING, so no merchant response is sent now and the finally
				// block keeps the batch.
				registerSaf(reference);
				logger.info("Register saf, reference=" + reference);
			}
		} catch (AppBizException ex) {
			// Any failure after savePaymentBatch leaves batch set, so the finally block cancels it
			// once the response code is RESP_CODE_FAIL.
			appLogService.error("INTERNAL.BANKPAYMENT",
					"INTERNAL.001", new Object[]{});
			response.setResponseCode(BankBatchPaymentResponse.RESP_CODE_FAIL);
			response.setResponseMessage(ex.getMessage());
			receive.receiveResponse(response);
			logger.error(ex);
			throw ex;
		} catch (Exception ex) {
			// Unlike the AppBizException branch, no response message is set here.
			appLogService.error("INTERNAL.BANKPAYMENT",
					"INTERNAL.001", new Object[]{});
			response.setResponseCode(BankBatchPaymentResponse.RESP_CODE_FAIL);
			receive.receiveResponse(response);
			logger.error(ex);
			throw new AppBizException(ex);
		}
		finally {
			// execute fail 
			if (!response.getResponseCode().equals(BankBatchPaymentResponse.RESP_CODE_SUCESSS) && !response.getResponseCode().equals(BankBatchPaymentResponse.RESP_PENDING)) {
			 // This also runs after the early returns, but the batch is saved only after those
			 // returns, so batch is still null there and nothing is cancelled.
			 if (batch != null)
				 pmdBatchPaymentService.cancelPaymentBatch(batch.getIdBankPaymentBatch());
				
			}
		}
	}
	
	/**
	 * Sets processMark "1" on every detail whose order id is in the set in one bulk update, and
	 * wraps any failure in an AppBizException with code R.INTERNAL.0000.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void markPaymentDetail(Set<String> orderIds) throws AppBizException {
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setOrderIds(orderIds);
		Map<String, Object> values = new TreeMap<String, Object>();
		values.put("processMark", "1");
		try {
			paymentBatchDetailDao.bulkUpdate(cond, values);
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new AppBizException("R.INTERNAL.0000",
					ex.getMessage());
		}
	}

	/**
	 * Only a null member code falls back to the merchant's CID. A missing merchant gives null,
	 * which batchPayment answers with MEMBER_CODE_NOT_FOUND.
	 */
	private String getMemberCode(BankBatchPaymentRequest request) {
		if (request.getMemberCode() != null) {
			return request.getMemberCode();
		}
		
		// fall back to the CId of the merchant
		Merchant merchant = merchantService.getMerchant(request.getMerchantId());
		if (merchant == null) return null;
		return merchant.getCid();
	}

	/**
	 * Mutates the response it is given and returns it. A blank fee type wins before any database
	 * lookup. Otherwise the first detail whose order already has an S or P record under this
	 * ordering rejects the whole batch with RESP_CODE_FAIL. F or other flags allow the order to be
	 * submitted again.
	 */
	private BankBatchPaymentResponse checkPayment(BankBatchPaymentRequest request, BankBatchPaymentResponse response) {
		if (StringUtils.isBlank(request.getFeeType())) {
			response.setResponseCode(BankBatchPaymentResponse.FEE_TYPE_IS_NUL);
			return response;
		}

		boolean alreadyProccessed = false;

		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		BankPaymentBatchDetail payment = null;
		for (BankPaymentRequestDetail detail : request.getDetails()) {
			cond.setOrderId(detail.getOrderId());
			// The same condition object is reused, and only the order id changes between
			// iterations.
			cond.setOrders("idBankPaymentBatchDetail-");
			payment = paymentBatchDetailDao.getFirst(cond);
			if (payment != null
					&& (payment.getTxnFlag().equals("S")
							|| payment.getTxnFlag().equals("P"))) {
				alreadyProccessed = true;
				break;
			}
		}

		// check payment data
		if (alreadyProccessed) {
			response.setResponseCode(BankBatchPaymentResponse.RESP_CODE_FAIL);
			return response;
		}

		response.setResponseCode(BankBatchPaymentResponse.RESP_PENDING);
		return response;
	}

	@Mdpwired(queueName = "internal.paymentResponseQueue")
	public void setReceive(BankBatchPaymentReceive receive) {
		this.receive = receive;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	/**
	 * The merchant service is reached through mas.mdp.RequestQueue.
	 */
	@Mdpwired(queueName = "mas.mdp.RequestQueue")
	public void setMerchantService(MerchantService merchantService) {
		this.merchantService = merchantService;
	}

	@Autowired
	public void setAppLogService(AppLogService appLogService) {
		this.appLogService = appLogService;
	}

	@Autowired
	public void setPaymentBatchDetailDao(
			@Qualifier("internal.BankPaymentBatchDetailDao") BankPaymentBatchDetailDao paymentBatchDetailDao) {
		this.paymentBatchDetailDao = paymentBatchDetailDao;
	}

	public void setSafType(String safType) {
		this.safType = safType;
	}

	@Autowired
	public void setPmdBatchPaymentService(
			@Qualifier("internal.bankbatch.InnerBatchPaymentService") InnerBatchPaymentService pmdBatchPaymentService) {
		this.pmdBatchPaymentService = pmdBatchPaymentService;
	}

	public BankPaymentBatchDetailDao getPaymentBatchDetailDao() {
		return paymentBatchDetailDao;
	}

	@Autowired
	public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}

}
