package internal.batchpay.inf;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.MessageProperties;
import steel.spring.mdp.annotation.MessageProperty;

/**
 * 批次付款结果回调接口
 */
@MdpService(queueNames="internal.paymentResponseQueue")
public interface BankBatchPaymentReceive {
	/**
	 * 收取批次付款结果
	 */
	@MdpMethod(asynchronous=true,timeout=5000L)
	void receiveResponse(@MessageProperties(@MessageProperty(name="sourceSystemId",jxpath="sourceSystemId")) BankBatchPaymentResponse paymentResponse) throws AppBizException;
}
