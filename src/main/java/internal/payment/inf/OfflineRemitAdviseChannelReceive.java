/*
 * Asynchronous listener on internal.paymentResponseQueue that receives an OfflineRemitResponse,
 * with deliveryMode 2.
 */
package internal.payment.inf;

import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.MessageProperties;
import steel.spring.mdp.annotation.MessageProperty;

/**
 * 线下放款消息响应处理
 * 
 * 
 */
@MdpService(queueNames = "internal.paymentResponseQueue")
public interface OfflineRemitAdviseChannelReceive {
	/**
	 * 处理线下汇款响应
	 * 
	 * @param response
	 */
	@MdpMethod(asynchronous = true, deliveryMode = 2)
	public void receiveResponse(@MessageProperties({
			// Both values are read from the response by jxpath and exposed under the same names as
			// message properties.
			@MessageProperty(name = "sourceSystemId", jxpath = "sourceSystemId"),
			@MessageProperty(name = "sourceId", jxpath = "sourceId") }) OfflineRemitResponse response);

}
