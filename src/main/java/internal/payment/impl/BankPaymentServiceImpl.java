/*
 * Processes a batch payment request end to end and answers through a PaymentChannelReceiver. pay
 * first rejects the whole batch if any order already has a succeeded or pending detail row.
 * Otherwise it saves the batch as status 0 and, for each detail, saves a P row, sends it through
 * BankPaymentEngine and updates that row to S or F. It then marks the batch 1 and sends a response
 * that lists every detail. The DAOs, engine, log service and receiver are injected through
 * setters, and pay needs all of them.
 */
package internal.payment.impl;

import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.inf.BankPaymentEngine;
import internal.payment.inf.BankPaymentRequest;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.inf.BankPaymentResponse;
import internal.payment.inf.BankPaymentResponseDetail;
import internal.payment.inf.BankPaymentService;
import internal.payment.inf.PaymentChannelReceiver;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppBizException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;

/**
 * 银行付款服务
 * 
 */
@MdpService(serviceInterface="internal.payment.inf.BankPaymentService")
public class BankPaymentServiceImpl implements BankPaymentService {
	private PaymentChannelReceiver receiver;	
	private BankPaymentEngine paymentEngine;	
	private BankPaymentBatchDao paymentBatchDao;	
	private BankPaymentBatchDetailDao paymentBatchDetailDao;	
	private AppLogService appLogService;
	
	Log log = LogFactory.getLog(BankPaymentServiceImpl.class);
	
	/**
	 * 银行付款
	 * @param req
	 * @throws AppBizException
	 */
	public void pay(BankPaymentRequest req) throws AppBizException {	
		
		// Any exception outside the per-detail catch, including one from the final sendResponse,
		// ends in the catch below, which sends a failing response; the receiver can then see two
		// responses for one batch.
		try {
			//检查重复发送过来的付款请求
			BankPaymentResponse response = checkPayment(req);
			// A duplicate batch gets a failing response, and nothing is saved for it.
			if(response != null) {
				sendResponse(response);
				return;
			}
			
			//保存批次信息
			BankPaymentBatch  batch = new BankPaymentBatch();
			BeanUtils.copyProperties(req, batch);
			batch.setStatus("0"); //处理中
			// add must run before the loop, because each detail row takes its batch id from this
			// object.
			paymentBatchDao.add(batch);		
			
			BankPaymentResponse resp = new BankPaymentResponse(); //银行付款响应报文
			resp.setPayNum(req.getPayNum());
			// The batch code is success even when details fail; each detail's success flag carries
			// its own outcome.
			resp.setResponseCode(BankPaymentResponse.RESP_CODE_SUCESSS);//00:处理成功 
			resp.setSourceSystemId(req.getSourceSystemId());
			
			List<BankPaymentResponseDetail> details = new ArrayList<BankPaymentResponseDetail>();					
			for( BankPaymentRequestDetail requestDetail : req.getDetails()) {
				// The P row is written before the engine call, so an order whose call fails keeps
				// flag P, and checkPayment then treats that order as already processed and refuses
				// to resend it.
				try {
					//插入付款流水状态为：P(处理中状态)
					BankPaymentBatchDetail paymentDetail = new BankPaymentBatchDetail();
					BeanUtils.copyProperties(requestDetail, paymentDetail);
					paymentDetail.setIdBankPaymentBatch(batch.getIdBankPaymentBatch());
					paymentDetail.setTxnFlag("P");
					paymentDetail.setCreateTime(new Date());
					paymentBatchDetailDao.add(paymentDetail);
					//发送付款到银行
					BankPaymentResponseDetail respDetail = paymentEngine.lauchPaymentViaSingleInf(requestDetail); 
					//同步本地付款流水
					syncLocalTransactions(respDetail);
					//构造付款响应报文
					details.add(respDetail);
				} catch(Exception ex) {
					// A failure on one detail does not stop the batch: it is reported with success
					// false and code A1, and its row stays P because syncLocalTransactions is
					// skipped.
					log.error(ex.getMessage(), ex);
					BankPaymentResponseDetail respDetail = new BankPaymentResponseDetail();
					BeanUtils.copyProperties(requestDetail, respDetail);
					respDetail.setSuccessFlag(false);
					respDetail.setResultCode("A1");
					details.add(respDetail);	
					appLogService.error("INTERNAL.BANKPAYMENT", "INTERNAL.003", new Object[]{requestDetail.getOrderId()});	
				}			
			}
			
			//更新批次
			batch.setStatus("1");
			// The batch is closed as status 1 whatever the outcomes of its details.
			batch.setExecuteEndTime(new Date());
			paymentBatchDao.update(batch);
			
			resp.setDetails(details);				
			sendResponse(resp);
			
		}catch(Exception ex) {
			 //发送出错信息
			appLogService.error("INTERNAL.BANKPAYMENT", "INTERNAL.001", new Object[]{});	
		     BankPaymentResponse resp = new BankPaymentResponse(); //银行付款响应报文
			 // details is left out of the copy, so the failing response carries only batch-level
			 // fields.
			 BeanUtils.copyProperties(req, resp, new String [] { "details" });
			 resp.setResponseCode(BankPaymentResponse.RESP_CODE_FAIL);
			 sendResponse(resp);	
			 log.error(ex);
		}			
	}
	
	/**
	 * 同步本地付款流水
	 * @param respDetail
	 * @throws AppBizException
	 */
	private void syncLocalTransactions(BankPaymentResponseDetail respDetail) throws AppBizException {
		// Finds a P row for the order, which covers the row pay inserted just before the engine
		// call; if no such row exists, nothing is updated.
		QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
		cond.setOrderId(respDetail.getOrderId());
		cond.setOrders("idBankPaymentBatchDetail-");
		cond.setTxnFlag("P"); //处理中
		BankPaymentBatchDetail payment= paymentBatchDetailDao.getFirst(cond);
		
		if(payment != null) {
			payment.setDealId(respDetail.getDealId());
			// The flag becomes S or F from the engine's success flag, and the engine's result
			// code, deal id and the update time are stored with it.
			if(respDetail.isSuccessFlag()) {
				payment.setTxnFlag("S");
			}else {
				payment.setTxnFlag("F");
			}
			payment.setTxnTime(new Date());
			payment.setResponseCode(respDetail.getResultCode());
			paymentBatchDetailDao.update(payment);
		}	
	}
	
	/**
	 * 检查重复发送过来的付款请求
	 * @param req
	 * @return
	 */
	private BankPaymentResponse checkPayment(BankPaymentRequest req) {
		// Only the first row per order is examined, whatever its flag: S or P blocks the whole
		// batch, while F does not, so a failed order can be sent again. For example, order A last
		// F and order B last S give a failing response, and an empty detail list gives null.
		boolean alreadyProccessed = false;
		for( BankPaymentRequestDetail detail : req.getDetails() ) {
			QueryBankPaymentBatchDetailCond cond = new QueryBankPaymentBatchDetailCond();
			cond.setOrderId(detail.getOrderId());
			cond.setOrders("idBankPaymentBatchDetail-");
			 
			BankPaymentBatchDetail payment= paymentBatchDetailDao.getFirst(cond);
			if(payment != null) {
				String txnFlag = payment.getTxnFlag();
				// A row with a null txnFlag throws NullPointerException here, and pay's catch
				// turns it into a failing response.
				if(txnFlag.equals("S") || txnFlag.equals("P")) {
					alreadyProccessed = true;
					break;
				}
			}
		}
		if(alreadyProccessed) {//已经处理过
		     BankPaymentResponse response = new BankPaymentResponse(); //银行付款响应报文
			 BeanUtils.copyProperties(req, response, new String [] { "details" });
			 response.setResponseCode(BankPaymentResponse.RESP_CODE_FAIL);
			 return response;
		}
		return null;
	}
	
	/**
	 * Duplicate, normal and failing responses all leave pay through this call.
	 */
	private void sendResponse(BankPaymentResponse response) throws AppBizException {
		receiver.receiveResponse(response);
	}
	
	/**
	 * 支付结果响应报文接收服务
	 * @param receiver
	 */
	@Mdpwired(queueName="internal.paymentResponseQueue")
	public void setReceiver(PaymentChannelReceiver receiver) {
		this.receiver = receiver;
	}
	

	@Autowired
	public void setPaymentEngine(@Qualifier("internal.BankPaymentEngine") BankPaymentEngine paymentEngine) {
		this.paymentEngine = paymentEngine;
	}
	@Autowired
	public void setPaymentBatchDao(@Qualifier("internal.BankPaymentBatchDao") BankPaymentBatchDao paymentBatchDao) {
		this.paymentBatchDao = paymentBatchDao;
	}
	@Autowired
	public void setPaymentBatchDetailDao(@Qualifier("internal.BankPaymentBatchDetailDao") BankPaymentBatchDetailDao paymentBatchDetailDao) {
		this.paymentBatchDetailDao = paymentBatchDetailDao;
	}
	@Autowired
	public void setAppLogService(AppLogService appLogService) {
		this.appLogService = appLogService;
	}
}
