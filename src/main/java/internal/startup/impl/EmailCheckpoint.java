/*
 * Checks the email service at startup by sending one fixed sample email, built from template 7001,
 * a topic and a placeholder map, to two example addresses. It returns false only when sendMail
 * throws AppBizException, logging the error; other runtime exceptions propagate to the caller. The
 * end marker is logged in the finally block, so it appears on success, on failure and when an
 * exception escapes.
 */
package internal.startup.impl;

import internal.email.inf.EmailService;
import internal.email.model.EmailRequest;
import internal.startup.Checkpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.Mdpwired;

public class EmailCheckpoint implements Checkpoint {
	private static final Logger logger = Logger.getLogger(EmailCheckpoint.class);

	private EmailService emailService;

	public boolean checkpoint() {
		logger.info("[Begin] EmailService checkpoint");

		Map<String, Object> content = new HashMap<String, Object>();
		content.put("cardholder", "testholder");
		content.put("merchantNameEn", "sample merchant");
		content.put("orderId", "1234567889");
		content.put("orderTime", "2009-08-10 11:21:50");
		content.put("orderAmount", "$100");

		List<String> mailList = new ArrayList<String>();
		mailList.add("checkpoint.one@mail.example");
		mailList.add("checkpoint.two@mail.example");

		EmailRequest request = new EmailRequest();
		request.setContent(content);
		request.setEmailAddressList(mailList);
		request.setTemplateId(7001L);
		request.setTopic("Hello");
		
		try{
			emailService.sendMail(request);
		}catch(AppBizException e){
			logger.error(e.getMessage(),e);
			return false;
		}finally{
			logger.info("[End] EmailService checkpoint");
		}
		
		return true;
	}

	/**
	 * Injected through the MDP wiring annotation; checkpoint would throw NullPointerException if
	 * called before this setter.
	 */
	@Mdpwired
	public void setEmailService(EmailService emailService) {
		this.emailService = emailService;
	}

}
