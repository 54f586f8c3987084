/*
 * Dispatches a debit transaction to the DebitTxnProcesser registered for its txnType and turns any
 * exception into response code "96" with a message. In the finally block it resolves the error
 * message and hands the transaction to debitChannelReceive.txnReceive, which in DebitTxnClientImpl
 * wakes the waiting caller. Because this happens in finally, the reply is passed on for success
 * and failure alike, and failures with "96" are also written to the application log.
 */
package internal.debit.impl;

import internal.debit.inf.DebitChannelReceive;
import internal.debit.inf.DebitTxnProcesser;
import internal.debit.inf.DebitTxnService;
import internal.debit.model.DebitTxnCtrl;

import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;

import steel.base.AppBizException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.StringUtil;

@MdpService(serviceInterfaceClass=DebitTxnService.class)
public class DebitTxnServiceImpl implements DebitTxnService {
	
	
	private Logger logger = Logger.getLogger(DebitTxnServiceImpl.class);
	
	/**
	 * Maps txnType to its processor; an unknown type raises AppBizException B.DEBIT.0010 and so
	 * ends as code "96".
	 */
	private Map<String, DebitTxnProcesser> processors;
	
	private MessageSource messageSource;
	
	private DebitChannelReceive debitChannelReceive;
	
	private AppLogService appLogService;

	@Override
	public void processTxn(DebitTxnCtrl debitTxn) throws AppBizException {	
		// Failure text for the application log; it stays empty on success.
		String expMsg = "";
		logger.info("start txnDebit,txnType=" + debitTxn.getTxnType() + ", orderId="
				+ debitTxn.getOrderId() + ", orderAmt=" + debitTxn.getOrderAmt()
				+ ", idDebitProtocol=" + debitTxn.getIdDebitProtocol()
				+ ", orgPartyId=" + debitTxn.getOrgPartyId() + ", sourceSystemId=" 
				+ debitTxn.getSourceSystemId());
		try {
			DebitTxnProcesser processer = this.processors.get(debitTxn.getTxnType());
			if (processer == null){
				throw new AppBizException("B.DEBIT.0010", "can not find txnType=" + debitTxn.getTxnType());
			}
			// On success the processor sets the response fields itself; this method sets none.
			processer.processTxn(debitTxn);
		} catch (AppBizException e) {
			logger.error(e.getMessage(), e);
			expMsg = e.getMessage();
			debitTxn.setResponseCode("96");
			// The caller sees getTextMessage, while the log and expMsg use getMessage.
			debitTxn.setResponseMessage(e.getTextMessage());
			// Returning from a catch still runs finally, so the failed transaction is delivered
			// too.
			return;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			expMsg = ex.getMessage();
			debitTxn.setResponseCode("96");
			debitTxn.setResponseMessage(ex.getMessage());
			return;
		}finally{
			try {
				// An error code set by the processor is looked up in messageSource for
				// Locale.CHINA; with no error code, a "96" result gets error code "96" and a fixed
				// message. A failed lookup, such as an unknown key, falls to the catch and the
				// same fixed message.
				if (!StringUtil.isBlank(debitTxn.getErrorCode())) {
					String errorMessage = this.messageSource.getMessage(debitTxn.getErrorCode(), null, Locale.CHINA);
					debitTxn.setErrorMessage(errorMessage);
				}else if ("96".equals(debitTxn.getResponseCode())){
					debitTxn.setErrorCode("96");
					debitTxn.setErrorMessage("未知错误");
				}
			} catch (Exception e) {
				debitTxn.setErrorMessage("未知错误");
			}
			// Passes on the same debitTxn object this method has been filling in.
			debitChannelReceive.txnReceive(debitTxn);

			logger.info("end txnDebit,txnType=" + debitTxn.getTxnType() + ", orderId="
					+ debitTxn.getOrderId() + ", orderAmt=" + debitTxn.getOrderAmt() + ", idDebitProtocol="
					+ debitTxn.getIdDebitProtocol() + ",responseCode="+debitTxn.getResponseCode()
					+ ", bankDealId=" + debitTxn.getBankDealId() + ", dealId=" + debitTxn.getDealId()
					+ ", fee=" + debitTxn.getFee() + ", sourceSystemId=" + debitTxn.getSourceSystemId()
					+ ", errorCode=" + debitTxn.getErrorCode() + ", errorMessage=" + debitTxn.getErrorMessage());
			
			// Only code "96" is logged here, including a "96" set by the processor itself, in
			// which case expMsg is empty.
			if ("96".equals(debitTxn.getResponseCode())) {
				appLogService.warn("INTERNAL.DEBITOL", "INTERNAL.014",
						new Object[] { debitTxn.getErrorCode(),	debitTxn.getSourceSystemId(),
								debitTxn.getOrderId(), debitTxn.getOrderAmt(),
								debitTxn.getTxnType(), debitTxn.getIdDebitProtocol(),
								debitTxn.getDealId(), debitTxn.getOrgPartyId(),
								debitTxn.getResponseCode(),	debitTxn.getRequestTime(),
								debitTxn.getDealTime(), expMsg });
			}
			
		}
	}

	public void setProcessors(Map<String, DebitTxnProcesser> processors) {
		this.processors = processors;
	}

	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}
	
	@Autowired
	public void setAppLogService(@Qualifier("internal.base.AppLogService")AppLogService appLogService) {
		this.appLogService = appLogService;
	}

	@Mdpwired
	public void setDebitChannelReceive(DebitChannelReceive debitChannelReceive) {
		this.debitChannelReceive = debitChannelReceive;
	}

}
