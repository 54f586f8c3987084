/*
 * Declares the SMS sending contract, annotated to be served from the named MDP request queue with
 * sendMessage marked asynchronous.
 */
package internal.sms.inf;

import com.bill99.seashell.domain.service.notify.mobile.impl.DefaultSMSNotifyRequest;

import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface SmsService {
    @MdpMethod(asynchronous = true, timeout = 8000)
    void sendMessage(DefaultSMSNotifyRequest request);
}
