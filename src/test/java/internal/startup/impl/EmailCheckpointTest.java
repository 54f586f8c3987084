/*
 * No mail is sent here. The test waits for the mail that starting the application context put on
 * the queue named by mail.queueName, matching on the recipient address. It then checks the
 * template id, the subject and the English sender constant.
 */
package internal.startup.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bill99.seashell.domain.service.notify.email.impl.FromConfigableEmailNotifyRequest;

import internal.email.EmailServiceTest;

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
public class EmailCheckpointTest {
	@Autowired
	private ConnectionFactory connectionFactory;
	@Value("${mail.queueName}")
	private String mailQueue;

	@Test
	public void checkpointMailIsOnTheMailQueueAfterStart() throws Exception {
		// Matching on a substring of the recipient skips other mails on the shared queue. The cast
		// assumes every payload on it is this request type.
		ObjectMessage message = EmailServiceTest.awaitOnQueue(connectionFactory, mailQueue,
				o -> ((FromConfigableEmailNotifyRequest) o).getRecvAddress().contains("checkpoint.one@mail.example"));
		assertNotNull(message);
		FromConfigableEmailNotifyRequest sent = (FromConfigableEmailNotifyRequest) message.getObject();
		assertEquals(7001, sent.getTemplateId());
		assertEquals("Hello", sent.getSubject());
		assertEquals(FromConfigableEmailNotifyRequest.FROM_EN, sent.getFrom());
	}
}
