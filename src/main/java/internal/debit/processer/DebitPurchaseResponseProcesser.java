/*
 * Applies the gateway's result code to a purchase previously forwarded by
 * DebitPurchaseRequestProcesser. processTxn finds the forward-list entry by order id and process
 * id "debit_pur"; code "10" closes it with flag S and "11" or "01" with flag F, each also
 * unregistering it from the saf service, while other codes leave it open. Finally the transaction
 * is typed as a purchase and its code mapped to an internal one.
 */
package internal.debit.processer;

import internal.debit.DebitTxnTypes;
import internal.debit.inf.DebitTxnProcesser;
import internal.debit.model.DebitPurchaseResponse;
import internal.debit.model.DebitTxnCtrl;
import internal.payment.GatewayForwardList;
import internal.payment.QueryGatewayForwardListCond;
import internal.payment.dao.GatewayForwardListDao;
import internal.saf.inf.InternalSafService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import steel.base.AppBizException;
import steel.base.AppRTException;

public class DebitPurchaseResponseProcesser implements DebitTxnProcesser {

	private GatewayForwardListDao gatewayForwardListDao;
	
	private InternalSafService internalSafService;

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = AppBizException.class)
	public void processTxn(DebitTxnCtrl debitTxnCtrl) throws AppBizException {
		QueryGatewayForwardListCond cond = new QueryGatewayForwardListCond();
		cond.setReferenceId(debitTxnCtrl.getOrderId());
		cond.setSourceSystemId(debitTxnCtrl.getSourceSystemId());
		cond.setProcessId("debit_pur");
		
		// Uses the same "debit_pur" process id that DebitPurchaseRequestProcesser stores on the
		// entry.
		GatewayForwardList gfList = gatewayForwardListDao.getGatewayForwardList(debitTxnCtrl.getOrderId(), "debit_pur");
		// A missing entry throws AppRTException B.DEBIT.0007 before the try block, so it is not
		// rewrapped.
		if (gfList == null) {
			throw new AppRTException("B.DEBIT.0007", "referenceId=" + cond.getReferenceId());
		}
		String responseCode = debitTxnCtrl.getResponseCode();
		try{
			if(responseCode.equals("10")){
				gfList.setCloseTime(new Date());
				gfList.setTxnFlag("S");
				gatewayForwardListDao.update(gfList);
				
				internalSafService.unregisterSaf("debit_purchase", 
						String.valueOf(gfList.getIdGatewayForwardList()));
			}
			
			if(responseCode.equals("11") || responseCode.equals("01")){
				// This 96 is overwritten below, because the final mapping reads the saved original
				// code.
				debitTxnCtrl.setResponseCode("96");
				gfList.setCloseTime(new Date());
				gfList.setTxnFlag("F");
				gatewayForwardListDao.update(gfList);
				
				internalSafService.unregisterSaf("debit_purchase", 
						String.valueOf(gfList.getIdGatewayForwardList()));
			}
			
			debitTxnCtrl.setTxnType(DebitTxnTypes.DEBIT_TXN_PURCHASE);
			debitTxnCtrl.setResponseCode(DebitPurchaseResponse.convertMapOutToInner.get(responseCode));
		}catch(Exception ex){
			throw new AppBizException("R.INTERNAL.0000", "system error!");
		}
	}
	
	@Autowired
	public void setGatewayForwardListDao(@Qualifier("internal.payment.gatewayForwardListDao") GatewayForwardListDao gatewayForwardListDao) {
		this.gatewayForwardListDao = gatewayForwardListDao;
	}

	@Autowired
	public void setInternalSafService(@Qualifier("internal.InternalSafService") InternalSafService internalSafService) {
		this.internalSafService = internalSafService;
	}
}
