/*
 * Static helpers for JMS sends. getQueue resolves a queue through JNDI under its alias name and
 * keeps it in a shared static map. setMessageProperty copies the properties and expiration of a
 * PropertyDecoratedMessage onto an outgoing ObjectMessage and its producer.
 */
package internal.email.impl.seashell;

import com.bill99.seashell.common.util.StringUtil;
import com.bill99.seashell.domain.service.mq.common.PropertyDecoratedMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JMSQueueHelper {

	/**
	 * Keyed by the alias name rather than the name passed in, so two names with the same alias
	 * share one entry.
	 */
	private static Map<String, Queue> cacheQueue = new HashMap<String, Queue>();// 从JMS中获取

	public static Queue getQueue(String queueName) throws NamingException {

		String desQueueName = StringUtil.getAliasName(queueName);
		Queue queue = null;

		// A null lookup result is stored but still reads as missing, so the next call looks it up
		// again.
		if (null == cacheQueue.get(desQueueName)) {
			Context ctx = new InitialContext();
			try {
				queue = (Queue) ctx.lookup(desQueueName);
			} finally {
				// The context is closed even when lookup throws; the NamingException then reaches
				// the caller and nothing is cached.
				ctx.close();
			}
			cacheQueue.put(desQueueName, queue);
		} else{
			queue =  cacheQueue.get(desQueueName);
		}

		return queue;

	}

	/**
	 * object must not be null, since getClass is called on it; objects that are not a
	 * PropertyDecoratedMessage add no properties.
	 */
	public static void setMessageProperty(Serializable object, ObjectMessage msg, MessageProducer producer) throws JMSException {
		Map properties = new HashMap();
		
		 if(PropertyDecoratedMessage.class.isAssignableFrom(object.getClass()))
		    {
		        PropertyDecoratedMessage obj = (PropertyDecoratedMessage)object;
		        if(null != obj && null != obj.getProperties())
		            properties.putAll(obj.getProperties());
		        // The expiration is in seconds, e.g. 30 becomes a time-to-live of 30000 ms; it is
		        // set on the producer, so it applies to every later send on that producer.
		        if(null != obj && null != msg && null != obj.getExpirationTime())
		            producer.setTimeToLive(obj.getExpirationTime() * 1000L);
		    }

		if(null != properties && properties.size()>0){
			Iterator it = properties.keySet().iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				Object value = properties.get(key);
				try
				{
					// String, Integer, Boolean, Long, Double and Float use their typed setters;
					// any other value goes through setObjectProperty.
					if(value instanceof String)
						msg.setStringProperty(key, (String)value);
					else
					if (value instanceof Integer)
						msg.setIntProperty(key, ((Integer)value).intValue());
					else
					if (value instanceof Boolean)
						msg.setBooleanProperty(key, ((Boolean)value).booleanValue());
					else
					if (value instanceof Long)
						msg.setLongProperty(key, ((Long)value).longValue());
					else
					if (value instanceof Double)
						msg.setDoubleProperty(key, ((Double)value).doubleValue());
					else
					if (value instanceof Float)
						msg.setFloatProperty(key, ((Float)value).floatValue());
					else
						msg.setObjectProperty(key, value);
				}
				catch(JMSException e)
				{
					throw e;
				}
			}
		}
	}

}
