/*
 * Asynchronous listener on internal.paymentResponseQueue for BankPaymentResponse messages, which
 * may throw AppBizException.
 */
package internal.payment.inf;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.MessageProperties;
import steel.spring.mdp.annotation.MessageProperty;

@MdpService(queueNames = "internal.paymentResponseQueue")
public interface PaymentChannelReceiver {
	@MdpMethod(asynchronous = true, deliveryMode = 2, timeout = 0L)
	public void receiveResponse(@MessageProperties({
			// Only sourceSystemId is exposed as a message property, read from the response by
			// jxpath.
			@MessageProperty(name = "sourceSystemId", jxpath = "sourceSystemId")}) BankPaymentResponse response) throws AppBizException;
}
