// Stand-in for the outside seashell utility library: the JNDI name of a queue, as ActiveMQ's initial context serves it.
package com.bill99.seashell.common.util;

public class StringUtil {
	public static String getAliasName(String queueName) {
		return "dynamicQueues/" + queueName;
	}
}
