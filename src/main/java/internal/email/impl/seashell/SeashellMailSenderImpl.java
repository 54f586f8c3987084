/*
 * Sends an email request to seashell over JMS. The injected converter maps the request, and the
 * result is wrapped as an ObjectMessage and sent persistently to the queue named by queueName. One
 * connection is shared across calls and guarded by this object's monitor. Each call opens its own
 * session and producer, and closes the session when done. The converter, connection factory and
 * queue name must all be set before the first send.
 */
package internal.email.impl.seashell;

import com.bill99.seashell.domain.service.notify.email.impl.DefaultEmailNotifyRequest;

import internal.email.inf.MailSender;
import internal.email.model.EmailRequest;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.SimpleMessageConverter;

import steel.base.AppBizException;
import steel.base.AppRTException;

public class SeashellMailSenderImpl implements MailSender {

    private SeashellDataConverter sshConvert;
    private ConnectionFactory connectionFactory;
    private Connection connection;
    private String queueName;

    /**
     * SimpleMessageConverter turns a Serializable object into an ObjectMessage, which the cast
     * passed to setMessageProperty relies on.
     */
    private MessageConverter messageConverter = new SimpleMessageConverter();

    /**
     * 发邮件
     * 
     * @param request
     * @throws AppBizException
     */
    public void sendMail(EmailRequest request) throws AppBizException {
        
        // Created on the first send, by one thread only, and reused until a send fails. Failure to
        // create it is rethrown unchecked as AppRTException.
        Connection connection;
        synchronized (this) {
            if(this.connection == null){
                try {
                    this.connection = connectionFactory.createConnection();
                } catch (JMSException e) {
                    throw new AppRTException(e);
                }
            }
            // The local copy lets the failure path tell whether the field still holds this same
            // connection.
            connection = this.connection;
        }
        
        DefaultEmailNotifyRequest mailRequest = sshConvert.convertToSeashellMailBean(request);

        Session session = null;
        try {

            // Non-transacted with auto-acknowledge, so the send takes effect without a commit.
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);// 创建session
            
            Queue queue = session.createQueue(queueName);
            MessageProducer producer = session.createProducer(queue);

            Message message = messageConverter.toMessage(mailRequest, session);
            // Priority 4 on the JMS 0 to 9 scale; an expiration of 0 means the message does not
            // expire.
            message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
            message.setJMSPriority(4);
            message.setJMSExpiration(0L);// 设置消息在seashell端的过期时间
            // Runs before send because it may set the producer's time-to-live, which only affects
            // messages sent afterwards.
            JMSQueueHelper.setMessageProperty(mailRequest, (ObjectMessage)message, producer);

            producer.send(message);// 发送消息

        } catch (Exception e) {
            // Any failure, checked or not, is rethrown unchecked as AppRTException. The connection
            // is closed and dropped, so the next send makes a new one.
            synchronized (this) {
                // Another thread may already have replaced the field with a new connection, so the
                // field is cleared only if it still holds this call's connection.
                if (this.connection == connection) {
                    this.connection = null;
                }
            }
            try {
                // A close failure is only printed, so the caller receives the original error.
                connection.close();
            } catch (JMSException ce) {
                ce.printStackTrace();
            }
            throw new AppRTException(e);
        }finally{
            
            if (session != null) {
                try {
                    // The session is closed on both success and failure; a close error is printed,
                    // not thrown.
                    session.close();
                } catch (JMSException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Autowired
    public void setSshConvert(@Qualifier("internal.seashell.ShellDataConvert")SeashellDataConverter sshConvert) {
        this.sshConvert = sshConvert;
    }

    @Autowired
    public void setConnectionFactory(@Qualifier("internal.seashell.mqXAConnectionFactory")ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }
}
