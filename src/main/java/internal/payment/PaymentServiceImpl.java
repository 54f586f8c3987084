/*
 * Runs payments idempotently by payment id and records each attempt as a PaymentList with a
 * growing list of PaymentLog entries. Each pay call first checks any stored list with the same id:
 * a stored success is returned without paying again, a pending one is resolved through the
 * engine's query, and a failed one allows a new attempt. A new attempt is saved with status "0"
 * before PaymentEngine is called, then updated from the response. The DAO and engine are injected
 * through setters and must both be set before pay or query is called.
 */
package internal.payment;

import internal.payment.dao.PaymentListDao;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterface = "internal.payment.PaymentService")
public class PaymentServiceImpl implements PaymentService {
	
	private PaymentListDao paymentListDao;
	private PaymentEngine paymentEngine;
	
	public QueryResult<PaymentList> query(QueryPaymentListCond cond,long firstResult,long maxResults){
		return this.paymentListDao.queryForResult(cond, firstResult, maxResults);
	}
	
	/**
	 * The id has already matched; only currency and amount are compared, and amounts by value, so
	 * 5.0 equals 5.00.
	 */
	private boolean isSame(PaymentList paymentList,PaymentRequest req){
		if(!paymentList.getCurrencyCode().equals(req.getCurrencyCode())){
			return false;
		}
		
		if(paymentList.getAmt().compareTo(req.getAmt()) !=0){
			return false;
		}
		return true;
	}
	
	private void fillPaymentListByResp(PaymentList paymentList,PaymentResponse payResp){
		// Takes the newest log, so the list needs at least one log; pay always adds one before
		// this is called.
		PaymentLog payLog = paymentList.getLogs().get(paymentList.getLogs().size()-1);
		
		// No response at all is recorded as failure "2" and leaves the stored result code and
		// reference as they were.
		if(payResp == null){
			payLog.setStatus("2");
		}else{
			if(payResp.isSuccessFlag()){
				payLog.setStatus("1");
				payLog.setResultCode(payResp.getResultCode());
			}else{
				payLog.setStatus("2");
				if(payResp.getResultCode() != null && payResp.getResultCode().length() <= 4){
					payLog.setResultCode(payResp.getResultCode());
				}else{
					// longer codes are stored under the default code, the text goes into the result (max 255 chars)
					payLog.setResultCode("o999");
					String log = payResp.getResultCode();
					// A null code becomes an empty result text.
					log = log==null?"":log;
					// For example, a 300-character code keeps only its first 255 characters.
					if(log.length() >= 255){
						log = payResp.getResultCode().substring(0, 255);
					}
					payLog.setResult(log);
				}
			}
			payLog.setPayRef(payResp.getPayRef());
			
		}
		// Copies the log's outcome onto the list so queries on the list see the latest attempt.
		paymentList.setResult(payLog.getResultCode());
		paymentList.setStatus(payLog.getStatus());
		paymentList.setPayRef(payLog.getPayRef());
		payLog.setResponseTime(new Date());
	}
	
	/**
	 * Returns a response only when the stored attempt needs no new payment. Null means no list
	 * exists, the last attempt failed, or the engine query returned nothing; pay then starts a new
	 * attempt. A differing currency or amount under the same id is rejected with B.MCS.PAY.0002.
	 */
	private PaymentResponse syncLastPaymentList(PaymentRequest request) throws AppBizException{
		PaymentList paymentList = paymentListDao.get(request.getPaymentId());
		if(paymentList == null){
			return null;
		}
		if(!isSame(paymentList,request)){
			throw new AppBizException("B.MCS.PAY.0002","Invalid payment info, paymentId=[{0}]",new Object[] {request.getPaymentId()});
		}
		if(paymentList.getStatus().equals("1") ){
			PaymentResponse payResp = new PaymentResponse();
			payResp.setSuccessFlag(true);
			payResp.setPayRef(paymentList.getPayRef());
			return payResp;
		}else if(paymentList.getStatus().equals("2") ){
			return null;
		}else{
			// Any status other than "1" or "2" is resolved through the engine, and the result is
			// saved even if it is a failure; a non-null failed response is returned, so pay does
			// not retry.
			PaymentResponse payResp = this.paymentEngine.queryPayment(request.getMemberCode(),request.getPayForInnerKey(), paymentList.getPaymentId());
			fillPaymentListByResp(paymentList,payResp);
			paymentListDao.update(paymentList);
			return payResp;
		}
	}
	
	public PaymentResponse pay(PaymentRequest request) throws AppBizException {
		PaymentResponse response = syncLastPaymentList(request);
		if(response != null){
			return response;
		}
		
		// Read again because syncLastPaymentList may have updated the row, or it does not exist
		// yet.
		PaymentList paymentList = paymentListDao.get(request.getPaymentId());
		boolean addFlag = false;
		if(paymentList == null){
			paymentList = new PaymentList();
			addFlag = true;
		}
		// If the engine call never returns, the row stays at "0", and the next pay with this id
		// takes the engine-query branch instead of paying again.
		paymentList.setExeTime(new Date());
		paymentList.setStatus("0");
		// Spring copies every same-named readable property from the request onto the list, so a
		// reused list takes the new request values.
		BeanUtils.copyProperties(request, paymentList);
		
		PaymentLog log = new PaymentLog();
		log.setRequestTime(new Date());
		log.setStatus("0");
		paymentList.addLog(log);
		
		// Saved before the engine call so the attempt is on record even if the payment throws.
		if(addFlag){
			paymentListDao.add(paymentList);
		}else{
			paymentListDao.update(paymentList);
		}
		response = this.paymentEngine.payment(request);
		// Fills the log and list from the response, then saves them again.
		fillPaymentListByResp(paymentList,response);
		paymentListDao.update(paymentList);
		return response;
	}

	public PaymentListDao getPaymentListDao() {
		return paymentListDao;
	}
	/**
	 * Spring injects the DAO bean named internal.payment.PaymentListDao.
	 */
	@Autowired
	public void setPaymentListDao(@Qualifier("internal.payment.PaymentListDao")PaymentListDao paymentListDao) {
		this.paymentListDao = paymentListDao;
	}

	public PaymentEngine getPaymentEngine() {
		return paymentEngine;
	}
	
	/**
	 * Spring injects the engine bean named internal.payment.PaymentEngine.
	 */
	@Autowired
	public void setPaymentEngine(@Qualifier("internal.payment.PaymentEngine")PaymentEngine paymentEngine) {
		this.paymentEngine = paymentEngine;
	}
	
}
