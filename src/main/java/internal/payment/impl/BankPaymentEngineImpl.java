/*
 * Sends one payment at a time to a remote payment interface through SeaShellPaymentUtil, and
 * queries the result of a single order. lauchPaymentViaSingleInf picks a path by bank name: the
 * BILL99_BANK_NAME value goes to lauch99billPayment, any other name goes to lauchBankPayment. Each
 * path fills a remote request bean and signs it with an uppercase MD5 MAC that ends with the payer
 * merchant key. It then calls the remote with retries governed by the shared retryInterval and
 * maxTries fields, and maps the reply into a BankPaymentResponseDetail.
 */
package internal.payment.impl;

import com.bill99.seashell.domain.dto.complatible.BankRequestBean;
import com.bill99.seashell.domain.dto.complatible.BankResponseBean;
import com.bill99.seashell.domain.dto.complatible.QueryRequestBean;
import com.bill99.seashell.domain.dto.complatible.QueryResponseBean;
import com.bill99.seashell.domain.dto.complatible.SimpleRequestBean;
import com.bill99.seashell.domain.dto.complatible.SimpleResponseBean;

import common.Logger;

import internal.payment.inf.BankPaymentEngine;
import internal.payment.inf.BankPaymentRequestDetail;
import internal.payment.inf.BankPaymentResponseDetail;

import mas.base.MD5Util;

import org.springframework.beans.BeanUtils;

import steel.base.AppBizException;

/**
 * 流水引擎提供生成单笔,付款查询接口
 * 
 */
public class BankPaymentEngineImpl implements BankPaymentEngine {
	
	Logger log = Logger.getLogger(getClass());
	
	/**
	 * 设置付款流水交易Mac码
	 * md5( bankCardNumber   +  
			amount       +  
			orderId       +   
			paymentKey)
	 * @param req
	 * @param paymentKey
	 */
	private void setTxnRequestMac(BankRequestBean req,String paymentKey){
		// Signs bank card number, trimmed amount, order id and key, in that order. While a dot
		// remains, the amount text from Double.toString loses trailing zeros and a trailing dot,
		// so 100.0 becomes "100." and then "100", while 12.5 stays as it is; the dot check keeps
		// zeros in the integer part.
		StringBuffer s = new StringBuffer();
		String amt = String.valueOf(req.getAmount());
        if (amt != null && amt.length() > 2) {
            int dotPlace = amt.indexOf(".");
            while (dotPlace != -1 && (amt.endsWith("0") || amt.endsWith("."))) {
                amt = amt.substring(0, amt.length() - 1);
                dotPlace = amt.indexOf(".");
            }
        }
        s.append(req.getBankCardNumber()).append(
                amt).append(
                		req.getOrderId());
		log.info("set txn mac, orderId:"+req.getOrderId());
		s.append(paymentKey);
		req.setMac(MD5Util.getMD5Hex(s.toString()).toUpperCase());
	}
	/**
	 * 设置付款流水交易Mac码
	 * md5( creditContact   +  
			currencyCode   +
			amount       +  
			orderId       +   
			paymentKey)
	 * @param req
	 * @param paymentKey
	 */
	private void setBill99TxnRequestMac(SimpleRequestBean req,String paymentKey){
		// Uses the same amount trimming as setTxnRequestMac over credit contact, currency code,
		// amount, order id and key; for example, contact C, currency 1, amount 25.0 and order O
		// give C125O followed by the key.
		StringBuffer s = new StringBuffer();
		String amt = String.valueOf(req.getAmount());
        if (amt != null && amt.length() > 2) {
            int dotPlace = amt.indexOf(".");
            while (dotPlace != -1 && (amt.endsWith("0") || amt.endsWith("."))) {
                amt = amt.substring(0, amt.length() - 1);
                dotPlace = amt.indexOf(".");
            }
        }
        s.append(req.getCreditContact()).append(req.getCurrencyCode()).append(
                amt).append(
                		req.getOrderId());
		log.info("set 99bill payment txn mac, orderId:"+req.getOrderId());
		s.append(paymentKey);
		req.setMac(MD5Util.getMD5Hex(s.toString()).toUpperCase());
	}
	
	/**
	 * 校验流水接口返回信息, 目前不做校验, 始终通过
	 * @param resp
	 * @return 是否通过校验
	 * @throws AppBizException
	 */
	private boolean validResponse(BankResponseBean resp) throws AppBizException{
		// Accepts every response, so lauchBankPayment goes on to build its result from whatever
		// the remote returned.
		return true;
	}
	
	/**
	 * 流水接口单笔付款构造, 发送付款
	 * @return
	 * @throws AppBizException
	 */
	public BankPaymentResponseDetail lauchPaymentViaSingleInf(BankPaymentRequestDetail req) throws AppBizException {
		// Routing calls equals on getBankName(), so a null bank name throws NullPointerException
		// here.
		BankPaymentResponseDetail resp = null;
		if( req.getBankName().equals(BankPaymentRequestDetail.BILL99_BANK_NAME)){
			resp = lauch99billPayment(req);
		}else{
			resp = lauchBankPayment(req);
		}
		return resp;
	}
	
	/**
	 * Sends the detail as an account transfer: the card number is used as credit contact, with
	 * fixed values n for correctName, y for tempAccount and 1 for currency.
	 */
	private BankPaymentResponseDetail lauch99billPayment(BankPaymentRequestDetail req) throws AppBizException{
		
		SimpleRequestBean bill99Request = new SimpleRequestBean();
		bill99Request.setCreditName(req.getPayeeName());
		bill99Request.setCorrectName("n");
		bill99Request.setCreditContact(req.getBankCardNumber());
		bill99Request.setAmount(req.getPayAmount().doubleValue());
		bill99Request.setDescription(req.getMemo());
		bill99Request.setOrderId(req.getOrderId());
		bill99Request.setTempAccount("y");
		
		bill99Request.setCurrencyCode("1");//1人民币
		
		// Signing must follow the setters above, because the MAC reads creditContact,
		// currencyCode, amount and orderId from the bean.
		setBill99TxnRequestMac(bill99Request,req.getPayerMerchantKey());
		
		log.info("mac is:"+bill99Request.getMac()+",amount is:"+bill99Request.getAmount());
		SimpleResponseBean seashellResp = null;
		// Only an AppBizException causes a retry. With maxTries 6 and retryInterval 10000 ms there
		// are at most 6 calls and 5 waits, about 50 seconds, before the sixth exception is
		// rethrown. Other exceptions leave at once, an interrupted sleep becomes a
		// RuntimeException, and a null reply without an exception repeats the call at once without
		// counting a try.
		int tries = 0;
		while( seashellResp == null ){
			try {
				seashellResp = SeaShellPaymentUtil.paySingleOrderTo99billAcct(bill99Request, req.getPayerAcctNo());
			}catch(AppBizException abe){
				log.error(abe);
				if(++tries >= maxTries){
					throw abe;
				}
				if(seashellResp == null){
					try {
						Thread.sleep(retryInterval);
					} catch (Exception ex){
						throw new RuntimeException(ex);
					}
				}
			}
		}
		BankPaymentResponseDetail resp = new BankPaymentResponseDetail();
		// Same-named properties such as orderId are copied from the request first, and then the
		// reply's failure cause, deal id and result flag are set over them.
		BeanUtils.copyProperties(req, resp);
		resp.setResultCode(seashellResp.getFailureCause());
		resp.setDealId(seashellResp.getDealId());
		resp.setSuccessFlag(seashellResp.isResultFlag());
		return resp;
	}
	
	/**
	 * Bank card path, with the same retry and mapping as lauch99billPayment; it also fills bank
	 * name and branch, joins province directly to city with no separator, and signs with
	 * setTxnRequestMac.
	 */
	private BankPaymentResponseDetail lauchBankPayment(BankPaymentRequestDetail req) throws AppBizException{
		BankRequestBean seashellReq = new BankRequestBean();
		seashellReq.setAmount(req.getPayAmount().doubleValue());
		seashellReq.setBankCardNumber(req.getBankCardNumber());
		seashellReq.setBankName(req.getBankName());
		seashellReq.setKaihuhang(req.getBranchBankName());
		seashellReq.setOrderId(req.getOrderId());
		seashellReq.setProvince_city(req.getProvince()+req.getCity());
		seashellReq.setCreditName(req.getPayeeName());
		seashellReq.setDescription(req.getMemo());
		
		setTxnRequestMac(seashellReq,req.getPayerMerchantKey());
		
		log.info("mac is:"+seashellReq.getMac()+",amount is:"+seashellReq.getAmount());
		BankResponseBean seashellResp = null;
		int tries = 0;
		while( seashellResp == null ){
			try {
				seashellResp = SeaShellPaymentUtil.paySingleOrder(seashellReq, req.getPayerAcctNo());
			}catch(AppBizException abe){
				log.error(abe);
				if(++tries >= maxTries){
					throw abe;
				}
				if(seashellResp == null){
					try {
						Thread.sleep(retryInterval);
					} catch (Exception ex){
						throw new RuntimeException(ex);
					}
				}
			}
		}
		validResponse(seashellResp);
		
		BankPaymentResponseDetail resp = new BankPaymentResponseDetail();		
		BeanUtils.copyProperties(req, resp);
		resp.setResultCode(seashellResp.getFailureCause());
		resp.setDealId(seashellResp.getDealId());
		resp.setSuccessFlag(seashellResp.isResultFlag());
		return resp;
	}
	
/**
 * Queries one order by merchant order id with no retry, passing memberCode as the account
 * argument; unlike the payment paths, the result holds only orderId and the reply's flag, failure
 * cause and deal id.
 */
public BankPaymentResponseDetail lauchPaymentQueryViaSingleInf(String orderId, String memberCode) throws AppBizException {
		
	    //商户单个查询的请求bean
		QueryRequestBean queryReq = new QueryRequestBean();
		queryReq.setOrderId(orderId);
		queryReq.setQueryType(BankPaymentEngine.QUERY_TYPE_MERCHANT_ORDER);//表示按单个查询
	    // resultBean为单个订单的查询信息
		QueryResponseBean queryResp = SeaShellPaymentUtil.querySingleOrder(queryReq, memberCode);
		
		BankPaymentResponseDetail resp = new BankPaymentResponseDetail();
		resp.setSuccessFlag(queryResp.isResultFlag());
		resp.setOrderId(orderId);
		resp.setResultCode(queryResp.getFailureCause());
		resp.setDealId(queryResp.getDealId());
		
		return resp;
		
	}


/**
 * Milliseconds slept after each failed payment call.
 */
private long retryInterval = 10000;

/**
 * Total payment calls allowed, counting the first, before the last AppBizException is rethrown.
 */
private int maxTries = 6;

}
