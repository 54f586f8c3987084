/*
 * Accepts email requests through the EmailService interface and routes each by its request type:
 * the internal.email model goes to the injected MailSender, and the unsp model goes to
 * UnspService. Both paths log only the first recipient, at info level. Both setters must be called
 * before any send, since both fields start null.
 */
package internal.email.impl;

import internal.email.inf.EmailService;
import internal.email.inf.MailSender;
import internal.email.model.EmailRequest;
import internal.unsp.UnspService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass = EmailService.class)
public class EmailServiceImpl implements EmailService {

	private static final Logger logger = LogManager.getLogger(EmailServiceImpl.class);
	private MailSender mailSender;

	private UnspService unspService;
	
    @Override
    public void sendMail(EmailRequest request) throws AppBizException {

        // A null or empty recipient list just skips logging and the send still happens; get(0) is
        // reached only when the list has an entry.
        if (logger.isInfoEnabled() && CollectionUtils.isNotEmpty(request.getEmailAddressList())) {
            logger.info("Send mail. MailTo=" + request.getEmailAddressList().get(0));
        }

        mailSender.sendMail(request);
    }
    
    @Override
    public void sendMail(internal.unsp.model.EmailRequest request) throws AppBizException {
    	if (logger.isInfoEnabled() && CollectionUtils.isNotEmpty(request.getReceiverList())) {
            logger.info("Send mail, MailTo=" + request.getReceiverList().get(0));
        }
    	unspService.sendEmail(request);
    }
    
	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setUnspService(UnspService unspService) {
		this.unspService = unspService;
	}
	
}
