package internal.payment;

import steel.base.AppBizException;

/**
 * Implementations may return null from queryPayment when no single result is found, as
 * PaymentEngineImpl does.
 */
public interface PaymentEngine {

	/**
	 * 根据PaymentRequest发送付款请求
	 * 
	 * @see PaymentRequest
	 * @param request
	 * @return PaymentResponse
	 * @throws AppBizException
	 */
	public PaymentResponse payment(PaymentRequest request)
			throws AppBizException;

	/**
	 * 根据证书,用户ID和支付序列号查询支付结果
	 * 
	 * @param memberCode
	 * @param payForInnerKey 证书
	 * @param paymentId
	 * @return
	 * @throws AppBizException
	 */
	public PaymentResponse queryPayment(String memberCode,
			String payForInnerKey, String paymentId) throws AppBizException;
}
