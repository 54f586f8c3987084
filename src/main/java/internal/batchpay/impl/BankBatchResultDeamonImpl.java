/*
 * Acts as the SAF forward processor that polls the inner batch payment service for a batch's
 * results and reconciles them with the stored batch. forward splits the reference into batch id
 * and member code, loads the batch and queries the bank. On a successful query, checkResponse
 * updates each stored detail's txnFlag and response code and totals success and failure into the
 * merchant message. Details that have finished in this poll are sent on the response queue. When
 * no detail is pending, the SAF entry is unregistered and the batch status becomes "1"; otherwise
 * the status becomes "0" and the entry stays registered for a later forward. A query-level error
 * is only logged, so the entry also stays registered.
 */
package internal.batchpay.impl;

import internal.batchpay.PmdBankBatchQueryRequest;
import internal.batchpay.PmdBankBatchQueryResponse;
import internal.batchpay.PmdBankPaymentDetail;
import internal.batchpay.common.BankBatchErrorCodes;
import internal.batchpay.inf.BankBatchPaymentReceive;
import internal.batchpay.inf.BankBatchPaymentResponse;
import internal.batchpay.inf.InnerBatchPaymentService;
import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentResponseDetail;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchCond;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.base.AppRTException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.Mdpwired;

import watcher.saf.ForwardProcessor;
import watcher.saf.ForwardRequest;
import watcher.saf.SafService;
import watcher.saf.UnregisterSafRequest;

public class BankBatchResultDeamonImpl implements ForwardProcessor {

	private static final Logger logger = Logger.getLogger(BankBatchResultDeamonImpl.class);
	
	/**
	 * Default feature code sent with every result query; the setter can replace it.
	 */
	private String featureCode = "F91";

	private InnerBatchPaymentService innerBatchPaymentService;
	
	private BankPaymentBatchDao paymentBatchDao;

	private BankPaymentBatchDetailDao paymentBatchDetailDao;

	private BankBatchPaymentReceive bankBatchPaymentReceive;

	private AppLogService appLogService;
	private SafService safService;

	/**
	 * Wraps AppBizException in the runtime AppRTException, which Spring's default rule rolls back,
	 * and a missing batch also throws AppRTException.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void forward(ForwardRequest forwardRequest) {
		
		String reference = forwardRequest.getReference();
		logger.info("Saf Forward, reference=" + reference);
		// reference format: batchNo|memberCode
		String[] refArr = reference.split("\\|");

		// For example, "1024|M1" gives batch 1024 and member "M1". A reference without "|" fails
		// on refArr[1], and a non-numeric first part fails in Long.valueOf.
		Long batchNo = Long.valueOf(refArr[0]);
		String memberCode = refArr[1];

		PmdBankBatchQueryRequest request = new PmdBankBatchQueryRequest();
		request.setBatchNo(String.valueOf(batchNo));
		request.setFeatureCode(featureCode);
		request.setMemberCode(memberCode);
		BankBatchPaymentResponse message = new BankBatchPaymentResponse();

		// get batch 
		QueryBankPaymentBatchCond batchCond = new QueryBankPaymentBatchCond();
		batchCond.setIdBankPaymentBatch(batchNo);
		// Offset 0, limit 1: only the batch with this id is needed.
		List<BankPaymentBatch> batchList = paymentBatchDao.query(batchCond, 0L, 1L);
		
		if (batchList.isEmpty()) {
			logger.error("can not found remitBatch, batchNo=" + batchNo);
			throw new AppRTException("R.INTERNAL.0000",
					"can not found remitBatch, batchNo=" + batchNo);
		}
		BankPaymentBatch batch = batchList.get(0);
		message.setSourceSystemId(batch.getSourceSystemId());
		message.setMerchantId(batch.getMerchantId());
		message.setPaymentReferenceNo(batch.getPaymentReferenceNo());

		PmdBankBatchQueryResponse response = null;
		try {
			response = innerBatchPaymentService.bankPaymentQuery(request);
			// A null error code counts as success. Every other code is only logged, both branches
			// log the same way, and the batch and SAF entry stay as they are.
			if (response.getErrorCode() != null
					&& !response.getErrorCode().equals(BankBatchErrorCodes.SUCCESS)) {
				if (response.getErrorCode().equals(BankBatchErrorCodes.UNKNOWS_ERROR)) {
					logger.error("ErrorCode=" + response.getErrorCode()
							+ ", errorMessage=" + response.getErrorMessage());
				}
				else {
					logger.error("ErrorCode=" + response.getErrorCode()
							+ ", errorMessage=" + response.getErrorMessage());
				}
			} else {
				// check code
				message = checkResponse(message, response, batchList.get(0));
				// 00: all details finished  02: some details still pending
				if (!message.getDetails().isEmpty()) {
					// The message carries only details that finished in this poll, so a poll that
					// finishes nothing sends no message.
					bankBatchPaymentReceive.receiveResponse(message);					
				}
				if (message.getResponseCode().equals(BankBatchPaymentResponse.RESP_CODE_SUCESSS)) {
					
				
					/**
					 * unRegister SAF
					 */
					unRegisterSaf(forwardRequest);
					
					// update batch status to 1
					batch.setExecuteEndTime(new Date());
					// Status "1" is set only after the SAF entry is unregistered, once no detail
					// is pending.
					batch.setStatus("1");
					paymentBatchDao.update(batch);
					logger.info("trans is end, successPayNum="
							+ message.getSuccessPayNumber() 
							+ ", successPayAmt="
							+ message.getSuccessAmount()
							+ ", failPayNum=" 
							+ message.getFailedPayNumber()
							+ ", failPayAmt="
							+ message.getFailedAmount());
				} else {
					// Status "0" marks the batch as still pending, and the SAF entry stays
					// registered.
					batch.setStatus("0");
					paymentBatchDao.update(batch);
					logger.warn("trans is pending, successPayNum="
							+ message.getSuccessPayNumber() 
							+ ", successPayAmt="
							+ message.getSuccessAmount()
							+ ", failPayNum=" 
							+ message.getFailedPayNumber()
							+ ", failPayAmt="
							+ message.getFailedAmount());
				}
			}
		} catch (AppBizException e) {
			logger.error(e.getMessage(), e);
			throw new AppRTException(e);
		}
	}
	/**
	 * Reports every stored detail of the batch as failed, with dealId and resultCode null.
	 */
	private void processErrorResult(BankBatchPaymentResponse message, Long batchNo) {
		QueryBankPaymentBatchDetailCond detailCond = new QueryBankPaymentBatchDetailCond();
		detailCond.setIdBankPaymentBatch(batchNo);
		List<BankPaymentBatchDetail> detailList = paymentBatchDetailDao.query(detailCond, 0L, -1L);
		for (BankPaymentBatchDetail detail : detailList) {
			BankPaymentResponseDetail respDetail = new BankPaymentResponseDetail();
			message.getDetails().add(respDetail);
			respDetail.setBankCardNumber(detail.getBankCardNumber());
			respDetail.setBankName(detail.getBankName());
			respDetail.setBranchBankName(detail.getBranchBankName());
			respDetail.setCity(detail.getCity());
			respDetail.setDealId(null);
			respDetail.setMemo(detail.getMemo());
			respDetail.setOrderId(detail.getOrderId());
			respDetail.setPayAmount(detail.getPayAmount());
			respDetail.setPayeeName(detail.getPayeeName());
			respDetail.setProvince(detail.getProvince());
			respDetail.setResultCode(null);
			respDetail.setSuccessFlag(false);
			}
	}
	/**
	 * Copies the reference, SAF type and source id from the forward request so the unregister call
	 * names the same entry.
	 */
	private void unRegisterSaf(ForwardRequest forwardRequest) {
		UnregisterSafRequest unReq = new UnregisterSafRequest();
		unReq.setReference(forwardRequest.getReference());
		unReq.setSafType(forwardRequest.getSafType());
		unReq.setSourceId(forwardRequest.getSourceId());
		safService.unregisterSaf(unReq);
	}
	/**
	 * Folds one query response into the message and the stored detail rows, and returns the same
	 * message.
	 */
	private BankBatchPaymentResponse checkResponse(BankBatchPaymentResponse message,
			PmdBankBatchQueryResponse response, BankPaymentBatch batch) throws AppBizException {

		Long batchNo = Long.valueOf(response.getBatchNo());
		// A count or amount mismatch only logs; processing continues, but payAmount and payNum are
		// then left unset on the message.
		if (batch.getPayNum().compareTo(response.getTotalCount()) != 0
				|| batch.getPayAmount().compareTo(response.getTotalAmount()) != 0) {
			logger.error("Information does not match, payNum="
					+ batch.getPayNum() + ", totalCount="
					+ response.getTotalCount() + ", batchNo=" + batchNo);
			appLogService.error("INTERNAL.BANKPAYMENT",
					"INTERNAL.007", new Object[]{
					batch.getIdBankPaymentBatch(), batch.getPayNum(),
					response.getTotalCount(), batch.getPayAmount(),
					response.getTotalAmount()
					});
		} else {			
			message.setPayAmount(batch.getPayAmount());
			message.setPayNum(batch.getPayNum());
			message.setSourceSystemId(batch.getSourceSystemId());
		}

		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();

		// Stays true unless some detail ends this pass with txnFlag "P".
		boolean isEnd = true;
		BankPaymentBatchDetail detail = null;
		for (PmdBankPaymentDetail payDetail : response.getBankPaymentTypeList()) {
			logger.info("DealId=" + payDetail.getOrderSequenceId()
					+ ", OrderId=" + payDetail.getMerchantOrderId()
					+ ", ProcessStatus=" + payDetail.getProcessStatus()
					+ ", ApplyStatus=" + payDetail.getApplyStatus()
					+ ", ErrorCode=" + payDetail.getErrorCode()
					+ ", ErrorMessage=" + payDetail.getErrorMessage());

			// The same condition object is reused, and the order id and batch id are set again on
			// each pass.
			cond.setOrderId(payDetail.getMerchantOrderId());
			cond.setOrders("idBankPaymentBatch-");
			cond.setIdBankPaymentBatch(batchNo);
			detail = paymentBatchDetailDao.getFirst(cond);
			if (detail == null) {
				logger.error("can not found batchDetail, orderId="
						+ payDetail.getMerchantOrderId());
				continue;
			}
			// A detail with processMark "1" is not updated, counted or reported, and it does not
			// affect isEnd.
			if (detail.getProcessMark() != null
					&& detail.getProcessMark().equals("1")) {
				logger.info("Mark process, orderId="
						+ payDetail.getMerchantOrderId() + ", IdBankPaymentBatch="
						+ detail.getIdBankPaymentBatch());
				continue;
			}
			// Keeps the first transaction time; the later branches overwrite it when a result is
			// final.
			if (detail.getTxnTime() == null) {
				detail.setTxnTime(new Date());
			}
			detail.setDealId(payDetail.getOrderSequenceId());
			// An amount mismatch wins over any status: the detail fails with AMT0 and the stored
			// amount is added to the failed total.
			if (payDetail.getAmount().compareTo(detail.getPayAmount()) != 0) {
				detail.setTxnFlag("F");
				detail.setResponseCode("AMT0");
				detail.setTxnTime(new Date());
				message.setFailedAmount(message.getFailedAmount().add(
						detail.getPayAmount()));
				message.setFailedPayNumber(message.getFailedPayNumber() + 1);
				appLogService.error("INTERNAL.BANKPAYMENT",
						"INTERNAL.008", new Object[]{
						detail.getIdBankPaymentBatch(),
						detail.getIdBankPaymentBatchDetail(),
						detail.getPayAmount(), payDetail.getAmount()
						});
			} else if (payDetail.getErrorCode().equals(BankBatchErrorCodes.SUCCESS)
					&& payDetail.getProcessStatus().equals("111")) {
				
				// Success needs both the SUCCESS error code and status "111". The bank amount is
				// added here, and it equals the stored amount because a mismatch was caught above.
				detail.setResponseCode(payDetail.getErrorCode());
				detail.setTxnFlag("S");
				detail.setTxnTime(new Date());
				message.setSuccessAmount(message.getSuccessAmount().add(
						payDetail.getAmount()));
				message.setSuccessPayNumber(message.getSuccessPayNumber() + 1);
			} else if (payDetail.getProcessStatus().equals("101")) {
				// Status "101" is still in progress; the detail stays pending, so the batch does
				// not end in this poll.
				detail.setTxnFlag("P");
				detail.setResponseCode(payDetail.getErrorCode());
			} else if (payDetail.getProcessStatus().equals("114")) {
				// Status "114" is a final failure; the stored amount is added to the failed total.
				detail.setTxnFlag("F");
				detail.setTxnTime(new Date());
				detail.setResponseCode(payDetail.getErrorCode());
				message.setFailedAmount(message.getFailedAmount().add(
						detail.getPayAmount()));
				message.setFailedPayNumber(message.getFailedPayNumber() + 1);
			} else if (payDetail.getProcessStatus().equals("112")) {
				// Status "112" is handled like "114". Any other status leaves txnFlag and the
				// totals unchanged, so the row's earlier flag decides what follows.
				detail.setTxnFlag("F");
				detail.setTxnTime(new Date());
				detail.setResponseCode(payDetail.getErrorCode());
				message.setFailedAmount(message.getFailedAmount().add(
						detail.getPayAmount()));
				message.setFailedPayNumber(message.getFailedPayNumber() + 1);
			}

			// Each detail that reaches this point is saved, including pending ones, whose dealId
			// and response code were refreshed.
			paymentBatchDetailDao.update(detail);

			// For example, with results 111 for 100, 101, and 114 for 50, the totals are 1 success
			// of 100 and 1 failure of 50. Two details are reported, and the batch stays
			// RESP_PENDING.
			if (detail.getTxnFlag().equals("P")) {
				isEnd = false;
				continue;
			}
			BankPaymentResponseDetail respDetail = new BankPaymentResponseDetail();
			message.getDetails().add(respDetail);
			respDetail.setBankCardNumber(detail.getBankCardNumber());
			respDetail.setBankName(detail.getBankName());
			respDetail.setBranchBankName(detail.getBranchBankName());
			respDetail.setCity(detail.getCity());
			respDetail.setDealId(payDetail.getOrderSequenceId());
			respDetail.setMemo(detail.getMemo());
			respDetail.setOrderId(detail.getOrderId());
			respDetail.setPayAmount(detail.getPayAmount());
			respDetail.setPayeeName(detail.getPayeeName());
			respDetail.setProvince(detail.getProvince());
			respDetail.setResultCode(payDetail.getErrorCode());
			if (detail.getTxnFlag().equals("S")) {
				respDetail.setSuccessFlag(true);
			} else {
				respDetail.setSuccessFlag(false);
			}
		}

		// Any pending detail keeps the batch at RESP_PENDING; otherwise it becomes
		// RESP_CODE_SUCESSS, which forward uses to unregister the SAF entry.
		if (!isEnd) {
			message.setResponseCode(BankBatchPaymentResponse.RESP_PENDING);
		} else {
			message.setResponseCode(BankBatchPaymentResponse.RESP_CODE_SUCESSS);
		}
		return message;
	}
	@Autowired
	public void setInnerBatchPaymentService(InnerBatchPaymentService innerBatchPaymentService) {
		this.innerBatchPaymentService = innerBatchPaymentService;
	}
	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}	
	@Autowired
	public void setPaymentBatchDetailDao(
			@Qualifier("internal.BankPaymentBatchDetailDao") BankPaymentBatchDetailDao paymentBatchDetailDao) {
		this.paymentBatchDetailDao = paymentBatchDetailDao;
	}

	/**
	 * output bankBatchPaymentReceive
	 * @param bankBatchPaymentReceive
	 */
	@Mdpwired(queueName = "internal.paymentResponseQueue")
	public void setBankBatchPaymentReceive(
			BankBatchPaymentReceive bankBatchPaymentReceive) {
		this.bankBatchPaymentReceive = bankBatchPaymentReceive;
	}

	@Autowired
	public void setPaymentBatchDao(
			@Qualifier("internal.BankPaymentBatchDao") BankPaymentBatchDao paymentBatchDao) {
		this.paymentBatchDao = paymentBatchDao;
	}
	@Autowired
	public void setAppLogService(AppLogService appLogService) {
		this.appLogService = appLogService;
	}
	
	@Mdpwired
	public void setSafService(SafService safService) {
		this.safService = safService;
	}
}
