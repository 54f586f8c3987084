/*
 * Checks the email service end to end against the Spring context. A template mail must appear on
 * the configured JMS queue as a persistent object message carrying the converted fields. A sender
 * whose kept connection was closed must fail one send and succeed on the next. A notify-client
 * request must reach the client, while one with no receivers is refused and nothing is sent. Queue
 * checks go through awaitOnQueue, which uses a JMS queue browser, so the message is read without
 * being consumed.
 */
package internal.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.bill99.seashell.domain.service.notify.email.impl.FromConfigableEmailNotifyRequest;
import com.bill99.unsp.dto.client.EmailNotifyRequest;
import com.bill99.unsp.service.client.UnspWebServiceNotifyClient;

import internal.email.impl.seashell.SeashellDataConverter;
import internal.email.impl.seashell.SeashellMailSenderImpl;
import internal.email.inf.EmailService;
import internal.email.model.EmailRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.function.Predicate;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.ObjectMessage;
import javax.jms.QueueBrowser;
import javax.jms.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

import steel.base.AppBizException;
import steel.base.AppRTException;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EmailServiceTest {
	@Autowired
	private EmailService emailService;
	@Autowired
	private UnspWebServiceNotifyClient unspClient;
	@Autowired
	private ConnectionFactory connectionFactory;
	@Autowired
	private SeashellDataConverter seashellDataConverter;
	/**
	 * Resolved from the mail.queueName property. The second test also hands it to the sender it
	 * builds, so both tests browse the queue the sender is given.
	 */
	@Value("${mail.queueName}")
	private String mailQueue;

	/** Browses the queue (up to 10 s) for a message whose object matches; null if none comes. */
	public static ObjectMessage awaitOnQueue(ConnectionFactory factory, String queueName, Predicate<Object> match)
			throws Exception {
		// Closing the connection in finally also closes its session and browsers, whether a match
		// was found, none came or an exception was thrown.
		Connection connection = factory.createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// Polls every 200 ms until a 10000 ms deadline, about 50 passes at most. A new browser
			// is made on each pass because an enumeration need not show messages that arrive after
			// it was taken.
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(200)) {
				QueueBrowser browser = session.createBrowser(session.createQueue(queueName));
				for (Enumeration<?> e = browser.getEnumeration(); e.hasMoreElements();) {
					// The cast expects every message on the queue to be an ObjectMessage; any
					// other kind throws and ends the wait with that exception.
					ObjectMessage m = (ObjectMessage) e.nextElement();
					if (match.test(m.getObject())) {
						return m;
					}
				}
				browser.close();
			}
			return null;
		} finally {
			connection.close();
		}
	}

	@Test
	public void seashellMailLandsOnTheMailQueue() throws Exception {
		// nanoTime makes the address and subject differ per run, so the subject predicate can pick
		// this run's message out of any others on the queue.
		String id = "mail-" + System.nanoTime();
		EmailRequest request = new EmailRequest();
		request.setTemplateId(7002L);
		request.setEmailAddressList(Arrays.asList(id + "@mail.example"));
		request.setCcAddressList(Arrays.asList("cc@mail.example"));
		request.setTopic("Order " + id);
		request.setFromType("1");
		request.setContent(Collections.<String, Object> singletonMap("orderId", id));
		emailService.sendMail(request);

		ObjectMessage message = awaitOnQueue(connectionFactory, mailQueue,
				o -> ("Order " + id).equals(((FromConfigableEmailNotifyRequest) o).getSubject()));
		assertNotNull(message);
		assertEquals(DeliveryMode.PERSISTENT, message.getJMSDeliveryMode());
		FromConfigableEmailNotifyRequest sent = (FromConfigableEmailNotifyRequest) message.getObject();
		assertEquals(7002, sent.getTemplateId());
		assertEquals(Arrays.asList(id + "@mail.example"), sent.getRecvAddress());
		assertEquals(Arrays.asList("cc@mail.example"), sent.getCcAddress());
		assertEquals(id, sent.getParameters().get("orderId"));
		// fromType "1", set on the request, must come out as the FROM_CN sender value.
		assertEquals(FromConfigableEmailNotifyRequest.FROM_CN, sent.getFrom());
	}

	@Test
	public void aBrokenConnectionIsMadeAgainAfterTheFailedSend() throws Exception {
		// Built by hand rather than taken from the context, so closing its connection field does
		// not touch the shared sender bean.
		SeashellMailSenderImpl sender = new SeashellMailSenderImpl();
		sender.setSshConvert(seashellDataConverter);
		sender.setConnectionFactory(connectionFactory);
		sender.setQueueName(mailQueue);
		EmailRequest request = new EmailRequest();
		request.setTemplateId(7003L);
		request.setEmailAddressList(Arrays.asList("again@mail.example"));
		request.setFromType("1");
		// The first send opens the connection and keeps it in the field that the reflective read
		// below closes.
		sender.sendMail(request);
		((Connection) ReflectionTestUtils.getField(sender, "connection")).close();
		// The send over the closed connection must throw AppRTException. The third send succeeding
		// shows that the sender opened a new connection after that failure.
		try {
			sender.sendMail(request);
			fail();
		} catch (AppRTException e) {
		}
		sender.sendMail(request);
	}

	@Test
	public void unspMailReachesTheNotifyClientAndOneWithoutReceiversIsRefused() throws Exception {
		// The business number doubles as the key under which the client records what it received,
		// so each run uses a fresh one.
		String id = "unsp-" + System.nanoTime();
		internal.unsp.model.EmailRequest request = new internal.unsp.model.EmailRequest();
		request.setBizNo(id);
		request.setTemplateId(8001);
		request.addReceiver(id + "@mail.example");
		request.setNotifyParam("orderId", id);
		emailService.sendMail(request);
		EmailNotifyRequest sent = unspClient.getReceived(id);
		assertEquals(Arrays.asList(id + "@mail.example"), sent.getReceiver());
		assertEquals(id, sent.getNotifyParam().get("orderId"));
		assertEquals(8001, sent.getTemplateId());

		// Empties the receivers and changes bizNo, so the refused second request can be looked up
		// apart from the first.
		request.getReceiverList().clear();
		request.setBizNo(id + "-none");
		try {
			emailService.sendMail(request);
			fail();
		} catch (AppBizException e) {
			// Null shows the refusal happened before anything was handed to the client.
			assertEquals(null, unspClient.getReceived(id + "-none"));
		}
	}
}
