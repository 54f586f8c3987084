package internal.batchpay.inf;

import java.util.Set;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

/**
 * 批付请求接口
 */
@MdpService(queueNames="internal.mdp.RequestQueue")
public interface BankBatchPaymentService {
	
	/**
	 * 发起批次付款请求
	 * @param paymentRequest 付款请求
	 */
	@MdpMethod(asynchronous=true,timeout=5000L)
	void batchPayment(BankBatchPaymentRequest paymentRequest) throws AppBizException;
	/**
	 * 通过交易参考号标记付款明细
	 */
	void markPaymentDetail(Set<String> paymentReferenceNos) throws AppBizException;
	
	/**
	 * 重新调用银行批次查询接口，取回状态
	 * @param batchNo 批次号
	 */
	void retryBankBatchQuery(String batchNo);

}
