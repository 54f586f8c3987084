/*
 * Declares the consumer of debit transaction responses on internal.debitResponseQueue; delivery is
 * asynchronous and persistent, and the transaction's sourceSystemId is copied into a message
 * property.
 */
package internal.debit.inf;

import internal.debit.model.DebitTxnCtrl;

import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.MessageProperties;
import steel.spring.mdp.annotation.MessageProperty;

@MdpService(queueNames = {"internal.debitResponseQueue"})
public abstract interface DebitChannelReceive {
	@MdpMethod(asynchronous=true,deliveryMode=javax.jms.DeliveryMode.PERSISTENT)
	public void txnReceive(
			@MessageProperties({
			@MessageProperty(name = "sourceSystemId", jxpath  = "sourceSystemId")
			}) DebitTxnCtrl txnCtrl);
}
