/*
 * Message-driven service on internal.mdp.RequestQueue whose pay call is asynchronous with a 5000L
 * timeout.
 */
package internal.payment.inf;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface BankPaymentService {
	@MdpMethod(asynchronous = true, timeout = 5000L)
	public void pay(BankPaymentRequest req) throws AppBizException;
}
