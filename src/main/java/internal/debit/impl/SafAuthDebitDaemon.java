/*
 * Store-and-forward handler that checks an outstanding authorised debit. The request reference is
 * a GatewayForwardList id; the record is loaded and, if it is flagged "D", an inquiry for its
 * stored request id is sent through debitTxnService. On code "00" the debit protocol is loaded,
 * and a status other than "0" closes the record with flag "S" and unregisters the SAF entry. Any
 * other code is submitted as an undelivered ForwardResult carrying that code.
 */
package internal.debit.impl;

import internal.debit.DebitProtocol;
import internal.debit.DebitTxnTypes;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.dao.DebitProtocolDao;
import internal.debit.inf.DebitTxnService;
import internal.debit.model.AuthDebitRequest;
import internal.debit.model.DebitTxnCtrl;
import internal.payment.GatewayForwardList;
import internal.payment.dao.GatewayForwardListDao;
import internal.saf.inf.InternalSafService;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.base.AppRTException;

import watcher.saf.ForwardProcessor;
import watcher.saf.ForwardRequest;
import watcher.saf.ForwardResult;

public class SafAuthDebitDaemon implements ForwardProcessor {
	
	private Logger logger = Logger.getLogger(SafAuthDebitDaemon.class);
	
	private InternalSafService internalSafService;
	
	private GatewayForwardListDao gatewayForwardListDao;
	
	private DebitTxnService debitTxnService;
	
	private DebitProtocolDao debitProtocolDao;
	
	/**
	 * forward declares no checked exceptions, so the AppRTException thrown below is unchecked and,
	 * under Spring's default rules, also rolls back this transaction, including any update to gfl.
	 */
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=AppBizException.class)
	@Override
	public void forward(ForwardRequest request) {
		logger.info("Reference=" + request.getReference());
		
		// The reference must be a decimal id; otherwise Long.valueOf throws NumberFormatException.
		Long idGatewayForwardList = Long.valueOf(request.getReference());
		
		GatewayForwardList gfl = gatewayForwardListDao.get(idGatewayForwardList);
		// A missing record returns without unregistering, so the SAF entry stays in place.
		if (gfl == null) {
			logger.error("cannot found gatewayForwardList, idGatewayForwardList=" + idGatewayForwardList);
			return ;
		}
		
		// Any flag other than "D" leaves nothing to query, so the entry is unregistered.
		if (!gfl.getTxnFlag().equals("D")) {
			internalSafService.unregisterSaf(request.getSafType(), request.getReference());
			return ;
		}
		
		// The stored txnData must be an AuthDebitRequest, or the cast throws ClassCastException.
		AuthDebitRequest authReq = (AuthDebitRequest)gfl.getTxnData();
				
		DebitTxnCtrl debitTxn = new DebitTxnCtrl();
		debitTxn.setTxnType(DebitTxnTypes.DEBIT_TXN_INQUIRY_DEBIT);// auth debit query
		debitTxn.setRequestId(authReq.getRequestId());
		// Ext1 of the stored request supplies the source system id used for the inquiry and,
		// later, for the protocol lookup.
		debitTxn.setSourceSystemId(authReq.getExt1());
		
		try {
			debitTxnService.processTxn(debitTxn);
		} catch (AppBizException e) {
			// A business exception from the service is rethrown unchecked, which rolls back the
			// transaction.
			throw new AppRTException(e);
		}
		
		// Checking for null first means a missing response code goes to the else branch.
		if (debitTxn.getResponseCode() != null && debitTxn.getResponseCode().equals("00")){
			QueryDebitProtocolCond cond = new QueryDebitProtocolCond();
			cond.setRequestId(debitTxn.getRequestId());
			cond.setSourceSystemId(debitTxn.getSourceSystemId());
			
			DebitProtocol debit = debitProtocolDao.getFirst(cond);
			// A successful inquiry with no matching protocol is treated as an error and rolls
			// back.
			if (debit == null)
				throw new AppRTException("B.DEBIT.0003", "RequestId=" + debitTxn.getRequestId());
			
			// Status "0" leaves the record open and the SAF entry registered, and no ForwardResult
			// is submitted.
			if (!debit.getDebitStatus().equals("0")) {
				gfl.setCloseTime(new Date());
				gfl.setTxnFlag("S");
				gatewayForwardListDao.update(gfl);
				
				internalSafService.unregisterSaf(request.getSafType(), request.getReference());
			}
		
		} else {
			logger.warn("Query auth debit, responseCode=" + debitTxn.getResponseCode() 
					+ ", requestId=" + authReq.getRequestId());
			
			ForwardResult forwardResult = new ForwardResult();
			// Copies the same-named readable and writable properties of the request onto the
			// result.
			BeanUtils.copyProperties(request, forwardResult);
			forwardResult.setDelivered(false);
			// The inquiry's response code, possibly null, is recorded as the application error
			// code.
			forwardResult.setAppExcCode(debitTxn.getResponseCode());
			forwardResult.setTunnelData("Query auth debit, responseCode=" + debitTxn.getResponseCode() 
					+ ", requestId=" + authReq.getRequestId());
			
			internalSafService.submitForwardResult(forwardResult);			
		}
		
	}

	@Autowired
	public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}

	@Autowired
	public void setGatewayForwardListDao(@Qualifier("internal.debit.GatewayForwardList") GatewayForwardListDao gatewayForwardListDao) {
		this.gatewayForwardListDao = gatewayForwardListDao;
	}

	@Autowired
	public void setDebitTxnService(@Qualifier("internal.detitTxnService") DebitTxnService debitTxnService) {
		this.debitTxnService = debitTxnService;
	}

	@Autowired
	public void setDebitProtocolDao(@Qualifier("internal.debit.DebitProtocolDao") DebitProtocolDao debitProtocolDao) {
		this.debitProtocolDao = debitProtocolDao;
	}


}
