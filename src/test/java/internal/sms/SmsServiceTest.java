package internal.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bill99.seashell.domain.service.notify.mobile.impl.DefaultSMSNotifyRequest;

import internal.email.EmailServiceTest;
import internal.sms.inf.SmsService;

import javax.jms.ConnectionFactory;
import javax.jms.ObjectMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SmsServiceTest {
	@Autowired
	private SmsService smsService;
	@Autowired
	private ConnectionFactory connectionFactory;
	@Value("${sms.queueName}")
	private String smsQueue;

	@Test
	public void smsLandsOnTheSmsQueueWithItsProperties() throws Exception {
		String mobile = "139" + System.nanoTime() % 100000000;
		DefaultSMSNotifyRequest request = new DefaultSMSNotifyRequest();
		request.setMobile(mobile);
		request.setTemplateId(9001);
		request.getProperties().put("bizType", "otp");
		request.setExpirationTime(60L);
		smsService.sendMessage(request);

		ObjectMessage message = EmailServiceTest.awaitOnQueue(connectionFactory, smsQueue,
				o -> mobile.equals(((DefaultSMSNotifyRequest) o).getMobile()));
		assertNotNull(message);
		assertEquals(9001, ((DefaultSMSNotifyRequest) message.getObject()).getTemplateId());
		assertEquals("otp", message.getStringProperty("bizType"));
		assertTrue(message.getJMSExpiration() > System.currentTimeMillis());
	}
}
