// Stand-in for the outside UNSP notification service client: an in-process service that keeps each accepted
// request by its business number and refuses one without receivers. The mails themselves are not sent.
package com.bill99.unsp.service.client;

import com.bill99.unsp.dto.client.EmailNotifyRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class UnspWebServiceNotifyClient {
	private static final Logger logger = Logger.getLogger(UnspWebServiceNotifyClient.class);

	private final Map<String, EmailNotifyRequest> received = new ConcurrentHashMap<String, EmailNotifyRequest>();

	public void notify(EmailNotifyRequest request) {
		if (CollectionUtils.isEmpty(request.getReceiver())) {
			throw new IllegalArgumentException("no receiver, bizNo=" + request.getBizNo());
		}
		logger.info("UNSP mail accepted: bizNo=" + request.getBizNo() + ", to " + request.getReceiver());
		received.put(String.valueOf(request.getBizNo()), request);
	}

	/** The accepted request of that business number, or null. */
	public EmailNotifyRequest getReceived(String bizNo) {
		return received.get(bizNo);
	}
}
