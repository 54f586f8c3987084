/*
 * Sends an SMS request through the service and waits for it on the JMS queue named by
 * sms.queueName, using the queue helper from the email test. A second test builds the
 * implementation by hand and closes its JMS connection. The next send must then fail with
 * AppRTException, and the send after that must work again.
 */
package internal.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bill99.seashell.domain.service.notify.mobile.impl.DefaultSMSNotifyRequest;

import internal.email.EmailServiceTest;
import internal.sms.impl.SeashellSmsServiceImpl;
import internal.sms.inf.SmsService;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ObjectMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

import steel.base.AppRTException;
import steel.share.applog.AppLogService;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SmsServiceTest {
	@Autowired
	private SmsService smsService;
	@Autowired
	private ConnectionFactory connectionFactory;
	@Autowired
	private AppLogService appLogService;
	@Value("${sms.queueName}")
	private String smsQueue;

	@Test
	public void smsLandsOnTheSmsQueueWithItsProperties() throws Exception {
		// nanoTime mod 10^8 adds up to eight digits, for example 139 followed by 12345678, so the
		// queue filter picks this test's message among others.
		String mobile = "139" + System.nanoTime() % 100000000;
		DefaultSMSNotifyRequest request = new DefaultSMSNotifyRequest();
		request.setMobile(mobile);
		request.setTemplateId(9001);
		request.getProperties().put("bizType", "otp");
		request.setExpirationTime(60L);
		smsService.sendMessage(request);

		// The predicate casts every payload it is given, so any other object type on this queue
		// would throw ClassCastException.
		ObjectMessage message = EmailServiceTest.awaitOnQueue(connectionFactory, smsQueue,
				o -> mobile.equals(((DefaultSMSNotifyRequest) o).getMobile()));
		assertNotNull(message);
		assertEquals(9001, ((DefaultSMSNotifyRequest) message.getObject()).getTemplateId());
		// The request's property map must come through as JMS string properties on the message.
		assertEquals("otp", message.getStringProperty("bizType"));
		// Setting an expiration time on the request must give the message a JMS expiration that
		// lies after the current time.
		assertTrue(message.getJMSExpiration() > System.currentTimeMillis());
	}

	@Test
	public void aBrokenConnectionIsMadeAgainAfterTheFailedSend() throws Exception {
		SeashellSmsServiceImpl sms = new SeashellSmsServiceImpl();
		sms.setConnectionFactory(connectionFactory);
		sms.setAppLogService(appLogService);
		sms.setQueueName(smsQueue);
		DefaultSMSNotifyRequest request = new DefaultSMSNotifyRequest();
		request.setMobile("138" + System.nanoTime() % 100000000);
		// The first send fills the private connection field, which the test then closes without
		// the service knowing.
		sms.sendMessage(request);
		((Connection) ReflectionTestUtils.getField(sms, "connection")).close();
		try {
			// The send over the closed connection must throw. The send after the catch shows the
			// service sets up a new connection once a send has failed.
			sms.sendMessage(request);
			fail();
		} catch (AppRTException e) {
		}
		sms.sendMessage(request);
	}
}
