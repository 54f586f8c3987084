/*
 * Sends SMS notify requests to a JMS queue, one message per call. A single connection is shared by
 * all callers and created lazily under the object lock; each call opens its own session and
 * producer, converts the request to a message, sets headers, lets JMSQueueHelper set message
 * properties and sends. On any failure the shared connection is discarded and closed so a later
 * call builds a new one, and the error is reported to the logger and AppLogService before being
 * rethrown.
 */
package internal.sms.impl;

import com.bill99.seashell.domain.service.notify.mobile.impl.DefaultSMSNotifyRequest;

import internal.email.impl.seashell.JMSQueueHelper;
import internal.sms.inf.SmsService;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.SimpleMessageConverter;

import steel.base.AppRTException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass = SmsService.class)
public class SeashellSmsServiceImpl implements SmsService {
    private static final Logger logger = LogManager.getLogger(SeashellSmsServiceImpl.class);
    private ConnectionFactory connectionFactory;
    private Connection connection;
    private String queueName;
    private MessageConverter messageConverter = new SimpleMessageConverter();
    private AppLogService appLogService;

    public void sendMessage(DefaultSMSNotifyRequest request) {
        // The connection is created on first use, by one thread only, and reused until a send
        // fails. It is never started, which sending does not need, because start only affects
        // delivery to consumers.
        Connection connection;
        synchronized (this) {
            if (this.connection == null) {
                try {
                    this.connection = this.connectionFactory.createConnection();
                } catch (JMSException e) {
                    throw new AppRTException(e);
                }
            }
            // Keeps the connection in a local so the catch block closes exactly the one this call
            // used, even if the field changes meanwhile.
            connection = this.connection;
        }
        Session session = null;
        try {
            if (logger.isInfoEnabled()) {
                logger.info("SMS: send start: content: " + ReflectionToStringBuilder.toString(request));
            }
            // Non-transacted session, so send takes effect at once without commit; the finally
            // block closes it on every path.
            session = connection.createSession(false,
                    Session.AUTO_ACKNOWLEDGE);
            Queue queue = session.createQueue(this.queueName);
            MessageProducer producer = session.createProducer(queue);
            // SimpleMessageConverter turns a Serializable object into an ObjectMessage, which the
            // cast at the helper call relies on.
            Message message = messageConverter.toMessage(request, session);
            message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
            message.setJMSPriority(4);
            // An expiration of 0 means the message does not expire.
            message.setJMSExpiration(0);
            JMSQueueHelper.setMessageProperty(request, (ObjectMessage) message,
                    producer);
            producer.send(message);
            if (logger.isInfoEnabled()) {
                logger.info("SMS: send start: content: " + ReflectionToStringBuilder.toString(message));
            }
        } catch (Exception e) {
            // Every failure is written to the log and the application log, then rethrown as
            // AppRTException. The connection is closed and dropped, so the next send makes a new one.
            logger.error("Send sms failed!", e);
            appLogService.error("INTERNAL.PMD_MQ", "INTERNAL.009", new Object[0]);
            synchronized (this) {
                // Clears the field only if it still holds this call's connection, so a newer
                // connection made by another thread after a failure is kept.
                if (this.connection == connection) {
                    this.connection = null;
                }
            }
            try {
                connection.close();
            } catch (JMSException ce) {
                logger.error("Close sms connection failed!", ce);
            }
            // Wraps the original exception, not any close failure, so callers see the send error.
            throw new AppRTException(e);
        } finally {
            if (session != null) {
                try {
                    session.close();
                } catch (JMSException e) {
                    // A close failure is only printed, so it never hides the outcome of the send.
                    e.printStackTrace();
                }
            }
        }
    }

    @Autowired
    public void setConnectionFactory(
            @Qualifier("internal.seashell.mqXAConnectionFactory") ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    @Autowired
    public void setAppLogService(AppLogService appLogService) {
        this.appLogService = appLogService;
    }
}
