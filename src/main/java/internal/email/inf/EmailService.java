/*
 * Email service exposed through MDP on the internal request queue. Both overloads are asynchronous
 * with a 10 second timeout and differ only in the request model they accept.
 */
package internal.email.inf;

import internal.email.model.EmailRequest;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpMethod;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface EmailService {
	 
	@MdpMethod(asynchronous = true, timeout = 10000L) //MDP异步调用，超时阀值10秒
	public void sendMail(EmailRequest request) throws AppBizException;
	
	@MdpMethod(asynchronous = true, timeout = 10000L) //MDP异步调用，超时阀值10秒
	public void sendMail(internal.unsp.model.EmailRequest request) throws AppBizException;
}
