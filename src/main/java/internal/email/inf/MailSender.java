/*
 * Sends one internal email request; SeashellMailSenderImpl implements it.
 */
package internal.email.inf;

import internal.email.model.EmailRequest;

import steel.base.AppBizException;

public interface MailSender {
	public void sendMail(EmailRequest request) throws AppBizException;
   
}
